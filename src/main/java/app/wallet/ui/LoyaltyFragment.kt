/*
 * Shows the user's loyalty points and the name of the selected center. Each resume hides the
 * content, shows the loading frame and asks LoyaltyViewModel for points. The results come back
 * through live data that the fragment observes for its view lifecycle, using observer objects
 * built once from this fragment. onDestroyView removes those same observer instances. The redeem
 * button's click goes to a listener that also holds the fragment.
 */
package app.wallet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import wallet.viewmodel.LoyaltyViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.be24fit.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LoyaltyFragment : Fragment() {

    /**
     * Built on first access without locking, so it must only be read from the main thread.
     */
    val viewModel: LoyaltyViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<LoyaltyViewModel>() }

    /**
     * Created once per fragment instance and reused when the view is recreated, so onDestroyView
     * removes exactly the instances that onViewCreated registered.
     */
    private val pointsObserver = LoyaltyPointsObserver(this)
    private val redeemClickListener = LoyaltyRedeemClickListener(this)
    private val errorObserver = ToastMessageObserver(this)
    private val externalAppObserver = ExternalAppObserver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logged in onCreate, so it fires once per fragment instance rather than on every view
        // recreation or resume.
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent("Evnt_Tab_LoyaltyScreen_Puntos", null)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_loyalty, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.tv_center_loyalty)
                .text = getString(
                R.string.txt_loyalty_center_name,
                viewModel.centersRepository.getSelectedCenterName())

        viewModel.externalApp.observe(viewLifecycleOwner, externalAppObserver)

        viewModel.points.observe(viewLifecycleOwner, pointsObserver)
        viewModel.error.observe(viewLifecycleOwner, errorObserver)

        requireView().findViewById<Button>(R.id.btn_redeem_points)
                .setOnClickListener(redeemClickListener)
    }

    override fun onDestroyView() {
        viewModel.points.removeObserver(pointsObserver)
        viewModel.externalApp.removeObserver(externalAppObserver)
        viewModel.error.removeObserver(errorObserver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to this screen always reloads the points behind the
        // loading frame.
        requireView().findViewById<NestedScrollView>(R.id.frame_content)
                .visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.frame_loading)
                .visibility = View.VISIBLE

        viewModel.getLoyaltyPoints()
    }

    // Finds a view of the fragment's layout by id
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    companion object {
        const val DEFAULT_ARG = 0
    }
}
