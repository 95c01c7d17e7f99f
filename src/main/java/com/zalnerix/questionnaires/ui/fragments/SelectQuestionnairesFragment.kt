/*
 * Lists the available questionnaires in a vertical RecyclerView. The header's left and right
 * actions go to back and settings listeners, and the list request is started through
 * SelectQuestionnairesViewModel. QuestionnaireListObserver receives the fragment and reacts to the
 * questionnaires LiveData. Whenever the fragment resumes, it asks any adapter already set to
 * rebind its rows.
 */
package com.zalnerix.questionnaires.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.form.ui.QuestionnaireAdapter
import app.questionnaire.callbacks.QuestionnaireListObserver
import app.questionnaire.callbacks.SelectBackClickListener
import app.questionnaire.callbacks.SettingsNavClickListener
import app.questionnaires.viewmodel.SelectQuestionnairesViewModel
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import kotlinx.coroutines.launch

class SelectQuestionnairesFragment : Fragment() {

    /**
     * Set by QuestionnaireListObserver when the list arrives; null until then, so onResume refreshes
     * nothing before it.
     */
    @JvmField var questionnaireAdapter: QuestionnaireAdapter? = null
    /**
     * Assigned in onViewCreated; it throws UninitializedPropertyAccessException if read before
     * that.
     */
    lateinit var navController: NavController

    /**
     * Created on first access by SelectQuestionnairesViewModelInjector, with no locking, so access
     * stays on the main thread.
     */
    private val viewModelLazy: Lazy<SelectQuestionnairesViewModel> =
        lazy(LazyThreadSafetyMode.NONE) { SelectQuestionnairesViewModelInjector(this) }
    private val viewModel: SelectQuestionnairesViewModel
        get() = viewModelLazy.value

    /**
     * Kept as a field so onDestroyView removes the exact instance that was registered.
     */
    private val stateObserver =
        QuestionnaireListObserver(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        requireView().findViewById<HeaderAssistant>(R.id.header_assistant)
            .setOnClickLeftListener(SelectBackClickListener(this@SelectQuestionnairesFragment))
        requireView().findViewById<HeaderAssistant>(R.id.header_assistant)
            .setOnClickRightListener(SettingsNavClickListener(this@SelectQuestionnairesFragment))

        requireView().findViewById<RecyclerView>(R.id.rv_select_questionnaires).layoutManager =
            LinearLayoutManager(
                context,
                RecyclerView.VERTICAL, false
            )
        // Tells RecyclerView that item changes do not resize the list itself, so it can skip a
        // full re-layout on each change.
        requireView().findViewById<RecyclerView>(R.id.rv_select_questionnaires)
            .setHasFixedSize(true)

        viewModel.questionnaires.observe(viewLifecycleOwner, stateObserver)

        // Runs in the view model's scope; results come back through the questionnaires LiveData,
        // not through this call.
        viewModel.viewModelScope.launch {
            viewModel.requestListJob()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_select_questionnaires, container, false)
    }

    override fun onDestroyView() {
        // Although viewLifecycleOwner would detach the observer anyway, it is removed explicitly
        // before the view is torn down.
        viewModel.questionnaires.removeObserver(stateObserver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row from the adapter's current data each time the fragment comes back to
        // the foreground.
        questionnaireAdapter?.notifyDataSetChanged()
    }

    /**
     * Returns null when there is no view.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    companion object {
        const val defaultResult = 0
    }
}
