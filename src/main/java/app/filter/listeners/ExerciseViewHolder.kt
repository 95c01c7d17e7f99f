/*
 * Binds one exercise row. It colors a side strip from the exercise's hex color, fills the title,
 * name, preview image and description, and wires the details card to the action listener. The two
 * option views are found once when the holder is built, and bind looks up the rest on each call.
 * The caller must therefore call bind every time the holder is reused for another exercise.
 */
package app.filter.listeners

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise
import app.calendar.model.ExerciseUtils
import app.training.listeners.ExerciseActionListener
import app.util.FormatUtils

/**
 * regionalConfig is passed to ExerciseUtils when the description text is built.
 */
class ExerciseViewHolder(
    view: View,
    val regionalConfig: RegionalConfigurationDataSettings,
    val isSelectable: Boolean
) : RecyclerView.ViewHolder(view) {

    val detailsButton: View = itemView.findViewById(R.id.btn_show_details)
    val actionsButton: View = itemView.findViewById(R.id.btn_exercise_actions)

    fun bind(exercise: Exercise, actions: ExerciseActionListener) {
        val cardColor = itemView.findViewById<View>(R.id.ly_execution_detail_color)
        val cardColorHex = exercise.colorExecution
        // An empty colorExecution gives the gray_2 resource color. A non-empty value is read as
        // six hex digits with or without a leading #, so "1A2B3C" becomes "#1A2B3C" and "#1A2B3C"
        // is parsed as it is.
        var color: Int = if (cardColorHex.isNotEmpty()) {
            try {
                var hex = cardColorHex.trim()
                val colorInt = if (hex.contains("#") && hex.removePrefix("#")
                        .length == 6
                ) {
                    Color.parseColor(hex)
                } else if (!hex.contains("#") && hex.length == 6) {
                    Color.parseColor("#" + hex)
                } else {
                    // Any other length, such as "#ABC" or an eight-digit value, falls back to
                    // #FFFFFF without being parsed.
                    Color.parseColor("#FFFFFF")
                }
                colorInt ?: Color.parseColor(
                    "#FFFFFF"
                )
            } catch (e: Exception) {
                // Color.parseColor throws IllegalArgumentException on characters that are not hex,
                // such as "GGGGGG", and that case also ends at #FFFFFF.
                Color.parseColor("#FFFFFF")
            }
        } else {
            ContextCompat.getColor(itemView.context, R.color.gray_2)
        }
        cardColor.setBackgroundColor(color)

        val txtTitle = itemView.findViewById<TextView>(R.id.tv_title_execution_type)
        // Workout types 5 through 7 show the exercise's own execution text. Type 13 shows a fixed
        // sport label, and any other type shows the classes label.
        txtTitle.text = when (exercise.idTypeWorkout) {
            in 5..7 -> exercise.execution
            13 -> itemView.context.getString(R.string.txt_sport)
            else -> itemView.context.getString(R.string.txt_sport_center_classes)
        }


        itemView.findViewById<TextView>(R.id.tv_title_training_exercise).text = exercise.exercise

        val urlGif = exercise.urlExerciseImageAlternative
        val imgView = itemView.findViewById<ImageView>(R.id.image_preview_exercise)
        val urlImg = exercise.urlExercise
        // Glide shows urlImg as a thumbnail request while the urlExerciseImageAlternative image
        // loads, then replaces it in the same ImageView.
        Glide.with(imgView)
            .load(urlGif)
            .thumbnail(
                Glide.with(imgView)
                    .load(urlImg))
            .into(imgView)


        val txtInfoExercise = itemView.findViewById<TextView>(R.id.tv_info_training_exercise)
        val exerciseDescription =
            ExerciseUtils.getExerciseDescription(itemView.context, exercise, regionalConfig)
        // INVISIBLE rather than GONE keeps the space the text would take, so the rest of the row
        // does not shift when there is no description.
        if (exerciseDescription.isEmpty()) {
            txtInfoExercise.visibility = View.INVISIBLE
        } else {
            txtInfoExercise.visibility = View.VISIBLE
            txtInfoExercise.text = exerciseDescription
        }

        val optionDetailsName = detailsButton.findViewById<TextView>(R.id.tv_name_option)
        FormatUtils.setTextFromResource(
            itemView,
            R.string.txt_show_details, optionDetailsName
        )
        val optionDetailsButton = detailsButton.findViewById<View>(R.id.cardview_item_option)
        // A fresh listener is set on each bind, so clicks report the exercise last bound to this
        // holder.
        optionDetailsButton.setOnClickListener(
            ExerciseInfoClickListener(
                actions,
                exercise
            )
        )
        // Both option cards get the same light gray background on every bind.
        val optionShowResults = detailsButton.findViewById<CardView>(R.id.cardview_item_option)
        optionShowResults.setCardBackgroundColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    this.itemView.context,
                    R.color.background_item_light_gray
                )
            )
        )

        val optionActionsCardView =
            actionsButton.findViewById<CardView>(R.id.cardview_item_option)
        optionActionsCardView.setCardBackgroundColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    this.itemView.context,
                    R.color.background_item_light_gray
                )
            )
        )


    }

}
