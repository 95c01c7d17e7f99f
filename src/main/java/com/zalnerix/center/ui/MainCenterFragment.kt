/*
 * Runs a center's main screen: a header with three click handlers, a grid of menu options, and a
 * loading pane and a content pane, fed by two Koin view models through LiveData observers. Each
 * onResume shows the loading pane and launches requests for the center's options and contacts in
 * the view model's scope, and the observer classes receive the results. Taps on the grid arrive at
 * onMenuOptionSelected, which maps idOption to a navigation action, a Custom Tab, a diet request
 * or an external-app click. onViewCreated attaches the observers and a broadcast receiver that
 * sets the grid adapter's pending-notification flag, and onDestroyView detaches both, so each view
 * gets exactly one registration.
 */
package com.zalnerix.center.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.proyecto.be24fit.R
import com.zalnerix.common.component.GridViewDynamic
import com.zalnerix.common.entities.api.CenterContactData
import com.zalnerix.common.entities.api.ExternalApp
import com.zalnerix.common.entities.api.MenuOption
import com.zalnerix.common.entities.api.OptionsMenu
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import app.center.adapter.CenterOptionsAdapter
import app.center.listeners.CenterContactsObserver
import app.center.listeners.ExternalAppObserver
import app.center.listeners.LoadingObserver
import app.center.listeners.MenuOptionsObserver
import app.center.listeners.QrNavClickListener
import app.center.listeners.ScrollToBottomTask
import app.center.listeners.SelectCenterClickListener
import app.center.listeners.ToastMessageObserver
import app.center.listeners.DietDataObserver
import app.center.listeners.WalletNavClickListener
import app.center.viewmodel.MainCenterViewModel
import app.center.viewmodel.clickExternalApp
import app.center.viewmodel.requestCenterContact
import app.center.viewmodel.requestCenterOptions
import app.viewmodel.DietTodayViewModel
import app.dialog.listeners.DialogFactory
import app.dialog.listeners.DialogConfirmationDataSingleButton
import app.dialog.listeners.DismissCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import kotlinx.coroutines.launch

class MainCenterFragment : Fragment() {

    /**
     * Assigned in onViewCreated, so calling onMenuOptionSelected before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    /**
     * Resolved lazily by Koin on first access, with this fragment as the ViewModelStoreOwner, so
     * both view models outlive view recreation.
     */
    val mainCenterViewModel: MainCenterViewModel by viewModel()
    val dietViewModel: DietTodayViewModel by viewModel()
    /**
     * Keeps the last parent passed to onCreateView; it is not cleared when the view is destroyed.
     */
    @JvmField var container: ViewGroup? = null

    /**
     * Observadores de datos
     */
    private val externalAppObserver: Observer<in ExternalApp> = ExternalAppObserver(this)
    /**
     * Each observer is created once per fragment instance, and the same object is attached again
     * to each new viewLifecycleOwner.
     */
    private val errorMessageObserver: Observer<in String> = ToastMessageObserver(this)
    private val optionsMenuObserver: Observer<in OptionsMenu> = MenuOptionsObserver(this)
    /**
     * Sets the grid adapter's pending-notification flag and redraws when the notification
     * broadcast arrives. If the grid has no CenterOptionsAdapter yet, the broadcast is ignored.
     */
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION" -> {
                    // requireView throws if no view exists; the receiver is registered only
                    // between onViewCreated and onDestroyView, which is the span in which a view
                    // exists.
                    val listItem = requireView().findViewById<GridViewDynamic>(R.id.gridview_main_center)
                    if (listItem.adapter is CenterOptionsAdapter) {
                        with(requireView().findViewById<GridViewDynamic>(R.id.gridview_main_center).adapter as CenterOptionsAdapter) {
                            // A broadcast without the extra falls back to false, so it clears the
                            // flag rather than leaving it set; notifyDataSetChanged then redraws
                            // the grid cells.
                            hasNotificationPending.set(intent?.getBooleanExtra("THERE_NOTIFICATIONS", false) ?: false)
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }
    private val dietTodayObserver: Observer<in DietTodayData?> = DietDataObserver(this)
    private val contactsObserver: Observer<in ArrayList<CenterContactData>> = CenterContactsObserver(this)
    private val readyObserver: Observer<in Boolean> = LoadingObserver(this)
    /**
     * Fin Observadores
     */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.container = container
        return inflater.inflate(R.layout.fragment_main_center, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Walks up from the view to its NavHost; every navigation branch in onMenuOptionSelected
        // depends on this being set.
        navController = Navigation.findNavController(view)
        requireView().findViewById<HeaderAssistant>(R.id.header_assistant_main_center).setOnClickRightListener(
            SelectCenterClickListener(
                this
            )
        )
        requireView().findViewById<HeaderAssistant>(R.id.header_assistant_main_center).setOnClickLeftListener(
            QrNavClickListener(
                this
            )
        )
        requireView().findViewById<HeaderAssistant>(R.id.header_assistant_main_center).setOnClickWalletListener(
            WalletNavClickListener(
                this
            )
        )
        // Bound to viewLifecycleOwner, so values reach the observers only while the view is
        // started, and each observer is detached when the view is destroyed.
        mainCenterViewModel.optionsMenuLiveData.observe(viewLifecycleOwner, optionsMenuObserver)
        mainCenterViewModel.centerContactsLiveData.observe(viewLifecycleOwner, contactsObserver)
        mainCenterViewModel.readyEvent.observe(viewLifecycleOwner, readyObserver)
        mainCenterViewModel.externalAppLiveData.observe(viewLifecycleOwner, externalAppObserver)
        dietViewModel.dietToday.observe(viewLifecycleOwner, dietTodayObserver)
        mainCenterViewModel.errorMessageLiveData.observe(viewLifecycleOwner, errorMessageObserver)
        val filter = IntentFilter("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION")
        // From Android 13 the export flag decides whether other apps may send to this receiver;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app, and older releases take no
        // flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Registered on the activity, not the fragment, so onDestroyView must unregister it on
            // the same activity.
            activity?.registerReceiver(notificationReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity?.registerReceiver(notificationReceiver, filter)
        }
    }

    /**
     * Maneja las opciones del menú principal
     *
     * @param menuOption Opción de menú que se va a manejar
     */
    fun onMenuOptionSelected(menuOption: MenuOption) {
        // Ids with no branch here do nothing. Most branches navigate only when the current
        // destination is main_center, because navigating with an action the current destination
        // does not know throws IllegalArgumentException, for example after a quick double tap.
        when (menuOption.idOption) {
            1 -> {
                //Virtual Classes
                navController.currentDestination?.let { navDestination ->
                    if (navDestination.id == R.id.main_center) {
                        navController.navigate(R.id.nav_to_virtual_classes)
                    }
                }
            }
            2 -> {
                //Guided Training
                navController.currentDestination?.let { navDestination ->
                    if (navDestination.id == R.id.main_center) {
                        navController.navigate(R.id.nav_to_self_training)
                    }
                }
            }

            3 -> {
                //Timetable booking
                navController.currentDestination?.let { navDestination ->
                    if (navDestination.id == R.id.main_center) {
                        navController.navigate(R.id.nav_to_timetable_booking)
                    }
                }
            }
            5 -> {
                //Messages_and_Notices
                navController.currentDestination?.let { navDestination ->
                    if (navDestination.getAction(R.id.action_to_nav_to_notification_history) != null) {
                        val arguments = Bundle().apply {
                            putInt("idPush", -1)
                            putString("message", null)
                        }
                        navController.navigate(
                            R.id.action_to_nav_to_notification_history,
                            arguments
                        )
                    }
                }
            }
            //Diet of the day
            8 -> {
                // INVISIBLE keeps the content's layout space, unlike GONE in loadCenterData;
                // dietTodayObserver receives the result of the request.
                requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.layout_content).visibility = View.INVISIBLE
                dietViewModel.requestDietToday()
            }
            9 -> {
                //Questionaries
                navController.currentDestination?.let { navDestination ->
                    if (navDestination.id == R.id.main_center) {
                        navController.navigate(R.id.nav_to_questionnaries)
                    }
                }
            }
            12 -> {
                // Reads the settings twice, once for the null check and again for the URL passed
                // to launchUrl.
                if (mainCenterViewModel.settings.getCenterSettingAndPermission().center?.urlSecondaryExternalBooking != null) {
                    @Suppress("NAME_SHADOWING") val context = requireContext()
                    // launchUrl throws ActivityNotFoundException when no app can open the URL; the
                    // catch turns that, and any other exception, into the long toast.
                    try {
                        CustomTabsIntent.Builder()
                            .setToolbarColor(ContextCompat.getColor(context, R.color.corporate_color))
                            .build().run{
                                launchUrl(context, Uri.parse(mainCenterViewModel.settings.getCenterSettingAndPermission().center?.urlSecondaryExternalBooking))
                            }
                    } catch (e: Exception) {
                        Toast.makeText(context, context.getString(R.string.txt_url_browser_not_found), Toast.LENGTH_LONG).show()
                    }
                }
            }
            14 -> {
                // A null URL returns from onMenuOptionSelected at once.
                val urlExternalBooking: String =
                    mainCenterViewModel.settings.getCenterSettingAndPermission().center?.urlExternalBooking ?: return
                @Suppress("NAME_SHADOWING") val context = requireContext()
                try {
                    CustomTabsIntent.Builder()
                        .setToolbarColor(ContextCompat.getColor(context, R.color.corporate_color))
                        .build().run{
                            launchUrl(context, Uri.parse(urlExternalBooking))
                        }
                } catch (e: Exception) {
                    Toast.makeText(context, context.getString(R.string.txt_url_browser_not_found), Toast.LENGTH_LONG).show()
                }
            }
            15 -> {
                @Suppress("NAME_SHADOWING") val context = requireContext()
                val publicCapacityUrl =
                    mainCenterViewModel.settings.getCenterSettingAndPermission().centerSetting.publicCapacityUrl
                // Uri.parse runs inside the try, so an exception from parsing publicCapacityUrl
                // lands in the same toast as a failed launch.
                try {
                    CustomTabsIntent.Builder()
                        .setToolbarColor(ContextCompat.getColor(context, R.color.corporate_color))
                        .build().run{
                            launchUrl(context, Uri.parse(publicCapacityUrl))
                        }
                } catch (e: Exception) {
                    Toast.makeText(context, context.getString(R.string.txt_url_browser_not_found), Toast.LENGTH_LONG).show()
                }
            }
            16 -> {
                val args = Bundle()
                @Suppress("NAME_SHADOWING") val context = requireContext()
                // The token and the selected center id, converted with toInt(), fill the format
                // arguments of url_base_payments in that order, and the services redirect query is
                // appended after them.
                val sseid = mainCenterViewModel.loginRepository.getToken()
                val ide = mainCenterViewModel.centerSelectedRepository.getSelectedCenterId().toInt()
                args.putString(
                    "URL_CUSTOM",
                    context.getString(R.string.url_base_payments, sseid, ide) +
                            context.getString(R.string.url_base_payments_query_redirect_services)
                )
                navController.currentDestination?.let { navDestination ->
                    if (navDestination.id == R.id.main_center) {
                        navController.navigate(R.id.nav_to_webview_payments, args)
                    }
                }
            }
            17 -> {
                //Fee Payment
                val args = Bundle()
                @Suppress("NAME_SHADOWING") val context = requireContext()
                val sseid = mainCenterViewModel.loginRepository.getToken()
                val ide = mainCenterViewModel.centerSelectedRepository.getSelectedCenterId().toInt()
                // Identical to option 16 except for the appended redirect query, which selects the
                // fee page.
                args.putString(
                    "URL_CUSTOM",
                    context.getString(R.string.url_base_payments, sseid, ide) +
                            context.getString(R.string.url_base_payments_query_redirect_fee)
                )
                // Like option 16, this navigates only from main_center.
                navController.currentDestination?.let { navDestination ->
                    if (navDestination.id == R.id.main_center) {
                        navController.navigate(R.id.nav_to_webview_payments, args)
                    }
                }
            }
            -1 -> {
                // Entries with id -1 carry their own endpoint; a null endpoint makes the tap do
                // nothing. The click runs in viewModelScope, so it continues after the view is
                // gone, and its result arrives through externalAppLiveData.
                val clickUrl = menuOption.externalAppEndpoint
                if (clickUrl != null) {
                    mainCenterViewModel.viewModelScope.launch { mainCenterViewModel.clickExternalApp(clickUrl) }
                }
            }
        }
    }

    /**
     * Elimina las opciones de menu cuyo id no esta en la lista de opciones permitidas
     *
     * @param optionsMenu opciones del menu a filtrar
     * @param femaleUserOptions ids de las opciones de menu permitidas
     */
    fun prepareMenuOptions(optionsMenu: ArrayList<MenuOption>, femaleUserOptions: IntArray?) {
        // Walks the indices backwards so that removeAt(i) shifts only entries already checked.
        // Example: ids [1, 5, 8] with allowed [8, 1] gives i=2 kept, i=1 removed, i=0 kept,
        // leaving [1, 8]. A null allowed array removes every option, and duplicate ids are checked
        // one by one.
        for (i in optionsMenu.indices.reversed()) {
            val menuOption = optionsMenu[i]
            var optionPermitted = false
            if (femaleUserOptions != null) {
                for (idOptionFemale in femaleUserOptions) {
                    if (idOptionFemale == menuOption.idOption) {
                        optionPermitted = true
                        break
                    }
                }
            }
            if (!optionPermitted) {
                optionsMenu.removeAt(i)
            }
        }
    }

    /**
     * Shows the loading pane and collapses the content with GONE until the observers report data.
     */
    private fun loadCenterData() {
        requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.layout_content).visibility = View.GONE
        // The two requests are separate coroutines, so the order in which options and contacts
        // arrive is not fixed. Both run in viewModelScope and survive view destruction, and their
        // LiveData hands the results to the next observers.
        mainCenterViewModel.viewModelScope.launch { mainCenterViewModel.requestCenterOptions() }
        mainCenterViewModel.viewModelScope.launch { mainCenterViewModel.requestCenterContact() }
    }

    /**
     * Called once the selector has stored the chosen center: its settings are fetched and saved,
     * then the menu and contacts are loaded for it.
     */
    fun chooseCenter() {
        mainCenterViewModel.viewModelScope.launch {
            // updateSettings finishes before loading starts, so the requests use the new center's
            // settings. The view check is needed because the coroutine can resume after
            // onDestroyView, when requireView in loadCenterData would throw.
            mainCenterViewModel.settings.updateSettings()
            if (view != null) loadCenterData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including on return from any destination opened here, so options
        // and contacts are fetched again each time.
        loadCenterData()
    }

    fun showInfoDialog(title: String, Message: String?) {
        val accept = getString(R.string.txt_ok)
        // Message must not be null: the !! throws NullPointerException otherwise.
        val dialogParams =
            DialogConfirmationDataSingleButton(title, Message!!, accept, object : DismissCallback {
                override fun onDismiss() {
                    // Runs ScrollToBottomTask with this fragment 200 ms after the dialog is
                    // dismissed, on the main thread; the pending message holds a reference to the
                    // fragment until then.
                    Handler(Looper.getMainLooper())
                        .postDelayed(
                            ScrollToBottomTask(this@MainCenterFragment),
                            200L
                        )
                }
            })
        val dialogFactory = DialogFactory.newInstance(dialogParams)
        // Shown on parentFragmentManager under a fixed tag, so the dialog is found by that tag
        // while it stays open.
        dialogFactory.show(parentFragmentManager, "INFO_PERMISSION_DIALOG")
    }

    /**
     * Returns null when there is no view, where requireView would throw.
     */
    fun findCachedViewById(viewId: Int): View? = view?.findViewById(viewId)

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onDestroyView() {
        // Removes the same observer instances added in onViewCreated, before super runs while
        // viewLifecycleOwner is still valid.
        mainCenterViewModel.optionsMenuLiveData.removeObserver(optionsMenuObserver)
        mainCenterViewModel.centerContactsLiveData.removeObserver(contactsObserver)
        mainCenterViewModel.readyEvent.removeObserver(readyObserver)
        mainCenterViewModel.externalAppLiveData.removeObserver(externalAppObserver)
        dietViewModel.dietToday.removeObserver(dietTodayObserver)
        mainCenterViewModel.errorMessageLiveData.removeObserver(errorMessageObserver)
        // Pairs with registerReceiver in onViewCreated, so no broadcast reaches the receiver after
        // the view is gone.
        activity?.unregisterReceiver(notificationReceiver)
        super.onDestroyView()
    }
}
