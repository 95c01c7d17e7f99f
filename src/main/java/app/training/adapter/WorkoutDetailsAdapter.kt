/*
 * Shows a read-only summary of one workout exercise. It lays out a header row, then one row per
 * series in serieData, then an add-series row for non-standard workouts, and finally a footer.
 * getItemCount and getItemViewType must agree on these positions, and onBindViewHolder uses them
 * to pick the series at position - 1. Every button on these rows forwards to the same
 * SerieActionListener.
 */
package app.training.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.model.ExerciseUtils
import app.editparams.EditParamsCallback
import app.training.listeners.SerieActionListener
import app.training.series.AddElementViewHolder
import app.training.series.CancelClickListener
import app.training.series.CloseActionsClickListener
import app.training.series.DetailsState
import app.training.series.FooterViewHolder
import app.training.series.SerieViewHolder
import com.google.android.material.tabs.TabLayout
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.series.EditSerieData
import androidx.core.content.ContextCompat

class WorkoutDetailsAdapter(
    private val title: String,
    private val serieData: EditSerieData?,
    private val exercise: Exercise,
    private val actions: SerieActionListener,
    private val regionalConfig: RegionalConfigurationDataSettings,
    private val timeZoneData: TimeZoneData
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keeps the most recently created header holder, so DetailsState must be an EditParamsCallback
     * for this assignment.
     */
    var headerHolder: EditParamsCallback? = null

    /**
     * Example: a non-standard workout with 3 series gives 1 + 1 + (3 + 1) = 6 rows; with no series
     * data the header, add row and footer are counted.
     */
    override fun getItemCount(): Int {
        // The terms are header, optional add row, series count, and footer. A standard workout
        // with 3 series gives 1 + 0 + 4 = 5 rows.
        return 1 + (if (ExerciseUtils.isStandardWorkout(exercise)) 0 else 1) +
                ((serieData?.memberWorkoutDetails?.size
                    ?: 0) + 1)
    }

    /**
     * Type 1 is the header and 2 the footer. Type 3 is the add row just before the footer, and 4
     * covers every row in between. For standard workouts the -1 sentinel never equals a position,
     * so type 3 never occurs. With 6 rows, 0 is the header, 1 to 3 are series, 4 is the add row
     * and 5 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 1
        else if (position == itemCount - 1)
            2
        else if (position == (if (ExerciseUtils.isStandardWorkout(exercise)) -1 else itemCount - 2))
            3
        else 4
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DetailsState -> {
                // Binds in read-only mode, without a historical session date.
                holder.bind(
                    title = title,
                    exercise = exercise,
                    actions = actions,
                    useHistoricalDate = false,
                    sessionHistoricalDate = "",
                    timeZoneData = timeZoneData,
                    regionalConfig = regionalConfig,
                    readOnlyMode = true
                )
            }
            is FooterViewHolder -> {
                holder.bindExercise(exercise)
                holder.itemView.findViewById<View>(
                    R.id.ly_tab_description
                ).visibility = View.GONE
                holder.itemView.findViewById<View>(
                    R.id.ly_group_mucle
                ).visibility = View.VISIBLE
                // Select the second tab and hide the first one
                val tabLayout: TabLayout = holder.itemView.findViewById(
                    R.id.tab_layout_tabs_fragment
                )
                // Tab 1 is selected before tab 0 is made invisible. INVISIBLE keeps the first
                // tab's space, so the tab positions do not shift.
                tabLayout.selectTab(
                    tabLayout.getTabAt(1), true
                )
                tabLayout.getTabAt(0)?.view?.visibility = View.INVISIBLE
                holder.itemView.findViewById<View>(
                    R.id.group_tab_observation_disable
                ).visibility = View.VISIBLE
            }
            is AddElementViewHolder -> {
                val addNewElementButton: View =
                    holder.itemView.findViewById(R.id.btn_add_new_element)
                val buttonText: TextView = holder.itemView.findViewById(R.id.tv_add_new_element)
                buttonText.text = holder.itemView.context.getString(R.string.btn_txt_add_series)
                // Tints the add button with the gray edit-parameters color.
                addNewElementButton.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        holder.itemView.context, R.color.gray_edit_parameters_active
                    )
                )
                addNewElementButton.setOnClickListener(CloseActionsClickListener(actions))
            }
            is SerieViewHolder -> {
                serieData?.let {
                    val typeWorkout = exercise.idTypeWorkout
                    // Row 1 maps to the first series because row 0 is the header. If
                    // memberWorkoutDetails is null, the count has no series rows, so this row type
                    // does not appear.
                    val serie = serieData.memberWorkoutDetails?.get(
                        position - 1
                    )!!
                    holder.bindPosition(typeWorkout, position)
                    val deleteButton: View = holder.itemView.findViewById(R.id.btn_delete_serie)
                    val red: Int = ContextCompat.getColor(
                        holder.itemView.context, R.color.gray_edit_parameters_active
                    )
                    deleteButton.findViewById<ImageView>(
                        R.id.iv_delete_series
                    ).imageTintList = ColorStateList.valueOf(red)
                    deleteButton.findViewById<TextView>(
                        R.id.tv_delete_series
                    ).setTextColor(red)
                    // The delete button gets the gray tint and forwards its click through
                    // CancelClickListener to the same actions listener.
                    deleteButton.setOnClickListener(CancelClickListener(actions))
                    // editable = false keeps series rows display-only, matching the header's
                    // readOnlyMode.
                    holder.bindSerie(
                        idTypeWorkout = typeWorkout,
                        serie = serie,
                        editable = false,
                        regionalConfig = regionalConfig,
                        timeZoneData = timeZoneData,
                        actionListener = actions
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            val view: View = inflater.inflate(
                R.layout.content_workout_details_header, parent, false
            )
            DetailsState(view, false, false).also {
                headerHolder = it
            }
        } else if (viewType == 2) {
            val view: View = inflater.inflate(
                R.layout.content_workout_details_footer, parent, false
            )
            // The footer receives the observation from serieData, or null when there is no series
            // data.
            FooterViewHolder(serieData?.observation, view)
        } else if (viewType == 3) {
            val view: View = inflater.inflate(
                R.layout.content_add_new_element, parent, false
            )
            AddElementViewHolder(serieData, view)
        } else {
            val view: View = inflater.inflate(
                R.layout.itemview_edit_serie, parent, false
            )
            // Type 4, and any unexpected type, falls through to a series row.
            SerieViewHolder(view, null, false)
        }
    }
}
