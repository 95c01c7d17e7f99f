package app.training.adapter2

import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession

/**
 * Receives clicks on a session-group row of HistoricalSessionsAdapter.
 */
interface GroupClickListener {
    /**
     * Called when the user clicks to open a session-group for an exercise.
     * The second parameter contains actual HistoricalSession objects for the group.
     */
    fun onGroupClick(
        exerciseRoutine: Exercise,
        sessions: ArrayList<HistoricalSession>
    )
}
