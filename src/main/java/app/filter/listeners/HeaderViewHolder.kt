/*
 * Binds the workout header row. The toolbar back icon reports a dismiss through the action
 * listener, and the toolbar shows the subtitle while the large title shows the title. The goal
 * image loads with the background image as its thumbnail.
 */
package app.filter.listeners

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.proyecto.be24fit.R
import com.zalnerix.common.ui.ToolbarComponent
import app.training.listeners.ExerciseActionListener

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(headerWorkout: HeaderWorkout, actions: ExerciseActionListener) {
        val toolbarComponent = itemView.findViewById<ToolbarComponent>(R.id.toolbar_component)
        val btnDismiss = toolbarComponent.findViewById<ImageView>(R.id.iv_back)
        btnDismiss.setOnClickListener(ActionsDismissClickListener(actions))

        toolbarComponent.setTitle(headerWorkout.subtitle)

        val title = itemView.findViewById<TextView>(R.id.tv_workout_title)
        title.text = headerWorkout.title
        // Visibility is set on every bind, so the title shows no matter what state the reused view
        // was left in.
        title.visibility = View.VISIBLE

        val urlGif = headerWorkout.urlImageGoal
        val urlImg = headerWorkout.urlImageGoalBackground
        val imgView = itemView.findViewById<ImageView>(R.id.image_workout)
        Glide.with(imgView)
            .load(urlGif)
            .thumbnail(
                Glide.with(imgView)
                    .load(urlImg))
            .into(imgView)
    }
}
