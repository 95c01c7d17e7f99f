/*
 * Shows a single questionnaire chosen through navigation arguments. It fills the title and
 * optional description, then wires the previous-page, back and close buttons to listener objects.
 * It observes the view model's form, validation and save streams, and asks the view model for the
 * questionnaire in a mode that depends on whether it was already completed. A broadcast receiver
 * owned by the view model is registered on the host activity for the lifetime of the view. The
 * observers and listeners are given this fragment so they can reach its views, arguments and view
 * model.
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.form.ui.FormPageAdapter
import app.questionnaire.callbacks.BackButtonClickListener
import app.questionnaire.callbacks.FormCompletedObserver
import app.questionnaire.callbacks.FormLoadedObserver
import app.questionnaire.callbacks.PreviousPageClickListener
import app.questionnaire.callbacks.QuestionnaireBackClickListener
import app.questionnaire.callbacks.QuestionnaireFragmentArgs
import app.questionnaire.callbacks.RetryClickListener
import app.questionnaire.callbacks.SubmitResultObserver
import app.questionnaires.viewmodel.QuestionnaireViewModel
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import com.zalnerix.common.ui.ToolbarComponent
import kotlinx.coroutines.launch
import questionnaires.constants.QuestionnaireBroadcastFilters

class QuestionnaireFragment : Fragment() {

    /**
     * Starts null and is never assigned in this class. It is exposed as a plain JVM field with no
     * accessors.
     */
    @JvmField internal var adapter: FormPageAdapter? = null

    private val questionnaireViewModelLazy: Lazy<QuestionnaireViewModel> =
        lazy(LazyThreadSafetyMode.NONE) { QuestionnaireViewModelInjector(this) }
    /**
     * Created on first access by QuestionnaireViewModelInjector. LazyThreadSafetyMode.NONE means
     * no locking, so access stays on the main thread.
     */
    internal val questionnaireViewModel: QuestionnaireViewModel
        @JvmName("getQuestionnaireViewModel") get() = questionnaireViewModelLazy.value

    /**
     * navArgs reads the fragment's arguments on first access and throws IllegalStateException if
     * none were supplied.
     */
    private val stateViewModelLazy: Lazy<QuestionnaireFragmentArgs> =
        navArgs<QuestionnaireFragmentArgs>()
    val stateViewModel: QuestionnaireFragmentArgs
        get() = stateViewModelLazy.value

    private val formObserver =
        FormLoadedObserver(this)
    /**
     * Not attached to any view here; it is exposed so that other code can reuse the retry
     * listener.
     */
    internal val clickListener: View.OnClickListener =
        RetryClickListener(this)
    /**
     * The field names do not follow the types: loadingObserver is a SubmitResultObserver bound to
     * saveResult, and errorObserver is a FormCompletedObserver bound to validationResult.
     */
    private val loadingObserver =
        SubmitResultObserver(this)
    private val errorObserver =
        FormCompletedObserver(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.tv_name_form).text =
            stateViewModel.questionnaireSelected.name
        with(stateViewModel.questionnaireSelected) {
            // Three cases: a null description hides the view. An empty string is set as the text
            // but the view stays GONE. Any non-empty text is shown.
            description.let {
                with(requireView().findViewById<TextView>(R.id.tv_description_form)) {
                    if (it == null) {
                        visibility = View.GONE
                    } else {
                        text = it
                        visibility = if (it.isNotEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                }
            }
        }


        requireView().findViewById<Button>(R.id.btn_form_left).setOnClickListener(
            PreviousPageClickListener(
                this
            )
        )
        requireView().findViewById<ToolbarComponent>(R.id.toolbar_component)
            .findViewById<ImageView>(R.id.iv_back).setOnClickListener(
                QuestionnaireBackClickListener(
                    this
                )
            )
        requireView().findViewById<ToolbarComponent>(R.id.toolbar_component)
            .findViewById<ImageView>(R.id.iv_close).setOnClickListener(
                BackButtonClickListener(
                    this
                )
            )

        questionnaireViewModel.formLiveData.observe(viewLifecycleOwner, formObserver)
        questionnaireViewModel.validationResult.observe(viewLifecycleOwner, errorObserver)
        questionnaireViewModel.saveResult.observe(viewLifecycleOwner, loadingObserver)

        questionnaireViewModel.run {
            // completedOn?.isEmpty() != false is true for a null or empty completedOn and false
            // for non-empty text. The request therefore receives true only for a questionnaire
            // that has a completion value.
            val isShowed =
                stateViewModel.questionnaireSelected.completedOn?.isEmpty() != false
            // Launched in the view model's scope, so the request survives recreation of this view.
            viewModelScope.launch {
                requestQuestionnaireJob(
                    !isShowed,
                    stateViewModel.questionnaireSelected.idQuestionnaire
                )
            }

            val filter = QuestionnaireBroadcastFilters.activateButtonFinishFilter
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Registered on the activity, so the receiver outlives this view unless
                // onDestroyView removes it. From Android 13 it is marked not exported.
                activity?.registerReceiver(questionnaireViewModel.formReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                activity?.registerReceiver(questionnaireViewModel.formReceiver, filter)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_questionnaire, container, false)
    }

    override fun onDestroyView() {
        // Must mirror the registration above; the same formReceiver instance is needed for Android
        // to find it.
        activity?.unregisterReceiver(questionnaireViewModel.formReceiver)
        questionnaireViewModel.formLiveData.removeObserver(formObserver)
        questionnaireViewModel.validationResult.removeObserver(errorObserver)
        questionnaireViewModel.saveResult.removeObserver(loadingObserver)
        super.onDestroyView()
    }

    /**
     * Returns null when no view exists, so callers must handle null.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    companion object {
        const val defaultResult = 0
    }
}
