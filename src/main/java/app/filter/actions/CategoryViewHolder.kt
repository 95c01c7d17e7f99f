/*
 * Binds the header row of a member's workout plan: a fixed title, the goal image loaded with
 * Glide, and the goal text. Its back arrow is wired to a SecondaryActionClickListener that wraps
 * the PageListener.
 */
package app.filter.actions

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import app.training.listeners.PageListener
import com.bumptech.glide.Glide
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.sessions.MemberWorkoutResume
import com.zalnerix.common.ui.ToolbarComponent

class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The plan's header: goal and its image; the back arrow resets the pages.
     */
    fun bind(resume: MemberWorkoutResume, actions: PageListener) {
        // The arrow is looked up inside the ToolbarComponent, so the row layout must contain
        // toolbar_component with iv_back inside it.
        itemView.findViewById<ToolbarComponent>(R.id.toolbar_component)
            .findViewById<ImageView>(R.id.iv_back)
            .setOnClickListener(SecondaryActionClickListener(actions))
        // The title always comes from the string resource, never from resume.
        itemView.findViewById<TextView>(R.id.tv_training_title).text =
            itemView.context.getString(R.string.txt_my_routine)
        val imageView = itemView.findViewById<ImageView>(R.id.image_training)
        Glide.with(imageView).load(resume.urlImageGoal).into(imageView)
        itemView.findViewById<TextView>(R.id.tv_training_description).text = resume.goal
    }
}
