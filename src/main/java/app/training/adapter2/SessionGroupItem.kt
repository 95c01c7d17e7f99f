/*
 * Bundles one group's display date, exercise, sessions and listener so a row click can report
 * them.
 */
package app.training.adapter2

import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession

class SessionGroupItem(
    val date: String,
    val exercise: Exercise,
    val entry: Pair<Long, ArrayList<HistoricalSession>>,
    val listener: GroupClickListener
)
