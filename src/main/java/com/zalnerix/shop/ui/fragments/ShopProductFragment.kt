/*
 * Shows the details of one product. It takes the id from the navigation arguments, asks the view
 * model to load it, and renders results through observer helpers on the details and access-url
 * LiveData. Tapping another product in the list reloads this same screen with that id, while a
 * header tap closes the hosting activity.
 */
package com.zalnerix.shop.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import app.shop.list.ProductsDelegate
import app.shop.ui.support.ErrorObserver
import app.shop.ui.support.ProductObserver
import app.shop.ui.support.ShopProductFragmentArgs
import app.shop.viewmodel.ProductDetails
import app.shop.viewmodel.ShopProductsDetailsViewModel
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.shop.Product
import kotlinx.android.synthetic.main.fragment_shop_product.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shop Product Fragment
 */
class ShopProductFragment : Fragment(), ProductsDelegate {

    val viewModel: ShopProductsDetailsViewModel by viewModel()
    private val args by navArgs<ShopProductFragmentArgs>()

    lateinit var navController: NavController

    // observer
    private val stateObserver: Observer<in ProductDetails?> = ProductObserver(this)
    /**
     * Both observers are held as fields so the same instances can be removed in onDestroyView;
     * this one receives accessUrlLiveData.
     */
    private val messageObserver: Observer<in String?> = ErrorObserver(this)

    /**
     * On view created
     *
     * @param view
     * @param savedInstanceState
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        viewModel.productDetailsLiveData.observe(viewLifecycleOwner, stateObserver)
        viewModel.accessUrlLiveData.observe(viewLifecycleOwner, messageObserver)

        val idProduct = args.idProduct
        // Loading runs in viewModelScope and outlives the view, and results come back only through
        // the observers registered above.
        viewModel.viewModelScope.launch { viewModel.getProductDetails(idProduct) }
    }

    /**
     * On destroy view
     */
    override fun onDestroyView() {
        viewModel.productDetailsLiveData.removeObserver(stateObserver)
        viewModel.accessUrlLiveData.removeObserver(messageObserver)
        super.onDestroyView()
    }

    //Overridden methods

    /**
     * On product click
     *
     * @param product
     */
    override fun onProductClick(product: Product) {
        // Hides the buy button and shows the loading frame before the reload, so the old product's
        // button is not shown during the fetch.
        layout_btn_buy_from_web.visibility = View.GONE
        frame_loading.visibility = View.VISIBLE
        viewModel.viewModelScope.launch { viewModel.getProductDetails(product.id) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shop_product, container, false)
    }

    //Overridden methods
    /**
     * On header click
     */
    override fun onHeaderClick() {
        // Finishes the whole host activity; when the fragment is detached, activity is null and
        // nothing happens.
        activity?.finish()
    }

    companion object {
        const val defaultId = 0
    }
}
