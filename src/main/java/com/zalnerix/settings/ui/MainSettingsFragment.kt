/*
 * Builds the main settings screen. It inflates the settings layout, shows the app version, and
 * gives each settings button a click-listener object built from this fragment, so the button
 * actions live in those listener classes. Two buttons are shown or hidden by view-model permission
 * checks, and one by the signed-in account's fitness permissions. The NavController, loader dialog
 * and logout observer are public, so classes handed this fragment can reach them. The first two
 * are lateinit and can only be read once onViewCreated has run. The logout result is observed on
 * the view lifecycle and detached again in onDestroyView.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.common.livedata.DialogTimer
import app.common.livedata.FitnessHelper
import app.settings.listeners.DataAccessClickListener
import app.settings.listeners.DownloadDataClickListener
import app.settings.listeners.FaqClickListener
import app.settings.listeners.LogoutClickListener
import app.settings.listeners.LogoutResultObserver
import app.settings.listeners.MainSettingsAssistantListener
import app.settings.listeners.MainSettingsBackListener
import app.settings.listeners.MainSettingsBasculeListener
import app.settings.listeners.MainSettingsCancelAccountListener
import app.settings.listeners.MainSettingsChangeDataListener
import app.settings.listeners.MainSettingsNotificationsClickListener
import app.settings.listeners.MainSettingsTermsListener
import app.settings.listeners.PersonalInfoClickListener
import app.settings.listeners.PrivacyPolicyClickListener
import app.settings.listeners.UnlinkGoogleFitClickListener
import app.settings.viewmodel.SettingsViewModel
import com.proyecto.be24fit.R
import com.zalnerix.settings.component.ButtonSettings
import com.google.android.gms.auth.api.signin.GoogleSignIn
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A simple [Fragment] subclass.
 */
class MainSettingsFragment : Fragment() {

    companion object{
        const val defaultValue = 0
    }

    /**
     * View Model
     */
    val viewModel: SettingsViewModel by viewModel()

    /**
     * Controlador dialog loader
     */
    lateinit var loaderDialog: DialogTimer

    /**
     * Navigation controller
     */
    lateinit var navController: NavController

    /**
     * Observer boolean
     */
    val logoutObserver = LogoutResultObserver(this)

    /**
     * On Create View
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach it twice.
        return inflater.inflate(R.layout.fragment_main_settings, container, false)
    }

    /**
     * On View Created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stored for later use by code holding this fragment; reading navController before this
        // line has run throws UninitializedPropertyAccessException, since it is lateinit.
        navController = view.findNavController()

        //Navigation Back
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(
            MainSettingsBackListener(this)
        )

        // The version preference read from the view model fills the placeholder of the version
        // string resource.
        requireView().findViewById<TextView>(R.id.tv_app_version_settings).text =
            getString(R.string.txt_settings_version, viewModel.getVersionPreference())

        //Delete Button user account
        requireView().findViewById<ButtonSettings>(R.id.settings_delete_account)
            .setOnClickListener(MainSettingsCancelAccountListener(this))

        // Each listener receives this fragment rather than a plain callback, so it has access to
        // the fragment's public members such as viewModel, navController and loaderDialog.
        requireView().findViewById<ButtonSettings>(R.id.settings_privacy_policy)
            .setOnClickListener(PrivacyPolicyClickListener(this))

        //Terms
        requireView().findViewById<ButtonSettings>(R.id.settings_terms_of_use).setOnClickListener(
            MainSettingsTermsListener(this)
        )

        requireView().findViewById<ButtonSettings>(R.id.settings_data_download)
            .setOnClickListener(DownloadDataClickListener(this))

        requireView().findViewById<ButtonSettings>(R.id.settings_notification_notice)
            .setOnClickListener(MainSettingsNotificationsClickListener(this))

        requireView().findViewById<ButtonSettings>(R.id.settings_access_information)
            .setOnClickListener(DataAccessClickListener(this))

        requireView().findViewById<ButtonSettings>(R.id.settings_personal_information)
            .setOnClickListener(PersonalInfoClickListener(this))

        //Boton Multi Idioma
        requireView().findViewById<ButtonSettings>(R.id.settings_change_language).setOnClickListener(
            MainSettingsChangeDataListener(this)
        )

        //show assistant button
        if (viewModel.isActivePermitBoarding()) {
            // The assistant button becomes visible and gets a listener only when the view model
            // permits it. Otherwise GONE removes it from the layout, so it takes no space and
            // never gets a listener.
            requireView().findViewById<ButtonSettings>(R.id.settings_assistant_config).visibility =
                View.VISIBLE
            requireView().findViewById<ButtonSettings>(R.id.settings_assistant_config)
                .setOnClickListener(MainSettingsAssistantListener(this))
        } else {
            requireView().findViewById<ButtonSettings>(R.id.settings_assistant_config).visibility =
                View.GONE
        }

        requireView().findViewById<ButtonSettings>(R.id.settings_frecuent_questions)
            .setOnClickListener(FaqClickListener(this))

        //Boton Cerrar sesion
        requireView().findViewById<ButtonSettings>(R.id.settings_sign_off)
            .setOnClickListener(LogoutClickListener(this))

        // The unlink button only gets a listener and becomes visible when the account already
        // holds the fitness permissions; otherwise it keeps its layout visibility.
        if (GoogleSignIn.hasPermissions(FitnessHelper(this).getAccount(), FitnessHelper.fitnessOptions)) {
            requireView().findViewById<ButtonSettings>(R.id.settings_unlink_google_fit)
                .setOnClickListener(UnlinkGoogleFitClickListener(this))
            requireView().findViewById<ButtonSettings>(R.id.settings_unlink_google_fit).visibility =
                View.VISIBLE
        }

        // Unlike the assistant button, there is no else branch here. When this check fails, the
        // bascule button keeps whatever visibility the layout gives it and receives no listener.
        if (viewModel.isUserPermitBascuteConnection()) {
            requireView().findViewById<ButtonSettings>(R.id.settings_bascule_config).visibility =
                View.VISIBLE
            requireView().findViewById<ButtonSettings>(R.id.settings_bascule_config)
                .setOnClickListener(MainSettingsBasculeListener(this))
        }

        // Built on childFragmentManager, so whatever this dialog shows is managed by this
        // fragment's child manager rather than the activity's.
        loaderDialog = DialogTimer(childFragmentManager, 20)

        // Bound to viewLifecycleOwner, so logoutObserver only receives values while the view is at
        // least started.
        viewModel.logoutLiveData.observe(viewLifecycleOwner, logoutObserver)
    }

    override fun onDestroyView() {
        // Removal is explicit because logoutObserver is one instance shared across view
        // recreations of this fragment.
        viewModel.logoutLiveData.removeObserver(logoutObserver)
        super.onDestroyView()
    }

    /**
     * Looks the id up in the current view on every call, with no caching. It returns null before
     * onCreateView, after onDestroyView, or when no view has that id.
     */
    fun findCachedView(viewId: Int): View? = view?.findViewById(viewId)
}
