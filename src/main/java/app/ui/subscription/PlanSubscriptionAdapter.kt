/*
 * RecyclerView adapter that shows one row per PlanSubscription in the given list, inflating
 * item_plan_subscription and filling its title view and, when present, its subtitle view.
 */
package app.ui.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.wallet.PlanSubscription

class PlanSubscriptionAdapter(val subscription: ArrayList<PlanSubscription>) :
    RecyclerView.Adapter<PlanSubscriptionViewHolder>() {

    override fun getItemCount(): Int {
        return subscription.size
    }

    override fun onBindViewHolder(holder: PlanSubscriptionViewHolder, position: Int) {
        // The local name shadows the list property, so inside this method subscription means the
        // single item at position.
        val subscription = subscription[position]

        with(holder) {
            itemView.findViewById<TextView>(R.id.tv_plan_active_title).text = subscription.title
            // When subtitle is null the subtitle view is not written and keeps whatever text it
            // already holds.
            subscription.subtitle?.let {
                //Show SubTitle if exists

                itemView.findViewById<TextView>(R.id.tv_plan_active_subtitle).text = it
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): PlanSubscriptionViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // the row's layout params are resolved against it.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_plan_subscription, parent, false)
        return PlanSubscriptionViewHolder(itemView)
    }
}
