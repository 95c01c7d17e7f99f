/*
 * Callbacks for training filters: picking an objective, activity or sport, updating a filter by
 * ids and name, resetting, and applying the chosen filters.
 */
package app.training.listeners

import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.Sport

interface TrainingFilterListener {

    fun onFilterItemSelected(filterItem: ExercisesObjectiveFilterItem)

    fun onActivitySelected(activity: Activity)

    fun onSportSelected(sport: Sport)

    fun onFilterReset()

    fun onFilterUpdated(idParam: Int, idFilter: Int, name: String)

    fun onFiltersApplied()
}
