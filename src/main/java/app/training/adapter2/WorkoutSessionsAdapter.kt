/*
 * Shows a workout resume in row 0 and each session after it, with session i at adapter position i
 * + 1. Row 0 binds resume and actions in a CategoryViewHolder; session rows bind the session with
 * formatDate and pass their session index to actions.onPageSelected when clicked.
 */
package app.training.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.filter.actions.CategoryViewHolder
import app.filter.actions.CategoryViewHolderAlt
import app.training.listeners.PageListener
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.sessions.MemberWorkoutResume
import com.zalnerix.common.entities.api.training.sessions.MemberWorkoutSession

class WorkoutSessionsAdapter(
    private val resume: MemberWorkoutResume,
    private val sessions: List<MemberWorkoutSession>,
    @JvmField val actions: PageListener,
    private val formatDate: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var firstUnfinishedPosition = sessions.indexOfFirst { it.sessionState != 0 } + 1

    /**
     * The extra row is the resume, shown even when sessions is empty.
     */
    override fun getItemCount(): Int {
        return sessions.size + 1
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is CategoryViewHolder -> {
                viewHolder.bind(resume, actions)
            }

            else -> {
                // Any holder that is not a CategoryViewHolder is cast here; onCreateViewHolder
                // builds only these two types.
                viewHolder as CategoryViewHolderAlt
                val session = sessions[position - 1]
                viewHolder.bind(session, formatDate)
                viewHolder.itemView.setOnClickListener {
                    // The adapter position includes the resume row, so the session index is
                    // position - 1. The captured value is the one from bind time.
                    actions.onPageSelected(position - 1)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> CategoryViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.content_sessions_training, parent, false)
            )

            else -> CategoryViewHolderAlt(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.content_card_session_training, parent, false)
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

}
