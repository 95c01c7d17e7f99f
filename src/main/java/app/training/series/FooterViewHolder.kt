/*
 * Holds the observation footer: it fills the edit text with the initial observation and shows
 * either the exercise description or the muscle group details. debounceTimer is shared with
 * ObservationTextWatcher, which replaces it on each edit. The loading callbacks post tasks to the
 * main looper instead of touching views directly.
 */
package app.training.series

import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.training.addreplace.listeners.MuscleGroupFragment
import app.training.listeners.VisibilityListener
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.Exercise
import java.util.Timer

/**
 * Holder for training observation.
 * It contain exercise details and a text edit with observations
 */
class FooterViewHolder(
    observation: String?,
    view: View,
    val isHidden: Boolean = false
) : RecyclerView.ViewHolder(view), VisibilityListener {

    /**
     * Owned by ObservationTextWatcher: each edit cancels the current timer and replaces it, so at
     * most one report is pending.
     */
    var debounceTimer: Timer? = null

    init {
        val editText = itemView.findViewById<EditText>(R.id.et_edit_serie_observer)
        // A null observation leaves the field empty.
        editText.setText(observation)
    }

    /**
     * Set the exercise values.
     > [exercise] exercise set
     */
    fun bindExercise(exercise: Exercise) {

        // A null, empty or single "." description is replaced by the placeholder text. The elvis
        // after the check only satisfies nullability.
        val showDescriptionExercise:String =
            if (exercise.exerciseDescription.isNullOrEmpty() || exercise.exerciseDescription == "."){
                itemView.context.getString(R.string.txt_not_description_exercise)
            } else {
                exercise.exerciseDescription ?: itemView.context.getString(R.string.txt_not_description_exercise)
            }

        /** Show description muscle*/
        itemView.findViewById<TextView>(R.id.tv_description_muscle).text =
            showDescriptionExercise

        // Only a positive group id shows muscle info. Zero or a negative id hides the info layout,
        // the image and the header.
        if (exercise.idGroupMuscle > 0) {
            itemView.findViewById<TextView>(R.id.tv_group_muscle_label_title).text =
                exercise.groupMuscleSet
            itemView.findViewById<TextView>(R.id.tv_group_muscle).text =
                exercise.groupMuscle
            // Two layers: the img_todos base with the group's own drawable on top. Ids missing
            // from muscleDrawablesById fall back to img_todos, so both layers are the same image.
            val drawable = LayerDrawable(
                arrayOf(
                    ContextCompat.getDrawable(itemView.context, R.drawable.img_todos),
                    ContextCompat.getDrawable(
                        itemView.context,
                        MuscleGroupFragment.muscleDrawablesById.getOrElse(exercise.idGroupMuscle) {
                            R.drawable.img_todos
                        }
                    )
                )
            )
            itemView.findViewById<ImageView>(R.id.iv_group_muscle).apply {
                setImageDrawable(drawable)
            }
        } else {
            itemView.findViewById<View>(R.id.ly_info_group_muscle).visibility = View.GONE
            itemView.findViewById<View>(R.id.iv_group_muscle).visibility = View.GONE
            itemView.findViewById<View>(R.id.tv_group_muscle_header).visibility = View.GONE
        }
    }

    /**
     * Set the loading state to the view.
     *> [isLoading] is loading
     */
    override fun setLoading(isLoading: Boolean) {
        // The result task runs 500 ms later on the main thread, and each call posts a separate
        // task.
        Handler(Looper.getMainLooper())
            .postDelayed(ObservationsResultTask(this, isLoading), 500L)
    }

    override fun onRetry() {

        // Posted without delay, so the loading state shows on the next main-loop pass.
        Handler(Looper.getMainLooper()).post(ShowObservationsLoadingTask(this))

    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
