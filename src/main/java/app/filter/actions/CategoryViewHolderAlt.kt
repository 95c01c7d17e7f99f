/*
 * Binds one workout session card: the session number formatted into an enumerator string, and a
 * status icon chosen from sessionState.
 */
package app.filter.actions

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.sessions.MemberWorkoutSession

class CategoryViewHolderAlt(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * A session card: its number, and a check when it is finished (sessionState 0).
     */
    fun bind(session: MemberWorkoutSession, formatDate: String) {
        // Example: numberSession 3 is passed as the format argument of txt_sessions_enumerator.
        itemView.findViewById<TextView>(R.id.tv_name_session).text =
            itemView.context.getString(R.string.txt_sessions_enumerator, session.numberSession)
        // Any sessionState other than 0, such as 1, shows the plain round icon.
        itemView.findViewById<ImageView>(R.id.iv_status_session).setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                if (session.sessionState == 0) R.drawable.ic_check_circle_green else R.drawable.ic_round
            )
        )
    }
}
