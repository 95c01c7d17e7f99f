/*
 * Lists the member's training sessions and opens a session's exercise list when one is picked.
 * Each onResume hides the list, shows the loading frame and asks the view model for training data.
 * Results arrive through SessionResumeObserver, which is subscribed in onViewCreated against the
 * view lifecycle and removed in onDestroyView, and pull-to-refresh is handed to
 * SwipeRefreshListener. Both helpers receive the fragment, and itemClickListener reads the view
 * model's sessionsResume to build navigation arguments. Views looked up through findViewByIdCached
 * stay in viewCache until the view is destroyed.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.training.listeners.PageListener
import app.training.adapter2.WorkoutSessionsAdapter
import app.training.addreplace.listeners.SessionResumeObserver
import app.training.addreplace.listeners.SwipeRefreshListener
import app.trainingsession.addreplace.SessionsTrainingViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.sessions.SessionResume
import org.koin.androidx.viewmodel.ext.android.viewModel

class SessionsTrainingFragment : Fragment() {

    companion object {
        const val initialValue = 0
    }

    private lateinit var navController: NavController
    val sessionsViewModel: SessionsTrainingViewModel by viewModel()

    @JvmField
    var trainingAdapter: WorkoutSessionsAdapter? = null

    //TRAINING SESSIONS
    private val sessionResumeObserver: Observer<SessionResume?> =
        SessionResumeObserver(this)

    //Listener for the session items
    @JvmField
    val itemClickListener = object : PageListener {
        // Uses position as an index into memberWorkoutSessions, so position 2 picks the third
        // session, whose numberSession fills txt_sessions_enumerator for the title.
        override fun onPageSelected(position: Int) {
            val workoutResume =
                sessionsViewModel.sessionsResume.memberWorkoutResume
            val session =
                sessionsViewModel.sessionsResume.memberWorkoutSessions[position]

            // Failures from here on, such as getString on a detached fragment or a navigation
            // error, are reported to Crashlytics instead of crashing the app.
            try {
                val title = getString(
                    R.string.txt_sessions_enumerator,
                    session.numberSession
                )
                val subtitle =
                    getString(R.string.txt_my_routine)
                val objective = workoutResume.goal
                val numberWeek = session.numberSessionWeek
                val numberDay = session.numberSessionDay
                val urlWorkout = workoutResume.urlImageGoal

                //Navigate only if the current destination has the action
                navController.currentDestination?.getAction(R.id.navigate_to_training_list)
                    ?: return

                val args = Bundle()
                args.putString("title", title)
                args.putString("subtitle", subtitle)
                args.putString("objective", objective)
                args.putString("urlWorkout", urlWorkout)
                args.putInt("numberWeek", numberWeek)
                args.putInt("numberDay", numberDay)
                navController.navigate(R.id.navigate_to_training_list, args)
            } catch (exception: Exception) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }

        // Ends the host activity; does nothing when the fragment is not attached, since activity
        // is then null.
        override fun onPageReset() {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sessions_training, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = Navigation.findNavController(view)

        //TRAINING SESSIONS
        requireView().findViewById<RecyclerView>(R.id.recycler_training_sessions).setHasFixedSize(true)
        // setHasFixedSize(true) above lets the RecyclerView skip re-measuring itself when adapter
        // contents change; this layout manager makes it a vertical, non-reversed list.
        requireView().findViewById<RecyclerView>(R.id.recycler_training_sessions).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        sessionsViewModel.sessionsResumeData.observe(viewLifecycleOwner, sessionResumeObserver)

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_session_list)
            .setOnRefreshListener(
                SwipeRefreshListener(this)
            )
        // Tints the refresh spinner with corporate_color.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_session_list)
            .setColorSchemeColors(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.corporate_color
                )
            )
    }

    override fun onDestroyView() {
        // Removing the observer detaches the reused instance from the old view lifecycle before
        // onViewCreated adds it again; clearing viewCache afterwards drops views of the destroyed
        // layout.
        sessionsViewModel.sessionsResumeData.removeObserver(sessionResumeObserver)
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onResume() {
        super.onResume()

        // Every resume reloads training data, hiding the list and showing the loading frame first.
        requireView().findViewById<RecyclerView>(R.id.recycler_training_sessions).visibility =
            View.GONE
        requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.VISIBLE
        sessionsViewModel.requestTrainingData()
    }

    // Views of the current layout, looked up once and kept until the view is destroyed.
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * getOrPut treats a stored null as absent, so an id looked up while there is no view is looked
     * up again on the next call instead of staying missing.
     */
    fun findViewByIdCached(id: Int): View? = viewCache.getOrPut(id) { view?.findViewById(id) }

}
