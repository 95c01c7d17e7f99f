/*
 * Shows the paged push notification history and opens single notifications in a dialog. Four view
 * model LiveData streams feed observer objects that hold this fragment; they are attached to the
 * view lifecycle in onViewCreated and removed in onDestroyView. If the navigation arguments carry
 * a message, a dialog for it is shown instead of loading the list. As click delegate and dialog
 * listener, the fragment turns paging, mark-all-read, dismissal and back actions into view model
 * or activity calls.
 */
package com.zalnerix.notifications.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.centers.selector.NotificationData
import app.centers.selector.NotificationFragment
import app.centers.selector.NotificationListener
import app.ui.delegate.FooterState
import app.ui.delegate.NotificationHistoryAdapter
import app.ui.delegate.NotificationHistoryClickDelegate
import app.notifications.args.LoadingHideObserver
import app.notifications.args.NotificationBroadcastObserver
import app.notifications.args.NotificationHistoryFragmentArgs
import app.notifications.args.NotificationStateObserver
import app.notifications.args.NotificationsLoadObserver
import app.notifications.viewmodel.NotificationsHistoryViewModel
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.notifications.PushNotification
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationHistoryFragment :
    Fragment(),
    NotificationHistoryClickDelegate,
    NotificationListener {

    val viewModel: NotificationsHistoryViewModel by viewModel()

    private val navArgs by navArgs<NotificationHistoryFragmentArgs>()

    /**
     * Public field that this class never assigns, so it stays null unless set from elsewhere.
     */
    @JvmField var adapter: NotificationHistoryAdapter? = null

    /**
     * Built once per fragment so the same instances can be removed in onDestroyView.
     */
    private val itemsObserver =
        NotificationsLoadObserver(this)

    private val reloadObserver = LoadingHideObserver(this)

    private val stateObserver = NotificationStateObserver(this)

    private val emptyObserver = NotificationBroadcastObserver(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_notification_history, container, false)
    }

    override fun onDestroyView() {
        viewModel.notificationsList.removeObserver(itemsObserver)
        viewModel.showMoreState.removeObserver(stateObserver)
        viewModel.hasPushPending.removeObserver(emptyObserver)
        viewModel.showError.removeObserver(reloadObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //SetUp
        view.findViewById<RecyclerView>(R.id.recycler_notifications_history).layoutManager =
            LinearLayoutManager(requireContext(),
                LinearLayoutManager.VERTICAL, false)
        // Fixed size lets the RecyclerView skip measuring itself again when only its items change.
        view.findViewById<RecyclerView>(R.id.recycler_notifications_history).setHasFixedSize(true)

        //Events
        viewModel.notificationsList.observe(viewLifecycleOwner, itemsObserver)
        viewModel.showMoreState.observe(viewLifecycleOwner, stateObserver)
        viewModel.showError.observe(viewLifecycleOwner, reloadObserver)
        viewModel.hasPushPending.observe(viewLifecycleOwner, emptyObserver)

        //Check args
        val message = navArgs.message
        // Null means no particular push was passed, so the history is fetched; otherwise only the
        // dialog is shown and the list is not loaded here.
        if (message == null) {
            viewModel.getNotificationHistory()
        } else {
            val notificationData = NotificationData(
                title = getString(R.string.txt_sight_exclamation),
                subtitle = getString(R.string.txt_this_may_interest_you),
                message = message,
                idPush = navArgs.idPush,
                isRead = false,
                listener = this)
            // After a configuration change the FragmentManager recreates the dialog under its tag,
            // so its data is set again instead of showing a second copy.
            val restoredFragment =
                childFragmentManager.findFragmentByTag("READ_NOTIFICATION") as? NotificationFragment
            if (restoredFragment != null) {
                restoredFragment.notificationData = notificationData
            } else {
                val notificationFragment = NotificationFragment()
                notificationFragment.notificationData = notificationData
                // The same tag is used in onNotificationClicked, so both paths produce one identifiable
                // dialog.
                notificationFragment.show(childFragmentManager, "READ_NOTIFICATION")
            }
        }
    }

    /**
     * Returns null once the view is gone, for example after onDestroyView.
     */
    fun getCachedView(id: Int): View? = view?.findViewById(id)

    companion object {
        const val ZERO: Int = 0
    }

    /**
     * requireView throws when there is no view; the loading overlay is shown here but never hidden
     * by this method.
     */
    override fun onMarkAllAsReadClicked() {
        requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.VISIBLE
        viewModel.markAllAsRead()
    }

    /**
     * Closing the dialog reloads the list, passing true.
     */
    override fun onDismissed() {
        viewModel.reloadNotifications(true)
    }

    override fun onBackClicked() {
        activity?.onBackPressed()
    }

    /**
     * Posts LOADING to the footer, then advances by one page: with currentOffset 0 and pageSize
     * 20, the offset is 20 when getNotificationHistory runs.
     */
    override fun onShowMoreClicked() {
        viewModel.showMoreState.postValue(FooterState.LOADING)
        viewModel.currentOffset += viewModel.pageSize
        viewModel.getNotificationHistory()
    }

    /**
     * Unlike the argument path, no existing dialog is looked up, and the read state comes from the
     * clicked notification.
     */
    override fun onNotificationClicked(notification: PushNotification) {
        val notificationData = NotificationData(
            title = getString(R.string.txt_sight_exclamation),
            subtitle = getString(R.string.txt_this_may_interest_you),
            message = notification.message,
            idPush = notification.idPush,
            isRead = notification.isRead,
            listener = this)
        val notificationFragment = NotificationFragment()
        notificationFragment.notificationData = notificationData
        notificationFragment.show(childFragmentManager, "READ_NOTIFICATION")
    }
}
