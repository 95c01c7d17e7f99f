/*
 * Shows a workout's exercises as a scrolling list, with a header row first and an "add" row last.
 * getItemCount and getItemViewType split the rows by position, and onCreateViewHolder builds a
 * holder for each view type. onBindViewHolder chooses its work by the holder's class and maps row
 * positions back to the exercises list with an offset of one. Circuit rows also look at their
 * neighbours in the list to decide whether they start, continue or end a circuit block. All click
 * handling goes through the shared ExerciseActionListener.
 */
package app.training.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.filter.listeners.CloseExerciseActionClickListener
import app.filter.listeners.CloseSelectedExerciseClickListener
import app.filter.listeners.CloseExercisesActionClickListener
import app.filter.listeners.ExerciseViewHolder
import app.filter.listeners.ExerciseViewHolder2
import app.filter.listeners.HeaderViewHolder
import app.filter.listeners.HeaderWorkout
import app.filter.listeners.SimpleViewHolder
import app.training.listeners.ExerciseActionListener
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise

/**
 * Row positions are header at 0, exercises at 1 to exercises.size, and the add row at
 * exercises.size + 1. Callers that change exercises have to notify the adapter, because the counts
 * and indexes are read again on every call.
 */
class ExerciseListAdapter(
    private val headerWorkout: HeaderWorkout,
    @JvmField val exercises: ArrayList<Exercise>,
    @JvmField val actions: ExerciseActionListener,
    private val regionalConfig: RegionalConfigurationDataSettings
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position 0 is checked before itemCount - 1, and itemCount is at least 2, so the two special
     * rows never clash. For example, 3 exercises give 5 rows: 0 is the header, 4 is the add row,
     * and rows 1 to 3 read exercises[0..2]. An empty list gives just the header at 0 and the add
     * row at 1.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> HEADER_ITEM_VIEW_TYPE
        itemCount - 1 -> ADD_ITEM_VIEW_TYPE
        else -> if (exercises[position - 1].isCircuit) CIRCUIT_VIEW_TYPE else ITEM_VIEW_TYPE
    }

    /**
     * The extra 2 counts the header row and the add row, so the exercises list is never indexed
     * for those two positions.
     */
    override fun getItemCount(): Int = exercises.size + 2

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Each view type gets its own layout and holder class, and onBindViewHolder depends on
        // these exact holder classes to pick its branch.
        return when (viewType) {
            HEADER_ITEM_VIEW_TYPE -> {
                val view =
                    layoutInflater.inflate(R.layout.content_exercise_list_header, parent, false)
                HeaderViewHolder(view)
            }
            ADD_ITEM_VIEW_TYPE -> {
                val view = layoutInflater.inflate(R.layout.content_add_new_element, parent, false)
                SimpleViewHolder(view)
            }
            CIRCUIT_VIEW_TYPE -> {
                val view = layoutInflater.inflate(
                    R.layout.item_unit_circuit_training_exercise,
                    parent,
                    false
                )
                // Circuit rows use ExerciseViewHolder2, which onBindViewHolder gives a position
                // mode through bindExercise.
                ExerciseViewHolder2(view, regionalConfig, false)
            }
            else -> {
                val view = layoutInflater.inflate(R.layout.item_unit_training_exercise, parent, false)
                ExerciseViewHolder(view, regionalConfig, false)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is HeaderViewHolder -> {
                viewHolder.bind(headerWorkout, actions)
            }
            is SimpleViewHolder -> {
                val addButton = viewHolder.itemView.findViewById<View>(R.id.btn_add_new_element)
                val textAdd =
                    viewHolder.itemView.findViewById<TextView>(R.id.tv_add_new_element)
                textAdd.text = viewHolder.itemView.context.getString(R.string.txt_btn_add)
                addButton.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        viewHolder.itemView.context,
                        R.color.gray_edit_parameters_active
                    )
                )
                addButton.setOnClickListener(CloseExercisesActionClickListener(actions))
            }
            is ExerciseViewHolder2 -> {
                // The index is shifted by one to skip the header, so row 1 reads exercises[0].
                val index = position - 1
                val item = exercises[index]
                // A circuit block starts where the circuit id changes, continues while the next
                // exercise shares the id and is a circuit, and ends otherwise.
                val mode =
                    when {
                        (index - 1 < 0) ||
                                exercises[index].idCircuit != exercises[index - 1].idCircuit ||
                                (exercises[index].isCircuit && !exercises[index - 1].isCircuit) -> {
                            // When index is 0, the first test is true, so the || stops there and
                            // exercises[-1] is never read. Example with idCircuit A, A, A, all
                            // circuits: index 0 gives INIT, 1 gives NORMAL, 2 gives END. A lone
                            // circuit exercise between different ids gets INIT and not END,
                            // because the first branch wins.
                            ExerciseViewHolder2.ExerciseViewMode.INIT
                        }
                        (index + 1 < exercises.size) &&
                                exercises[index].idCircuit == exercises[index + 1].idCircuit &&
                                exercises[index + 1].isCircuit -> {
                            // The index + 1 < size test comes first, so the last exercise never
                            // reads past the end of the list and falls through to END.
                            ExerciseViewHolder2.ExerciseViewMode.NORMAL
                        }
                        else -> {
                            ExerciseViewHolder2.ExerciseViewMode.END
                        }
                    }
                // The status and option icons are set after this call, so they take effect over
                // anything bindExercise sets on the same views.
                viewHolder.bindExercise(item, actions, mode)
                viewHolder.itemView.findViewById<ImageView>(R.id.iv_status_exercise)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            viewHolder.itemView.context,
                            R.drawable.ic_round
                        )
                    )
                viewHolder.actionsView.findViewById<ImageView>(R.id.iv_icon_option)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            viewHolder.itemView.context,
                            R.drawable.ic_more_horz
                        )
                    )
                viewHolder.actionsView.findViewById<ImageView>(R.id.iv_icon_option)
                    .imageTintList = ContextCompat.getColorStateList(
                    viewHolder.itemView.context,
                    R.color.gray_edit_parameters_active
                )
                // Listeners are set again on every bind because holders are recycled, and a new
                // listener captures the current position.
                viewHolder.actionsView.findViewById<View>(R.id.cardview_item_option)
                    .setOnClickListener(CloseExerciseActionClickListener(actions))
                viewHolder.itemView.setOnClickListener(
                    ExerciseDetailsClickListener(this, position)
                )
            }
            else -> {
                // This cast holds because the else branch of onCreateViewHolder builds only
                // ExerciseViewHolder.
                viewHolder as ExerciseViewHolder
                val item = exercises[position - 1]
                viewHolder.bind(item, actions)
                viewHolder.itemView.findViewById<ImageView>(R.id.iv_status_exercise)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            viewHolder.itemView.context,
                            R.drawable.ic_round
                        )
                    )
                // Plain rows reach the option icon through actionsButton, while circuit rows use
                // actionsView.
                viewHolder.actionsButton.findViewById<ImageView>(R.id.iv_icon_option)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            viewHolder.itemView.context,
                            R.drawable.ic_more_horz
                        )
                    )
                viewHolder.actionsButton.findViewById<ImageView>(R.id.iv_icon_option)
                    .imageTintList = ContextCompat.getColorStateList(
                    viewHolder.itemView.context,
                    R.color.gray_edit_parameters_active
                )
                // Plain rows use CloseSelectedExerciseClickListener, while circuit rows use
                // CloseExerciseActionClickListener.
                viewHolder.actionsButton.findViewById<View>(R.id.cardview_item_option)
                    .setOnClickListener(CloseSelectedExerciseClickListener(actions))
                viewHolder.itemView.setOnClickListener(
                    ExerciseShowClickListener(this, position)
                )
            }
        }
    }

    /**
     * These view types only need to be distinct. Any value that is not header, add or circuit goes
     * to the plain exercise layout.
     */
    companion object {
        private const val ADD_ITEM_VIEW_TYPE = 2
        private const val CIRCUIT_VIEW_TYPE = 3
        private const val HEADER_ITEM_VIEW_TYPE = 0
        private const val ITEM_VIEW_TYPE = 1
    }
}
