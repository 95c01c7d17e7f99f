/*
 * Shows the health and progress tab: weight buttons, a weighing-history entry, and fit data items
 * that appear only when the account has the fitness permissions. Three observer objects and a
 * shared click listener are kept as fields and get a reference back to this fragment. They are
 * registered in onViewCreated and removed in onDestroyView. Every onResume checks the permissions
 * again: it then shows either the fit items or the link-to-health-app card, and it always reloads
 * the current weight. bindFitStats sets only the static icons and titles of the fit items, and
 * FitStatsRefresher calls it again after the fit dialog closes.
 */
package app.profile.progress

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.home.CurrentWeightData
import com.zalnerix.common.entities.uimodel.profile.AppFitData
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileData
import app.common.livedata.FitnessHelper
import app.profile.avatar.ProfileProgressViewModel
import kotlinx.android.synthetic.main.fragment_tab_progress_profile.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProgressProfileFragment : Fragment() {

    /**
     * Assigned in onViewCreated. If no NavController is found, it stays uninitialized, and reading
     * it would throw until the activity finishes.
     */
    lateinit var navController: NavController
    /**
     * Injected lazily through Koin and scoped to this fragment.
     */
    val viewModel by viewModel<ProfileProgressViewModel>()

    /**
     * The observers are held in fields so that onDestroyView can remove the same instances it
     * registered.
     */
    private val progressObserver = ProgressOptionsObserver(this)

    private val weightObserver = CurrentWeightObserver(this)

    private val appFitObserver = AppFitObserver(this)

    /**
     * Shared by the register-new-weight button and, when permissions are missing, the
     * link-to-health-app card.
     */
    private val cardClickListener = HealthServiceClickListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged on every fragment creation, including re-creation after a configuration change.
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent("View_Health", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_tab_progress_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // findNavController throws IllegalStateException when the view has no navigation host; the
        // screen then closes its activity after 500 ms instead of crashing.
        try {
            navController = view.findNavController()
        } catch (e: IllegalStateException) {
            Handler(Looper.getMainLooper()).postDelayed({
                requireActivity().finish()
            }, 500)
        }
        // These buttons reuse shared layouts, so their labels and icon are set here through the
        // ids inside those layouts.
        btn_register_new_weight.findViewById<TextView>(R.id.tv_text_button_icon).text = getString(R.string.txt_register_new_weight)
        btn_manual_register_weight.findViewById<TextView>(R.id.tv_text_button_icon).text = getString(R.string.txt_record_my_weight)
        btn_link_to_health_app.findViewById<TextView>(R.id.tv_name_option).text = getString(R.string.btn_txt_link_to_health_app)
        btn_link_to_health_app.findViewById<ImageView>(R.id.iv_icon_option).setImageResource(R.drawable.ic_heart)

        // These are bound to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.progressProfileData.observe(viewLifecycleOwner, progressObserver)
        viewModel.currentWeightData.observe(viewLifecycleOwner, weightObserver)
        viewModel.appFitData.observe(viewLifecycleOwner, appFitObserver)

        btn_register_new_weight.findViewById<CardView>(R.id.item_button_with_icon).setOnClickListener(cardClickListener)
        btn_weighing_history.findViewById<CardView>(R.id.cardview_item_option).setOnClickListener(WeighingHistoryClickListener(this))
        btn_manual_register_weight.findViewById<CardView>(R.id.item_button_with_icon).setOnClickListener(
            ManualWeightClickListener(this)
        )
        // Runs once per created view, after the observers are attached.
        viewModel.buildHealthOptions()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning from the settings or sign-in screens updates the fit
        // section.
        val account = FitnessHelper(this).getAccount()
        // Fit data is shown only when the account has the fitness permissions
        if (GoogleSignIn.hasPermissions(account, FitnessHelper.fitnessOptions)) {
            // With permissions granted, the link card is hidden, the item titles are bound and the
            // three fit data loads are requested.
            btn_link_to_health_app.visibility = View.GONE
            bindFitStats()
            viewModel.fitValueRegister()
            viewModel.fitDailyData()
            viewModel.fitSleepData()
        } else {
            // Without permissions, all five fit items are hidden and the link card is shown with
            // the shared click listener.
            item_app_fit_active_time.visibility = View.GONE
            item_app_fit_distance_traveled.visibility = View.GONE
            item_app_fit_heart_rate.visibility = View.GONE
            item_app_fit_calories_consumed.visibility = View.GONE
            item_app_fit_steps.visibility = View.GONE
            btn_link_to_health_app.findViewById<CardView>(R.id.cardview_item_option).setOnClickListener(cardClickListener)
            btn_link_to_health_app.visibility = View.VISIBLE
        }
        // The weight reloads on every resume, whatever the permission result.
        viewModel.getCurrentWeightData()
    }

    override fun onDestroyView() {
        // Removal happens before super.onDestroyView, while the same observer instances are still
        // registered.
        viewModel.progressProfileData.removeObserver(progressObserver)
        viewModel.currentWeightData.removeObserver(weightObserver)
        viewModel.appFitData.removeObserver(appFitObserver)
        super.onDestroyView()
    }

    /** A view of this fragment's layout, for the observers and listeners of the screen. */
    fun findChildView(id: Int): View = requireView().findViewById(id)

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Sets the icon and title of each fit data item.
     */
    fun bindFitStats() {
        // This reads the synthetic view properties, so it must run only while the fragment's view
        // exists. The values for each item are set elsewhere.
        item_app_fit_active_time.findViewById<ImageView>(R.id.iv_info_app_fit_icon).setImageResource(R.drawable.ic_clock)
        item_app_fit_active_time.findViewById<TextView>(R.id.tv_info_app_fit_title).text = getString(R.string.txt_time_active)
        item_app_fit_calories_consumed.findViewById<ImageView>(R.id.iv_info_app_fit_icon).setImageResource(R.drawable.ic_calories)
        item_app_fit_calories_consumed.findViewById<TextView>(R.id.tv_info_app_fit_title).text = getString(R.string.txt_consumed_calories)
        item_app_fit_distance_traveled.findViewById<ImageView>(R.id.iv_info_app_fit_icon).setImageResource(R.drawable.ic_distance)
        item_app_fit_distance_traveled.findViewById<TextView>(R.id.tv_info_app_fit_title).text = getString(R.string.txt_distance_traveled)
        item_app_fit_heart_rate.findViewById<ImageView>(R.id.iv_info_app_fit_icon).setImageResource(R.drawable.ic_heart_fit)
        item_app_fit_heart_rate.findViewById<TextView>(R.id.tv_info_app_fit_title).text = getString(R.string.txt_heart_rate)
        item_app_fit_steps.findViewById<ImageView>(R.id.iv_info_app_fit_icon).setImageResource(R.drawable.ic_steps)
        item_app_fit_steps.findViewById<TextView>(R.id.tv_info_app_fit_title).text = getString(R.string.txt_you_take_today)
    }
}
