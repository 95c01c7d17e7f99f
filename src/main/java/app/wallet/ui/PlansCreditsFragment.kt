/*
 * Shows the user's wallet plans and credits. Each resume hides the content, shows the loading
 * frame and calls getWalletInfo. The result reaches a WalletDataObserver that is built once from
 * this fragment and registered for the view lifecycle. The manage-plans button gets a
 * PaymentsClickListener, and the navigation controller is captured when the view is created.
 */
package app.wallet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import wallet.viewmodel.PlansCreditsViewModel
import com.proyecto.be24fit.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PlansCreditsFragment : Fragment() {

    val viewModel: PlansCreditsViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<PlansCreditsViewModel>() }
    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    private val walletDataObserver = WalletDataObserver(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        // A new listener is made each time the view is created, unlike the observer, which is
        // shared across views.
        requireView().findViewById<Button>(R.id.btn_manage_plans)
                .setOnClickListener(PaymentsClickListener(this))
        viewModel.walletInfo.observe(viewLifecycleOwner, walletDataObserver)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_plans_credits, container, false)

    override fun onDestroyView() {
        viewModel.walletInfo.removeObserver(walletDataObserver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Reset on every resume so that each fresh load starts from the loading state.
        requireView().findViewById<NestedScrollView>(R.id.frame_content)
                .visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.frame_loading)
                .visibility = View.VISIBLE

        viewModel.getWalletInfo()
    }

    // Finds a view of the fragment's layout by id
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    companion object {
        const val DEFAULT_ARG = 0
    }
}
