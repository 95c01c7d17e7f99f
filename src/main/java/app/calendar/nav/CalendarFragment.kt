/*
 * The calendar tab screen. It observes the view model's workouts and day-log LiveData through two
 * observer objects that live as long as the fragment. CalendarEventListener events go one of two
 * ways: time and day events start loads in the view model, while log, exercise and add events are
 * passed to the host CalendarListener. onStart shows the loading frame and loads the month of
 * controlCalendar. Views are looked up through a per-view cache that is cleared in onDestroyView.
 */
package app.calendar.nav

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import app.calendar.adapters.CalendarAdapter
import app.calendar.adapters.CalendarEventListener
import app.calendar.exercise.CalendarViewModel
import app.calendar.model.CalendarLog
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.Exercise
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

class CalendarFragment : Fragment(), CalendarEventListener {

    /**
     * Maps a view id to the view found in the current fragment view. Clearing it on view
     * destruction stops views from an old layout being returned.
     */
    var viewCache = mutableMapOf<Int, View?>()

    val viewModel: CalendarViewModel by viewModel()

    /**
     * While this is null, log, exercise and add events are silently dropped.
     */
    var listener: CalendarListener? = null

    @JvmField var calendarAdapter: CalendarAdapter? = null

    @JvmField val controlCalendar = Calendar.getInstance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findNavController()
        // Reset for every new view, so no adapter from an earlier view is kept.
        calendarAdapter = null
        viewModel.workoutsCalendarLiveData.observe(viewLifecycleOwner, workoutsObserver)
        viewModel.dayLogs.observe(viewLifecycleOwner, logsObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tab_calendar, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.workoutsCalendarLiveData.removeObserver(workoutsObserver)
        viewModel.dayLogs.removeObserver(logsObserver)
        viewCache.clear()
    }

    /**
     * Keeps the controlCalendar date but takes the hour and minute from the current clock. Seconds
     * and milliseconds stay as they are in controlCalendar. For example, a control time of 00:00
     * and a clock showing 14:35 produce 14:35 on the control day.
     */
    override fun onAddClicked() {
        listener?.onTimeChanged(
            Calendar.getInstance().apply {
                timeInMillis = controlCalendar.timeInMillis
                set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
                set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE))
            }.timeInMillis
        )
    }

    override fun onStart() {
        super.onStart()
        (findCachedView(R.id.frame_loading) as FrameLayout).visibility = View.VISIBLE
        viewModel.loadWorkoutsCalendar(controlCalendar)
    }

    fun findCachedView(id: Int): View? {
        // Returns the cached view, or else searches the current view and caches any hit. A miss,
        // or no view at all, returns null and caches nothing, so the next call searches again.
        return viewCache[id] ?: view?.findViewById<View>(id)?.let {
            viewCache[id] = it
            it
        }
    }

    override fun onDaySelected(day: String) {
        viewModel.searchCalendarLogsInDay(day)
    }

    override fun onLogClicked(log: CalendarLog) {
        listener?.onLogSelected(log)
    }

    override fun onExerciseClicked(exercise: Exercise) {
        listener?.onExerciseClicked(exercise)
    }

    override fun onTimeClicked(timeInMillis: Long) {
        // Loads through a new Calendar, so controlCalendar itself is not moved here.
        viewModel.loadWorkoutsCalendar(Calendar.getInstance().apply { this.timeInMillis = timeInMillis })
    }

    /**
     * Created with the fragment. onViewCreated registers these same instances and onDestroyView
     * removes them.
     */
    private val workoutsObserver = CalendarWorkoutsObserver(this)

    private val logsObserver = CalendarDayDataObserver(this)

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
