/*
 * Shows the onboarding tasks in a vertical RecyclerView, using tasks passed as navigation
 * arguments or asking BraveVanListViewModel to fetch them. onViewCreated connects the header and
 * buttons to listener objects that receive this fragment. It then registers two observers on the
 * view model's LiveData and chooses between showing the tasks at once or sending a request.
 * setupAdapter and findViewCached stay reachable by the observer and listener objects handed this
 * fragment. The observers are removed again in onDestroyView.
 */
package com.zalnerix.bravevan.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BraveVanAdapter
import app.induction.ui.BackPressClickListener
import app.induction.ui.CancelAssistantClickListener
import app.induction.ui.BraveVanListFragmentArgs
import app.induction.ui.BraveVanListObserver
import app.induction.ui.NavigateToQrClickListener
import app.induction.ui.ProgressObserver
import bravevan.viewmodels.BraveVanListViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.onboarding.OnBoardingTask
import kotlinx.android.synthetic.main.fragment_induction_assistant_list.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class BraveVanListFragment : Fragment() {

    /**
     * Assigned in onViewCreated, and setupAdapter reads it, so the adapter can only be built once
     * the view exists.
     */
    lateinit var navController: NavController

    companion object {
        const val DEFAULT_POSITION = 0
    }

    internal val listViewModel: BraveVanListViewModel by viewModel()

    fun getListViewModel(): BraveVanListViewModel = listViewModel

    private val navViewModel: BraveVanListFragmentArgs by navArgs()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must be resolved first because the else branch below passes it to the adapter
        // through setupAdapter.
        navController = view.findNavController()
        rv_induction_assistant.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv_induction_assistant.setHasFixedSize(true)
        header_assistant_induction_assistant_list.setOnClickLeftListener(NavigateToQrClickListener(this))
        btn_induction_assistant_come_back_later.setOnClickListener(BackPressClickListener(this))
        btn_induction_assistant_cancel_assistant.setOnClickListener(CancelAssistantClickListener(this))

        // Both observers are registered before requestBraveVanActions runs, so results from that
        // request reach them. They are bound to the view lifecycle rather than the fragment.
        getListViewModel().onBoardingTasks.observe(viewLifecycleOwner, taskListObserver)
        getListViewModel().progressPercent.observe(viewLifecycleOwner, errorObserver)

        // A null array and an empty array both trigger a fetch, so passing an empty array yields a
        // request rather than an empty list.
        if (navViewModel.onBoardingTaskList.isNullOrEmpty()) {
            getListViewModel().requestBraveVanActions()
        } else {
            // The nullable argument is cast after the check above, which has already ruled out
            // null and empty.
            setupAdapter(navViewModel.onBoardingTaskList as Array<OnBoardingTask>)
            // With preloaded tasks nothing is loading, so the spinner is hidden directly and the
            // content fades in.
            progressBar_loading.visibility = View.GONE
            with(layout_content) {
                val animFadeIn = AnimationUtils.loadAnimation(context, R.anim.anim_fade_in)
                startAnimation(animFadeIn)
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Built when the fragment is constructed, so the same instance is passed to both observe and
     * removeObserver.
     */
    private val taskListObserver = BraveVanListObserver(this)
    internal fun setupAdapter(tasks: Array<OnBoardingTask>) {
        // The adapter also receives the NavController and the date value from the regional
        // configuration in settingsRepository.
        rv_induction_assistant.adapter =
            BraveVanAdapter(tasks, navController, getListViewModel().settingsRepository.getRegionalConfiguration().date)
    }

    private val errorObserver = ProgressObserver(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_induction_assistant_list, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate rather than onViewCreated, so recreating the view after a return from
        // the back stack does not log the screen view again.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_InductionTaskList", null)
    }

    override fun onDestroyView() {
        getListViewModel().onBoardingTasks.removeObserver(taskListObserver)
        getListViewModel().progressPercent.removeObserver(errorObserver)
        super.onDestroyView()
    }

    /**
     * Looks the id up in the current view, so it returns null before the view is created or after
     * it is destroyed.
     */
    fun findViewCached(id: Int): View? = view?.findViewById(id)
}
