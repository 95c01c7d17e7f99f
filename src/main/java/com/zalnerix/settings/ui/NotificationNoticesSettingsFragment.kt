/*
 * Shows the notification-notice settings. Two switches are preset from the member's stored
 * preferences and then given change listeners built from this fragment. Message and error results
 * from the view model go to two observer objects, one for messages and one for toasts. Both
 * observers are attached in onViewCreated and removed in onDestroyView. The loader dialog is
 * lateinit and exists only after onViewCreated has run.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import app.common.livedata.DialogTimer
import app.settings.listeners.NotificationNoticesBackListener
import app.settings.listeners.NotificationNoticesCheckedListener
import app.settings.listeners.NotificationNoticesObserver
import app.settings.listeners.NotificationNoticesPreferenceListener
import app.settings.listeners.NotificationNoticesToastObserver
import app.settings.viewmodel.NotificationNoticesSettingsViewModel
import com.proyecto.be24fit.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A simple [Fragment] subclass.
 */
class NotificationNoticesSettingsFragment : Fragment() {

    companion object{
        const val defaultValue = 0
    }

    /**
     * Controlador dialog loader
     */
    lateinit var loaderDialog: DialogTimer

    /**
     * View Model
     */
    val viewModel: NotificationNoticesSettingsViewModel by viewModel()

    val messageObserver = NotificationNoticesObserver(this@NotificationNoticesSettingsFragment)

    val toastListener = NotificationNoticesToastObserver(this@NotificationNoticesSettingsFragment)

    /**
     * On Create View
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_notification_notices_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //Navigation Back
        view.findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener(NotificationNoticesBackListener(this))

        // lateinit field set here, before the observers and switch listeners are attached.
        loaderDialog = DialogTimer(childFragmentManager, 5)

        // These use the fragment itself as lifecycle owner, which outlives its view, so
        // onDestroyView removes both observers explicitly.
        viewModel.messageLiveData.observe(this, messageObserver)
        viewModel.errorLiveData.observe(this, toastListener)

        // Initial states are set before the change listeners are attached, because setChecked
        // notifies an attached OnCheckedChangeListener whenever the state changes. For example, a
        // stored true applied to an unchecked switch would otherwise fire the listener as if the
        // user had flipped it.
        requireView().findViewById<SwitchCompat>(R.id.switch_terms_conditions_push_email)
            .isChecked = viewModel.getMemberPreferenceNotification()

        requireView().findViewById<SwitchCompat>(R.id.switch_receive_poll).isChecked =
            viewModel.getMemberPermissionWantPolls()

        //Evento de recepcion
        requireView().findViewById<SwitchCompat>(R.id.switch_terms_conditions_push_email)
            .setOnCheckedChangeListener(NotificationNoticesPreferenceListener(this))

        //Evento de recepcion
        requireView().findViewById<SwitchCompat>(R.id.switch_receive_poll)
            .setOnCheckedChangeListener(NotificationNoticesCheckedListener(this))
    }

    override fun onDestroyView() {
        // Undoes both observe calls from onViewCreated, so a recreated view does not find these
        // observers still registered from the previous one.
        viewModel.messageLiveData.removeObserver(messageObserver)
        viewModel.errorLiveData.removeObserver(toastListener)
        super.onDestroyView()
    }
}
