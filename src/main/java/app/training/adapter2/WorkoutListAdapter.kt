/*
 * Shows one workout as a header row, one row per exercise and a trailing add row, so a row's
 * adapter position is its exercise index plus one. getItemViewType picks the row kind from the
 * position, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it,
 * choosing status icons, option tint and click listeners from editMode and optionsEnabled. The
 * exercises list is public and mutable. removeExercise and updateExercise change it and then
 * notify the adapter, adding one to each index to step past the header.
 */
package app.training.adapter2

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.filter.listeners.CloseExerciseClickListener
import app.filter.listeners.CloseEditedExerciseClickListener
import app.filter.listeners.CloseExercisesClickListener
import app.filter.listeners.ExerciseMenuClickListener
import app.filter.listeners.ExerciseOptionsClickListener
import app.filter.listeners.ExerciseViewHolder
import app.filter.listeners.ExerciseViewHolder2
import app.filter.listeners.ExerciseViewHolder2.ExerciseViewMode
import app.filter.listeners.ExpandExercisesClickListener
import app.filter.listeners.HeaderViewHolder
import app.filter.listeners.HeaderWorkout
import app.filter.listeners.SimpleViewHolder
import app.training.listeners.ExerciseEditListener
import app.util.FormatUtils
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise

/**
 * editMode and optionsEnabled decide the option button's tint and listener in each exercise row,
 * and editMode also drives the add row. isReadOnly is only passed on to the view holders it
 * creates.
 */
class WorkoutListAdapter(
    private val editMode: Boolean, // Edición activa
    private val headerWorkout: HeaderWorkout, // Datos de las cabeceras
    @JvmField val exercises: ArrayList<Exercise>,
    @JvmField val actions: ExerciseEditListener,
    private val regionalConfig: RegionalConfigurationDataSettings,
    private val optionsEnabled: Boolean,
    private val isReadOnly: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes only need to be distinct. onCreateViewHolder sends any code other than
     * header, add or group to the plain exercise layout.
     */
    companion object {
        private const val TYPE_HEADER = 0    // Cabecera
        private const val TYPE_EXERCISE = 1  // Ejercicio normal
        private const val TYPE_EXERCISE_GROUP = 3 // Ejercicio de circuito
        private const val TYPE_ADD = 2       // Añadir ejercicios
    }


    /**
     * Two rows more than the list: the header at 0 and the add row last. With 3 exercises there
     * are 5 rows: header 0, exercises 1 to 3, add row 4. An empty list still shows 2 rows.
     */
    override fun getItemCount() = exercises.size + 2

    /**
     * The header and add checks must run before the list lookup. With 3 exercises, position 4
     * would read exercises[3] and go out of bounds.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> TYPE_HEADER
            position == itemCount - 1 -> TYPE_ADD
            // Exercises flagged isCircuit get the circuit layout, and all others get the plain
            // one.
            exercises[position - 1].isCircuit -> TYPE_EXERCISE_GROUP
            else -> TYPE_EXERCISE
        }
    }

    /**
     * Dispatch is by the holder's runtime class, not by view type, and the first matching branch
     * wins.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind(headerWorkout, actions)
            is ExerciseViewHolder2 -> {
                val editModeLocal = editMode
                val exercise = exercises[position - 1]
                // itemCount - 2 is both the last exercise row's position and exercises.size, for
                // example 3 with 3 exercises.
                val lastPosition = itemCount - 2
                val actionsLocal = actions
                val optionsEnabledLocal = optionsEnabled

                // Places the row within a run of neighbouring exercises that share idCircuit. It
                // is INIT unless a previous exercise exists with the same idCircuit and either
                // this one is not a circuit or the previous one is. Past that test, it is NORMAL
                // when the next exercise (index position) exists, shares the idCircuit and is a
                // circuit, and END otherwise. Example: A, B and C are all circuits with idCircuit
                // 7 at positions 1 to 3. A is INIT because position - 2 is -1, B is NORMAL, and C
                // is END because 3 < 3 fails.
                val positionActionsViewHolder = when {
                    position - 2 >= 0 &&
                            exercises[position - 1].idCircuit == exercises[position - 2].idCircuit &&
                            (!exercises[position - 1].isCircuit || exercises[position - 2].isCircuit) -> {
                        if (position < exercises.size &&
                            exercises[position - 1].idCircuit == exercises[position].idCircuit &&
                            exercises[position].isCircuit) ExerciseViewMode.NORMAL else ExerciseViewMode.END
                    }
                    else -> ExerciseViewMode.INIT
                }

                holder.bindExercise(exercise, actionsLocal, positionActionsViewHolder)

                // Completion wins over cancellation. Completed with a validation date shows the
                // green check, completed without one shows the plain round icon, and a
                // cancellation date is only checked when not completed. isNullOrEmpty treats an
                // empty date string as missing.
                holder.itemView.findViewById<ImageView>(R.id.iv_status_exercise).setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        when {
                            exercise.isCompleted && !exercise.dateValidation.isNullOrEmpty() -> R.drawable.ic_check_circle_green
                            exercise.isCompleted && exercise.dateValidation.isNullOrEmpty() -> R.drawable.ic_round
                            !exercise.dateCancelation.isNullOrEmpty() -> R.drawable.ic_canceled_red
                            else -> R.drawable.ic_round
                        }
                    )
                )
                // The icon, tint and click listener are set on every bind because recycled holders
                // keep what their previous exercise left.
                holder.actionsView.findViewById<ImageView>(R.id.iv_icon_option)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.ic_more_horz
                        )
                    )


                // View mode with options enabled gives a gray tint and a close listener. Edit
                // mode, or disabled options, gives the corporate tint and an options listener that
                // receives the exercise, the last row position and the edit flag.
                if (!editModeLocal && optionsEnabledLocal) {
                    holder.actionsView.findViewById<ImageView>(R.id.iv_icon_option)
                        .imageTintList = ContextCompat.getColorStateList(
                        holder.itemView.context,
                        R.color.gray_edit_parameters_active
                    )

                    // While the holder's detailsEnabled is set, the action view is disabled and no
                    // new close listener is attached.
                    if (!holder.detailsEnabled) {
                        holder.actionsView.findViewById<View>(R.id.cardview_item_option)
                            .setOnClickListener(
                                CloseExerciseClickListener(
                                    actionsLocal
                                )
                            )
                        holder.actionsView.isEnabled = true
                    } else {
                        holder.actionsView.isEnabled = false
                    }
                } else {
                    holder.actionsView.findViewById<ImageView>(R.id.iv_icon_option)
                        .imageTintList = ContextCompat.getColorStateList(
                        holder.itemView.context,
                        R.color.corporate_color
                    )
                    holder.actionsView.findViewById<View>(R.id.cardview_item_option)
                        .setOnClickListener(
                            ExerciseOptionsClickListener(
                                actionsLocal,
                                exercise,
                                lastPosition,
                                editModeLocal
                            )
                        )
                }
                // The listener keeps the position as it was at bind time. removeExercise rebinds
                // the following rows so these positions stay current.
                holder.itemView.setOnClickListener(ExerciseClickListener(this, position))
            }
            is ExerciseViewHolder -> {
                val editModeLocal = editMode
                val exercise = exercises[position - 1]
                val lastPosition = itemCount - 2
                val actionsLocal = actions
                val optionsEnabledLocal = optionsEnabled


                holder.bind(exercise, actionsLocal)

                holder.itemView.findViewById<ImageView>(R.id.iv_status_exercise).setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        when {
                            exercise.isCompleted && !exercise.dateValidation.isNullOrEmpty() -> R.drawable.ic_check_circle_green
                            exercise.isCompleted && exercise.dateValidation.isNullOrEmpty() -> R.drawable.ic_round
                            !exercise.dateCancelation.isNullOrEmpty() -> R.drawable.ic_canceled_red
                            else -> R.drawable.ic_round
                        }
                    )
                )
                holder.actionsButton.findViewById<ImageView>(R.id.iv_icon_option)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.ic_more_horz
                        )
                    )


                if (!editModeLocal && optionsEnabledLocal) {
                    holder.actionsButton.findViewById<ImageView>(R.id.iv_icon_option)
                        .imageTintList = ContextCompat.getColorStateList(
                        holder.itemView.context,
                        R.color.gray_edit_parameters_active
                    )

                    // isSelectable plays the role detailsEnabled has for circuit rows: when set,
                    // the button is disabled.
                    if (!holder.isSelectable) {
                        holder.actionsButton.findViewById<View>(R.id.cardview_item_option)
                            .setOnClickListener(
                                CloseEditedExerciseClickListener(
                                    actionsLocal
                                )
                            )
                        holder.actionsButton.isEnabled = true
                    } else {
                        holder.actionsButton.isEnabled = false
                    }
                } else {
                    holder.actionsButton.findViewById<ImageView>(R.id.iv_icon_option)
                        .imageTintList = ContextCompat.getColorStateList(
                        holder.itemView.context,
                        R.color.corporate_color
                    )
                    holder.actionsButton.findViewById<View>(R.id.cardview_item_option)
                        .setOnClickListener(
                            ExerciseMenuClickListener(
                                actionsLocal,
                                exercise,
                                lastPosition,
                                editModeLocal
                            )
                        )
                }
                holder.itemView.setOnClickListener(ExerciseRowClickListener(this, position))
            }
            is SimpleViewHolder -> {

                // Add row: edit mode gives the corporate tint and the expand listener, and
                // otherwise it gets the gray tint and the close listener.
                val editModeLocal = editMode
                val actionsLocal = actions

                val btnAddNewElement =
                    holder.itemView.findViewById<View>(R.id.btn_add_new_element)
                val tvAddNewElement =
                    holder.itemView.findViewById<TextView>(R.id.tv_add_new_element)

                // The label text is set again on every bind along with the rest of the row.
                FormatUtils.setTextFromResource(holder.itemView, R.string.txt_btn_add, tvAddNewElement)

                if (editModeLocal) {
                    btnAddNewElement.backgroundTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.corporate_color
                            )
                        )
                    btnAddNewElement.setOnClickListener(ExpandExercisesClickListener(actionsLocal))
                } else {
                    btnAddNewElement.backgroundTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.gray_edit_parameters_active
                            )
                        )
                    btnAddNewElement.setOnClickListener(
                        CloseExercisesClickListener(
                            actionsLocal
                        )
                    )
                }

                // When the holder is selected, both the label and the button are hidden, and then
                // the whole row is hidden too.
                if (holder.selected) {
                    tvAddNewElement.visibility = View.GONE
                    btnAddNewElement.visibility = View.GONE
                } else {
                    tvAddNewElement.visibility = View.VISIBLE
                    btnAddNewElement.visibility = View.VISIBLE
                }

                if (holder.selected) {
                    holder.itemView.visibility = View.GONE
                } else {
                    holder.itemView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Each view type maps to its own layout. Both exercise holders receive regionalConfig and
     * isReadOnly, the add row receives only isReadOnly, and the header gets just its view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                HeaderViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.content_exercise_list_header, parent, false
                    )
                )
            }

            TYPE_ADD -> {
                SimpleViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.content_add_new_element, parent, false
                    ), isReadOnly
                )
            }

            TYPE_EXERCISE_GROUP -> {
                ExerciseViewHolder2(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_unit_circuit_training_exercise, parent, false
                    ), regionalConfig, isReadOnly
                )
            }

            else -> {
                ExerciseViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_unit_training_exercise, parent, false
                    ), regionalConfig, isReadOnly
                )
            }
        }
    }

    /**
     * The index is looked up before removal, because the list shifts afterwards. Nothing is
     * notified when no exercise with that idExerciseDetail is found.
     */
    fun removeExercise(exercise: Exercise) {
        val exerciseIndex = indexOfExercise(exercise)
        exercises.remove(exercise)
        if (exerciseIndex >= 0) {
            // The removed row sits at index + 1 because of the header. The range update then
            // rebinds every row from the first exercise through the add row. Example: after
            // removing one of 3 exercises, itemCount is 4, so positions 1 to 3 are rebound, which
            // refreshes circuit view modes and stored click positions.
            notifyItemRangeRemoved(exerciseIndex + 1, 1)
            notifyItemRangeChanged(1, itemCount - 1)
        }
    }

    /**
     * Linear search on idExerciseDetail that returns the first match's list index, not its adapter
     * position, or -1. The return inside the inline forEachIndexed exits the whole function.
     */
    fun indexOfExercise(exercise: Exercise): Int {
        exercises.forEachIndexed { index, element ->
            if (element.idExerciseDetail == exercise.idExerciseDetail) {
                return index
            }
        }
        return -1
    }

    /**
     * Only the completion, cancellation and validation fields are copied into the stored exercise,
     * so other fields keep their old values. Index 0 refreshes row 1 so its status icon is
     * redrawn, and an unknown exercise changes nothing.
     */
    fun updateExercise(exercise: Exercise) {
        val index = indexOfExercise(exercise)
        if (index >= 0) {
            with(exercises[index]) {
                isCompleted = exercise.isCompleted
                dateCancelation = exercise.dateCancelation
                dateValidation = exercise.dateValidation
            }
            notifyItemChanged(index + 1)
        }
    }
}
