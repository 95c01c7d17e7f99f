/*
 * Shows a workout session as a list, with one header row for the goal followed by one card per
 * session. getItemViewType sets the header apart by position 0 alone, and getItemCount adds one
 * row for it. onBindViewHolder chooses its branch by holder class. The header fills the back
 * button, title, goal image and description, and each card maps its position back to sessions with
 * an offset of one. Clicks go to the PageListener or to listeners created with the adapter and row
 * position.
 */
package app.training.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.filter.actions.CategoryViewHolder
import app.filter.actions.CategoryViewHolderAlt
import app.filter.actions.SecondaryActionClickListener
import app.training.listeners.PageListener
import com.bumptech.glide.Glide
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.workout.WorkoutSession
import com.zalnerix.common.ui.ToolbarComponent

class WorkoutSessionAdapter(
    @JvmField val actions: PageListener,
    private val workoutSession: WorkoutSession
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only two layouts exist: FIRST for the header and LAST for every session card, whatever its
     * place in the list.
     */
    private companion object {
        const val FIRST_VIEW_TYPE = 0
        const val LAST_VIEW_TYPE = 1

    }

    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> FIRST_VIEW_TYPE
        else -> LAST_VIEW_TYPE
    }

    /**
     * The extra 1 is the header row, so an empty sessions list still shows the header alone.
     */
    override fun getItemCount(): Int = workoutSession.sessions.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The holder class made here decides which branch onBindViewHolder takes, so view types
        // and holder classes have to stay paired.
        return when (viewType) {
            FIRST_VIEW_TYPE -> {
                val view =
                    layoutInflater.inflate(R.layout.content_sessions_training, parent, false)
                CategoryViewHolder(view)
            }
            else -> {
                val view = layoutInflater.inflate(
                    R.layout.content_card_session_training,
                    parent,
                    false
                )
                CategoryViewHolderAlt(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CategoryViewHolder -> {
                // The back button sits inside ToolbarComponent, so it is found through the toolbar
                // view first.
                holder.itemView.findViewById<ToolbarComponent>(R.id.toolbar_component)
                    .findViewById<ImageView>(R.id.iv_back)
                    .setOnClickListener(SecondaryActionClickListener(actions))
                holder.itemView.findViewById<TextView>(R.id.tv_training_title).text =
                    holder.itemView.context.getString(R.string.txt_routine)
                val urlImageGoalBackground = workoutSession.imageGoalBackground
                val imageView = holder.itemView.findViewById<ImageView>(R.id.image_training)
                val url = workoutSession.urlImageGoalBackground
                // The main request loads imageGoalBackground, and the thumbnail request loads
                // urlImageGoalBackground, which shows while the main image is loading.
                Glide.with(imageView)
                    .load(urlImageGoalBackground)
                    .thumbnail(
                        Glide.with(imageView)
                            .load(url)
                    )
                    .into(imageView)
                holder.itemView.findViewById<TextView>(R.id.tv_training_description).text =
                    workoutSession.objetiveDescription
            }
            is CategoryViewHolderAlt -> {
                // The index is shifted by one to skip the header, so row 1 shows sessions[0]. For
                // example, 2 sessions give 3 rows.
                val item = workoutSession.sessions[position - 1]
                // The session number fills the enumerator string's format argument, not the list
                // position.
                holder.itemView.findViewById<TextView>(R.id.tv_name_session).text =
                    holder.itemView.context.getString(
                        R.string.txt_sessions_enumerator,
                        item.numberSession
                    )
                holder.itemView.findViewById<ImageView>(R.id.iv_status_session).setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.ic_round
                    )
                )
                // The listener captures this adapter and the bind-time position, which includes
                // the header offset.
                holder.itemView.setOnClickListener(RemoveItemClickListener(this, position))
            }
        }
    }
}
