/*
 * Fills one exercise row of a RecyclerView with a color strip, a heading chosen by workout type,
 * the title, image and description, and two styled option cards. The caller's ExerciseViewMode
 * decides whether a circuit label shows or the divider is dropped. Each call resets those views
 * first, so a recycled holder keeps nothing from its previous exercise.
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
import app.training.listeners.ExerciseActionListener
import app.calendar.model.ExerciseUtils
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise

class ExerciseViewHolder2(
	view: View,
	private val regionalConfig : RegionalConfigurationDataSettings,
	val detailsEnabled : Boolean
) : RecyclerView.ViewHolder(view) {

	/**
	 * actionsView and detailsButton are separate option layouts, each holding a
	 * cardview_item_option, so that id finds a different card depending on which parent it is
	 * looked up in.
	 */
	val actionsView = view.findViewById<View>(R.id.btn_exercise_actions)
	private val detailsButton = itemView.findViewById<View>(R.id.btn_show_details)

	/**
	 * INIT shows the circuit label, END hides the divider line, and NORMAL keeps the reset
	 * defaults.
	 */
	enum class ExerciseViewMode {
		INIT, NORMAL, END
	}

	fun bindExercise(exercise: Exercise, listener: ExerciseActionListener, viewMode: ExerciseViewMode) {
		val viewColor = itemView.findViewById<View>(R.id.ly_execution_detail_color)
		val execution = exercise.colorExecution
		val colorString= exercise.colorExecution
		if (execution.isNotEmpty()) {
			// Accepts "#RRGGBB" or "RRGGBB"; anything else falls back to white
			try {
				val cleanedColor = colorString.trim().toString()
				// For example, "#1A2B3C" parses as given, "1A2B3C" gets a "#" added, and "#FFF" or
				// "12345" fall to white.
				val color = if (cleanedColor.startsWith("#") && cleanedColor.removePrefix("#").length == 6) {
					Color.parseColor(cleanedColor)
				} else if (!cleanedColor.startsWith("#") && cleanedColor.length == 6) {
					Color.parseColor("#$cleanedColor")
				} else {
					Color.parseColor("#FFFFFF")
				}
				viewColor.setBackgroundColor(color)
			} catch (ex: Exception) {
				viewColor.setBackgroundColor(Color.parseColor("#FFFFFF"))
			}
		} else {
			// An empty color string uses the gray resource, not white.
			viewColor.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.gray_2))
		}
		// Types 5 to 7 show the exercise's own execution text, 13 shows a fixed sport label, and
		// any other type shows the classes label.
		itemView.findViewById<TextView>(R.id.tv_title_execution_type).text = when (exercise.idTypeWorkout) {
			in 5..7 -> exercise.execution
			13 -> itemView.context.getString(R.string.txt_sport)
			else -> itemView.context.getString(R.string.txt_sport_center_classes)
		}
		itemView.findViewById<TextView>(R.id.tv_title_training_exercise).text = exercise.exercise
		val imageExercise = exercise.urlExerciseImageAlternative
		itemView.findViewById<ImageView>(R.id.image_preview_exercise).loadUrl(imageExercise, exercise.urlExercise)

		val tvDescription = itemView.findViewById<TextView>(R.id.tv_info_training_exercise)
		val description = ExerciseUtils.getExerciseDescription(itemView.context, exercise, regionalConfig)
		// The view is hidden but still takes up its space, so rows keep the same height. It is
		// made visible again when a recycled row has a description.
		if (description.isEmpty()) {
			tvDescription.invisible()
		} else {
			tvDescription.visibility = View.VISIBLE
			tvDescription.text = description
		}

		detailsButton.findViewById<TextView>(R.id.tv_name_option).text = itemView.context.getString(R.string.txt_show_details)
		// A new listener is built on each bind, so a tap on a recycled row reports its current
		// exercise.
		detailsButton.findViewById<View>(R.id.cardview_item_option).setOnClickListener(ExerciseDetailClickListener(listener, exercise))
		detailsButton.findViewById<CardView>(R.id.cardview_item_option).setCardBackgroundColor(
			ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.background_item_light_gray))
		)
		actionsView.findViewById<CardView>(R.id.cardview_item_option).setCardBackgroundColor(
			ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.background_item_light_gray))
		)
		// These are reset before the mode switch. Otherwise a row last bound as END would keep its
		// divider hidden when reused as NORMAL.
		val tvCircuit = itemView.findViewById<TextView>(R.id.tv_name_circuit)
		tvCircuit.visibility = View.GONE
		itemView.findViewById<View>(R.id.view_line).visibility = View.VISIBLE
		when (viewMode) {
			ExerciseViewMode.INIT -> {
				tvCircuit.visibility = View.VISIBLE
				tvCircuit.text = itemView.context.getString(R.string.txt_circuit_label, exercise.circuitLaps.toString())
			}
			ExerciseViewMode.NORMAL -> {
			}
			ExerciseViewMode.END -> {
				itemView.findViewById<View>(R.id.view_line).visibility = View.GONE
			}
		}
	}
}
