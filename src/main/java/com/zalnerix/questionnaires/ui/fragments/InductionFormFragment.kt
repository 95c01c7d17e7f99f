/*
 * Builds the induction form screen. When the view is created, the fragment wires the toolbar back,
 * create and cancel buttons to listener objects and observes four LiveData streams of
 * InductionFormViewModel. It also resets the stored form state, starts loading the form data and
 * registers the view model's broadcast receiver on the host activity. Listeners and observers
 * receive the fragment itself, so they can reach its views through findCachedView and its view
 * model. onDestroyView undoes the receiver registration and the observer subscriptions, so each
 * onViewCreated is paired with one teardown.
 */
package com.zalnerix.questionnaires.ui.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.questionnaire.callbacks.InductionAttendeeObserver
import app.questionnaire.callbacks.InductionBackPressClickListener
import app.questionnaire.callbacks.InductionButtonEnableObserver
import app.questionnaire.callbacks.InductionCancelAttendeeClickListener
import app.questionnaire.callbacks.InductionFormObserver
import app.questionnaire.callbacks.InductionInfoClickListener
import app.questionnaire.callbacks.InductionOnboardingTasksObserver
import app.questionnaires.viewmodel.InductionFormViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import com.zalnerix.common.ui.ToolbarComponent
import kotlinx.coroutines.launch
import questionnaires.constants.QuestionnaireBroadcastFilters

class InductionFormFragment : Fragment() {

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    /**
     * Built on first access by InductionFormViewModelInjector with this fragment. There is no
     * locking, so access stays on the main thread.
     */
    private val viewModelLazy: Lazy<InductionFormViewModel> =
        lazy(LazyThreadSafetyMode.NONE) { InductionFormViewModelInjector(this) }


    internal val viewModel: InductionFormViewModel
        /**
         * An internal getter gets a mangled JVM name. JvmName keeps it as getViewModel for Java
         * callers.
         */
        @JvmName("getViewModel") get() = viewModelLazy.value

    /**
     * The observers are fields so that the same instances passed to observe can be removed in
     * onDestroyView.
     */
    private val saveEnabledObserver =
        InductionButtonEnableObserver(this)
    private val formObserver =
        InductionFormObserver(this)
    private val submitObserver =
        InductionAttendeeObserver(this)
    private val onboardingObserver =
        InductionOnboardingTasksObserver(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws IllegalStateException if the view is not inside a NavHost.
        navController = Navigation.findNavController(view)

        requireView().findViewById<ToolbarComponent>(R.id.toolbar_component)
            .findViewById<ImageView>(R.id.iv_back).setOnClickListener(
                InductionBackPressClickListener(
                    this@InductionFormFragment
                )
            )
        view.findViewById<TextView>(R.id.header_title_double_text).text =
            getString(R.string.txt_welcome)
        view.findViewById<TextView>(R.id.header_subtitle_double_text).text =
            getString(R.string.txt_lets_start)

        requireView().findViewById<Button>(R.id.btn_create_assistant)
            .setOnClickListener(
                InductionInfoClickListener(
                    this@InductionFormFragment
                )
            )
        requireView().findViewById<AppCompatTextView>(R.id.btn_induction_assistant_cancel_assistant)
            .setOnClickListener(
                InductionCancelAttendeeClickListener(
                    this@InductionFormFragment
                )
            )

        // Bound to viewLifecycleOwner, so updates reach the observers only while this view exists.
        viewModel.formLiveData.observe(viewLifecycleOwner, formObserver)
        viewModel.formValidLiveData.observe(viewLifecycleOwner, saveEnabledObserver)
        viewModel.cancelAssistantLiveData.observe(viewLifecycleOwner, submitObserver)
        viewModel.onBoardingTasksLiveData.observe(
            viewLifecycleOwner,
            onboardingObserver
        )

        viewModel.run {
            //A partir de aqui se resetea la informacion previamente guardada
            braveVanPreferences.setInductionFormState(false)

            // The load runs in the view model's scope, so it is not cancelled when this view is
            // destroyed, only when the view model is cleared.
            viewModelScope.launch {
                getInductionFormData()
            }

            val filter = QuestionnaireBroadcastFilters.activateButtonFinishFilter
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The receiver lives on the activity, not the fragment, so it must be unregistered
                // in onDestroyView. From Android 13 it is marked not exported.
                activity?.registerReceiver(viewModel.broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                activity?.registerReceiver(viewModel.broadcastReceiver, filter)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment creation, before any view exists. requireContext is valid here
        // because onCreate follows attachment.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_InductionSurvey", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_induction_form, container, false)
    }

    override fun onDestroyView() {
        // Uses the same receiver instance that onViewCreated registered, so Android can match and
        // remove it.
        activity?.unregisterReceiver(viewModel.broadcastReceiver)
        viewModel.formLiveData.removeObserver(formObserver)
        viewModel.formValidLiveData.removeObserver(saveEnabledObserver)
        viewModel.cancelAssistantLiveData.removeObserver(submitObserver)
        viewModel.onBoardingTasksLiveData.removeObserver(onboardingObserver)
        super.onDestroyView()
    }

    /**
     * Returns null before onCreateView and after the view is destroyed, so callers must handle
     * null.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    companion object {
        const val defaultResult = 0
    }
}
