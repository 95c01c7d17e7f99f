/*
 * Drives a RecyclerView that shows one exercise's workout details as a header row, one row per
 * entry in memberWorkoutDetails, an add-serie row for non-standard workouts only, and a footer
 * with observations. getItemCount and getItemViewType turn adapter positions into those four row
 * kinds. onCreateViewHolder builds the matching holder, reusing a detached header holder and
 * keeping the latest header and footer holders in public fields. onBindViewHolder then fills each
 * row and wires user taps and text edits to the shared SerieFormListener through small listener
 * objects. isEditable picks between corporate-colored controls with working listeners and gray
 * controls wired to close listeners, while each holder's isHidden flag collapses parts of its row.
 */
package app.training.adapter2

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.model.ExerciseUtils
import app.training.series.FooterViewHolder
import app.training.listeners.SerieFormListener
import app.training.series.AddElementViewHolder
import app.training.series.AddSerieClickListener
import app.training.series.CloseActionsClickListener
import app.training.series.ConfirmSerieClickListener
import app.training.series.FormCloseClickListener
import app.training.series.DetailsState
import app.training.series.ActionsClickListener
import app.training.series.EmptyResultClickListener
import app.training.series.ExecutionTypeClickListener
import app.training.series.ObservationTabListener
import app.training.series.ObservationTextWatcher
import app.training.series.SerieViewHolder
import com.google.android.material.tabs.TabLayout
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.common.entities.api.training.workout.Execution
import java.util.WeakHashMap

/**
 * isEditable and isReadOnly are separate flags: isReadOnly only hides the historical sessions
 * button and is passed to the header bind, while isEditable chooses colors and click listeners in
 * the header, add row and delete button.
 */
class WorkoutDetailsAdapter(
    private val isEditable: Boolean,
    private val title: String,
    @JvmField val exercise: Exercise,
    @JvmField val executions: Array<Execution>,
    private val series: Array<HistoricalSession>,
    @JvmField val editSerieData: EditSerieData?,
    private val actions: SerieFormListener,
    private val regionalConfig: RegionalConfigurationDataSettings,
    private val timeZoneData: TimeZoneData,
    private val childFragmentManager: FragmentManager,
    private val isReadOnly: Boolean,
    private val isExpanded: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only when onCreateViewHolder builds a new header holder. It is reused for later header
     * requests while its view has no parent.
     */
    @JvmField var headerViewHolder: DetailsState? = null
    /**
     * Replaced every time a footer holder is created, so it always points at the most recent one.
     */
    @JvmField var footerViewHolder: FooterViewHolder? = null
    /**
     * Remembers the watcher attached to each observation EditText so the next bind can detach it.
     * Weak keys let discarded views be garbage-collected without clearing the map.
     */
    private val observationWatchers = WeakHashMap<EditText, ObservationTextWatcher>()

    /**
     * Header, plus the add row for non-standard workouts, plus one row per serie and one footer.
     * For example, 3 series in a non-standard workout give 1 + 1 + 4 = 6 rows. With no
     * editSerieData the count is 1 or 2 and no footer is counted.
     */
    override fun getItemCount(): Int =
        1 + (if (!ExerciseUtils.isStandardWorkout(exercise)) 1 else 0) +
                (editSerieData?.memberWorkoutDetails?.size?.plus(1) ?: 0)

    // 1: header, 2: footer, 3: add serie row (non-standard workouts only), 4: serie
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> 1
        itemCount - 1 -> 2
        // For standard workouts the key is -1, which no position equals, so type 3 never appears.
        // The footer check runs first, so the add row sits just above it.
        if (!ExerciseUtils.isStandardWorkout(exercise)) itemCount - 2 else -1 -> 3
        else -> 4
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DetailsState -> editSerieData?.also {
                // The header is bound only when editSerieData exists. Its date comes from the
                // first serie, so memberWorkoutDetails must be non-null with at least one entry
                // here.
                val workoutDate = it.memberWorkoutDetails!![0].datePerformed
                holder.bind(
                    title, exercise, actions, isReadOnly, workoutDate, timeZoneData,
                    regionalConfig, isEditable, series, executions
                )

                val btnHistoricalSessions = holder.itemView
                    .findViewById<View>(R.id.btn_historical_sessions)
                // Only workout types 5 to 7 show the historical sessions button
                when {
                    // Read-only wins over the workout-type check. INVISIBLE, unlike GONE, keeps
                    // the button's space in the layout.
                    isReadOnly -> {
                        btnHistoricalSessions.visibility = View.INVISIBLE
                    }
                    exercise.idTypeWorkout in 5..7 -> {
                        btnHistoricalSessions.apply {
                            visibility = View.VISIBLE
                            setOnClickListener(ActionsClickListener(actions))
                        }
                    }
                    else -> btnHistoricalSessions.visibility = View.INVISIBLE
                }

                // Without executions the edit icon is left exactly as the layout or an earlier
                // bind set it.
                if (executions.isNotEmpty()) {
                    val imageViewEditExecutionType = holder.itemView
                        .findViewById<ImageView>(R.id.iv_edit_exection_type)
                    // Editable headers get a corporate-tinted icon that opens the execution-type
                    // picker, which is given the child FragmentManager and the executions.
                    if (isEditable) {
                        imageViewEditExecutionType.imageTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    holder.itemView.context,
                                    R.color.corporate_color
                                )
                            )
                        imageViewEditExecutionType.setOnClickListener(
                            ExecutionTypeClickListener(
                                holder,
                                childFragmentManager,
                                executions,
                                actions
                            )
                        )
                    } else {
                        // Non-editable headers show a gray icon whose tap goes to the close
                        // listener instead of the picker.
                        imageViewEditExecutionType.imageTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    holder.itemView.context,
                                    R.color.gray_edit_parameters_active
                                )
                            )
                        imageViewEditExecutionType.setOnClickListener(
                            FormCloseClickListener(
                                actions
                            )
                        )
                    }
                    // A hidden header removes the icon from the layout entirely.
                    imageViewEditExecutionType.visibility =
                        if (holder.isHidden) View.GONE else View.VISIBLE
                }
            }
            is FooterViewHolder -> {
                holder.bindExercise(exercise)

                val textViewDescription =
                    holder.itemView.findViewById<TextView>(R.id.tv_description)
                // Falls back to a fixed string when observations are null or empty.
                val description =
                    exercise.observations?.takeIf { it.isNotEmpty() } ?: holder.itemView.context
                        .getString(R.string.txt_not_observations_exercise)
                textViewDescription.text = description

                val tabLayout = holder.itemView.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
                val observationTabListener = ObservationTabListener(holder)
                tabLayout.addOnTabSelectedListener(observationTabListener)

                val editObservers = holder.itemView.findViewById<View>(R.id.ly_edit_observers)
                holder.itemView.findViewById<View>(R.id.et_edit_serie_observer_layout)
                val etObserver = holder.itemView.findViewById<EditText>(R.id.et_edit_serie_observer)
                // A new watcher is made on each bind; the watcher added during an earlier bind is
                // removed first.
                val textWatcher = ObservationTextWatcher(holder, actions)
                // Detaches the watcher from the previous bind of this same EditText so edits are
                // not reported twice.
                observationWatchers.remove(etObserver)?.let { etObserver.removeTextChangedListener(it) }
                // In the hidden state the edit overlay is shown with a shared click listener, the
                // character counter is removed and the hint cleared. No watcher is recorded, so
                // typing is not reported.
                if (holder.isHidden) {
                    editObservers.visibility = View.VISIBLE
                    editObservers.setOnClickListener(EmptyResultClickListener.INSTANCE)
                    etObserver.removeTextChangedListener(textWatcher)
                    holder.itemView.findViewById<View>(R.id.tv_max_characters_observations).visibility = View.GONE
                    etObserver.hint = ""
                } else {
                    editObservers.visibility = View.GONE
                    editObservers.setOnClickListener(null)
                    // The visible state attaches the new watcher and records it so the next bind
                    // can remove it.
                    etObserver.addTextChangedListener(textWatcher)
                    observationWatchers[etObserver] = textWatcher
                }
            }
            is AddElementViewHolder -> {
                val buttonAddElement = holder.itemView.findViewById<View>(R.id.btn_add_new_element)
                val textView = holder.itemView.findViewById<TextView>(R.id.tv_add_new_element)
                // The label is set on every bind, so a recycled row always shows the add-series
                // text.
                textView.text = holder.itemView.context.getString(R.string.btn_txt_add_series)
                // Non-editable rows show a gray button whose tap goes to the close-actions listener
                // instead of adding a serie.
                if (isEditable) {
                    buttonAddElement.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.corporate_color
                        )
                    )
                    buttonAddElement.setOnClickListener(AddSerieClickListener(holder, actions))
                } else {
                    buttonAddElement.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.gray_edit_parameters_active
                        )
                    )
                    buttonAddElement.setOnClickListener(CloseActionsClickListener(actions))
                }
                textView.visibility = if (holder.isHidden) View.GONE else View.VISIBLE
                buttonAddElement.visibility = if (holder.isHidden) View.GONE else View.VISIBLE
                // Text, button and the whole row view all follow isHidden, so a hidden add row
                // takes no space.
                holder.itemView.visibility = if (holder.isHidden) View.GONE else View.VISIBLE
            }
            is SerieViewHolder -> {
                editSerieData?.also {
                    val typeWorkoutId = exercise.idTypeWorkout
                    // Position 0 is the header, so position 1 maps to serie index 0.
                    val position2 = position - 1
                    val serie: EditSerie = it.memberWorkoutDetails!![position2]
                    // For non-standard workouts this subtracts the header, add row and footer, so
                    // with 3 series itemCount 6 gives 3. Standard workouts always get -2, which
                    // keeps the delete button hidden.
                    val countSeries = if (!ExerciseUtils.isStandardWorkout(exercise)) itemCount - 3 else -2
                    // bindPosition receives the adapter position, not the serie index.
                    holder.bindPosition(typeWorkoutId, position)
                    val buttonDeleteSerie = holder.itemView.findViewById<View>(R.id.btn_delete_serie)
                    if (typeWorkoutId in 5..7 && !holder.isHidden) {
                        // With fewer than two series the button is removed, so the last serie
                        // cannot be deleted.
                        if (countSeries < 2) {
                            buttonDeleteSerie.visibility = View.GONE
                        } else {
                            buttonDeleteSerie.visibility = View.VISIBLE

                            // One color tints both the icon and the label, corporate when editable
                            // and gray otherwise.
                            val color = ContextCompat.getColor(
                                holder.itemView.context,
                                if (isEditable) R.color.corporate_color
                                else R.color.gray_edit_parameters_active
                            )

                            buttonDeleteSerie
                                .findViewById<ImageView>(R.id.iv_delete_series)
                                .imageTintList = ColorStateList.valueOf(color)
                            buttonDeleteSerie
                                .findViewById<TextView>(R.id.tv_delete_series)
                                .setTextColor(color)
                            // The listener gets isEditable along with the serie and listener, so
                            // even the gray button still reports taps to it.
                            buttonDeleteSerie.setOnClickListener(
                                ConfirmSerieClickListener(
                                    isEditable, actions, serie
                                )
                            )
                        }
                    } else {
                        buttonDeleteSerie.visibility = View.GONE
                    }

                    // The serie fields are bound after the delete button, in every branch above.
                    holder.bindSerie(
                        typeWorkoutId,
                        serie,
                        isEditable,
                        regionalConfig,
                        timeZoneData,
                        actions
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The when has only an else branch; it just names the inflater for the branches below.
        return when (val inflater = LayoutInflater.from(parent.context)) {
            else -> when (viewType) {
                1 -> {
                    // The header holder is kept and handed back again on later header requests
                    // while its view is detached, so the header keeps its expanded or collapsed
                    // state between layouts.
                    headerViewHolder?.takeIf { it.itemView.parent == null } ?: DetailsState(
                        inflater.inflate(
                            R.layout.content_workout_details_header, parent,
                            false
                        ),
                        isExpanded,
                        false
                    ).also {
                        // Only a newly built header is stored; a reused holder is already in the
                        // field.
                        headerViewHolder = it
                    }
                }
                2 -> {
                    val view = inflater.inflate(
                        R.layout.content_workout_details_footer, parent, false
                    )
                    // The footer gets the observation from editSerieData, or null when there is no
                    // data.
                    FooterViewHolder(editSerieData?.observation, view, isExpanded).also {
                        footerViewHolder = it
                    }
                }
                3 -> {
                    // A new add-row holder is built on every request and gets editSerieData even
                    // when it is null.
                    AddElementViewHolder(
                        editSerieData,
                        inflater.inflate(R.layout.content_add_new_element, parent, false),
                        isExpanded
                    )
                }
                else -> {
                    // Any view type other than 1 to 3 gets a fresh serie holder, sharing the child
                    // FragmentManager and the isExpanded flag.
                    SerieViewHolder(
                        inflater.inflate(R.layout.itemview_edit_serie, parent, false),
                        childFragmentManager,
                        isExpanded
                    )
                }
            }
        }
    }
}
