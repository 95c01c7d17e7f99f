/*
 * Lists shop products page by page and handles the list header's callbacks: sort order changes,
 * product taps, and the wallet and left buttons. Highlights come through LiveData observed with
 * the view lifecycle, while the product pages come from a paging flow collected in lifecycleScope.
 * Changing the sort order cancels the running search, starts a new one and restores the scroll
 * position saved just before. Any paging load error opens a retry dialog whose listeners call back
 * into this fragment.
 */
package com.zalnerix.shop.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.paging.LoadState
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.listeners.ResultDialogFragment
import app.common.livedata.SortOrder
import app.shop.list.ShopHeaderDelegate
import app.shop.list.ShopMainAdapter
import app.shop.ui.support.HighlightsObserver
import app.shop.ui.support.MainShopBackListener
import app.shop.ui.support.MainShopRefreshListener
import app.shop.ui.support.InitSearchCoroutine
import app.shop.viewmodel.ShopProductsViewModel
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import kotlinx.android.synthetic.main.fragment_main_shop.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Main Shop Fragment
 */
class MainShopFragment : Fragment(), ShopHeaderDelegate {

    @JvmField
    var productsAdapter: ShopMainAdapter? = null
    val isFirstLoad = AtomicBoolean(true)
    private val viewModel: ShopProductsViewModel by viewModel()
    private var searchJob: Job? = null
    /**
     * Null until the header picks an order; searches then fall back to PRICE_ASCENDING.
     */
    private var orderBy: SortOrder? = null
    /**
     * Scroll state of the list, captured before a re-sort and reapplied after every page
     * submission so the list keeps its position.
     */
    @JvmField
    var layoutState: Parcelable? = null

    /**
     * Kept as one field so the same instance can be removed in onDestroyView.
     */
    private val productsObserver: Observer<in ShopHighlightsProducts> = HighlightsObserver(this@MainShopFragment)

    private lateinit var navController: NavController

    companion object {
        const val initialPage = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        //Setting the loading progress
        frame_loading.visibility = View.VISIBLE
        // Built on each view creation; the currency is read from the settings repository once, at
        // this point.
        productsAdapter = ShopMainAdapter(
            this,
            childFragmentManager,
            orderBy,
            currency = viewModel.settingsRepository.getCurrency()
        )
        // An error in any of refresh, prepend or append shows the dialog, and each such state
        // change shows it again.
        productsAdapter?.addLoadStateListener { state ->
            if (state.refresh is LoadState.Error || state.prepend is LoadState.Error || state.append is LoadState.Error) {
                val result = ResultData(
                    title = getString(R.string.txt_ops),
                    subtitle = getString(R.string.txt_something_didnt_go_well),
                    text1 = getString(R.string.txt_msg_modal_error_try_again),
                    textButton1 = getString(R.string.btn_txt_try_again),
                    type = TypeResultScreen.DOUBLE_TEXT,
                    level = LevelResultScreen.ERROR,
                ).apply {
                    // Retry and close are handled by helper objects that hold this fragment.
                    listener1 = MainShopRefreshListener(this@MainShopFragment)
                    closeAction = MainShopBackListener(this@MainShopFragment)
                }
                ResultDialogFragment.newInstance(result).show(childFragmentManager, "TRY_AGAIN_DIALOG")
            }
        }
        //recycler view list products
        rv_shop_products.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Tells RecyclerView that adapter changes never resize it, so updates skip a full
            // relayout.
            setHasFixedSize(true)
            adapter = productsAdapter
        }
        viewModel.highlightsProducts.observe(viewLifecycleOwner, productsObserver)
        // Launched in viewModelScope, so loading keeps going across view recreation and the result
        // reaches the view through the observer registered above.
        viewModel.viewModelScope.launch { viewModel.highlightsProducts() }
        searchShopProducts()
        // Runs in lifecycleScope, so it is cancelled when the fragment is destroyed.
        lifecycleScope.launch { InitSearchCoroutine(this@MainShopFragment).run() }
    }

    override fun onProductClick(product: Product) {
        val idProduct = product.id
        // Guard against navigating twice, for example on fast repeated taps, since the product
        // screen lacks this action.
        if (navController.currentDestination?.getAction(R.id.action_nav_to_shop_product) != null) {
            navController.navigate(R.id.action_nav_to_shop_product, bundleOf("idProduct" to idProduct), null)
        }
    }

    override fun onOrderBySelected(orderBy: SortOrder?) {
        // Saves the position before the new search replaces the data, so searchShopProducts can
        // restore it.
        layoutState = rv_shop_products.layoutManager?.onSaveInstanceState()
        this.orderBy = orderBy
        searchShopProducts()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_shop, container, false)
    }

    /**
     * On destroy view
     */
    override fun onDestroyView() {
        // The observer was registered with viewLifecycleOwner; it is also removed here explicitly.
        viewModel.highlightsProducts.removeObserver(productsObserver)
        super.onDestroyView()
    }

    /**
     * Search shop products
     */
    fun searchShopProducts() {
        // Only the latest search may feed the adapter; without the cancel, an older sort order's
        // pages could overwrite the newer ones.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            // cachedIn keeps loaded pages in the view model's scope, so they outlive this
            // collection.
            val newSearch = viewModel.search(orderBy = orderBy ?: SortOrder.PRICE_ASCENDING)
                .cachedIn(viewModel.viewModelScope)
            // Each emission submits the data and reapplies layoutState; the safe call covers a
            // view that is already gone.
            newSearch.collect { userData ->
                //update data
                productsAdapter?.submitData(userData)
                //send to position
                rv_shop_products?.layoutManager?.onRestoreInstanceState(layoutState)
            }
        }
    }

    //Overridden methods
    /**
     * On wallet click
     */
    override fun onWalletClick() {
        // Navigates to the QR destination only from main_shop, which ignores taps once navigation
        // has started.
        if (R.id.main_shop == navController.currentDestination?.id) {
            navController.navigate(R.id.nav_to_qr, null, null)
        }
    }

    /**
     * On left click
     */
    override fun onLeftClick() {
        // Goes to the wallet, again only from main_shop.
        if (R.id.main_shop == navController.currentDestination?.id) {
            navController.navigate(R.id.nav_to_wallet, null, null)
        }
    }
}
