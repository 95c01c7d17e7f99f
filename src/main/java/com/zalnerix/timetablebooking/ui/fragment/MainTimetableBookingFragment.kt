/*
 * Hosts the timetable booking tabs: the fragment builds a booking tab and, when the member may
 * book, a reservations tab, puts them in a pager that cannot be swiped and selects the first tab.
 * Both tabs share one loading listener, which keeps at most one loading dialog in the child
 * fragment manager and ends it with a result dialog. Views come from a cache that is valid only
 * between onCreateView and onDestroyView.
 */
package com.zalnerix.timetablebooking.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.booking.detail.TimetableTabsAdapter
import app.booking.timetable2.BackPressClickListener
import app.booking.timetable2.MainTimetableBookingFragmentArgs
import app.booking.timetable2.MyReservationsFragment
import app.booking.timetable2.TimetableBookingFragment
import app.booking.timetable2.TimetableTabListener
import app.timetable.booking.ReservationSettingsViewModel
import app.dialog.listeners.LoadingDialog
import app.dialog.listeners.ResultDialogFragment
import com.zalnerix.common.entities.api.booking.PlaceReservationInfo
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import app.core.coroutines.CoroutineUtils
import com.google.android.material.tabs.TabLayout
import com.proyecto.be24fit.R
import com.zalnerix.common.ui.ToolbarComponent
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MainTimetableBookingFragment : Fragment() {

    private val viewModel: MainTimetableBookingFragmentArgs by navArgs()
    private val bookingViewModel: ReservationSettingsViewModel by CoroutineUtils.lazyInject(LazyThreadSafetyMode.NONE) {
        getViewModel<ReservationSettingsViewModel>()
    }

    /**
     * Filled in onViewCreated, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var listTabs: ArrayList<Fragment>
    private var loadingDialog: LoadingDialog? = null
    /**
     * Both tabs share this object, so a showLoading call from one tab replaces a dialog opened by
     * the other.
     */
    private val loadingNotifier = object : LoadingDialog.Listener {
        override fun dismissLoading() {
            // Clearing the field makes updateMessage and any later dismiss do nothing until
            // showLoading runs again.
            loadingDialog?.dismiss()
            loadingDialog = null
        }

        override fun updateMessage(message: String) {
            // If the view lookup returns null, the nullable cast and safe call skip the update.
            loadingDialog?.let {
                (it.findDialogView(R.id.tv_message_loading) as TextView?)?.text = message
            }
        }

        override fun showLoading() {
            // A dialog already on screen is replaced by a new one
            if (loadingDialog != null) {
                dismissLoading()
            }
            loadingDialog = LoadingDialog()
            loadingDialog?.show(this@MainTimetableBookingFragment.childFragmentManager, "DialogLoadingMessage")
        }

        override fun dismiss() = dismissLoading()

        override fun dismissAndShowResult(route: String, resultData: ResultData) {
            dismissLoading()
            // The result dialog shows success, warning and error; a plain result of the loading
            // routes (NORMAL) shows as a success.
            if (resultData.level == LevelResultScreen.NORMAL) resultData.level = LevelResultScreen.SUCCESS
            ResultDialogFragment.newInstance(resultData)
                .show(this@MainTimetableBookingFragment.childFragmentManager, route)
        }

        override fun dismissAndShowResultNotCancelable(type: TypeResultScreen, resultData: ResultData) {
            // This is set before the shared path runs, so the result dialog is built as not
            // cancelable and is tagged with the route of the screen type.
            resultData.cancelable = false
            dismissAndShowResult(type.route, resultData)
        }

        override fun showResultNotCancelable(type: TypeResultScreen, places: ArrayList<PlaceReservationInfo>) {
            dismissLoading()
        }
    }
    private val viewCache = mutableMapOf<Int, View?>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findNavController()

        val toolbar = findCachedView(R.id.toolbar_component) as ToolbarComponent
        toolbar.findViewById<ImageView>(R.id.iv_left_toolbar).setOnClickListener(BackPressClickListener(this))

        val tabLayout = findCachedView(R.id.tab_layout_timetable_booking) as TabLayout
        val fragmentAction = viewModel.timetableBookingAction

        // The booking tab is always at index 0 and receives the launch action and the loading
        // listener.
        listTabs = arrayListOf(
            TimetableBookingFragment().apply { action = fragmentAction ; loadingListener = loadingNotifier },
        )
        when {
            // A member who can book gets the reservations tab at index 1. Otherwise the pager has
            // a single page, and only the second tab header is hidden; because INVISIBLE is used,
            // the header keeps its space.
            bookingViewModel.settingsRepository.getMemberPermission().canBook -> listTabs.add(MyReservationsFragment().apply {
                syncCallback = loadingNotifier
            })
            else -> tabLayout.getTabAt(1)?.view?.visibility = View.INVISIBLE
        }

        val viewPager = findCachedView(R.id.view_pager_timetable_booking) as ViewPager2
        val adapter = TimetableTabsAdapter(this, listTabs)
        viewPager.adapter = adapter
        viewPager.isUserInputEnabled = false

        // Tab 0 is selected before the listener is added, so this initial selection never reaches
        // TimetableTabListener.
        tabLayout.selectTab(tabLayout.getTabAt(defaultTab))
        tabLayout.addOnTabSelectedListener(TimetableTabListener(this))
    }

    /**
     * Returns null when the fragment has no view, so the non-null casts in onViewCreated would
     * then throw.
     */
    fun findCachedView(viewId: Int): View? = viewCache.getOrPut(viewId) { view?.findViewById(viewId) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_main_timetable_booking, container, false)
    }

    companion object {
        const val defaultTab = 0
    }

    override fun onDestroyView(){
        super.onDestroyView()
        // Drops the views of the old view hierarchy so that a recreated view is searched afresh.
        viewCache.clear()
    }
}
