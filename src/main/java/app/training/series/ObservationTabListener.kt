package app.training.series

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.proyecto.be24fit.R

class ObservationTabListener(private val holder: FooterViewHolder) : TabLayout.d {

    override fun c(tab: TabLayout.g?) {
        // A null tab changes nothing. When d is 0 the description shows, and any other value shows
        // the muscle group. The two layouts are never visible together.
        if (tab?.d == 0) {
            holder.itemView.findViewById<View>(R.id.ly_group_mucle).visibility = View.GONE
            holder.itemView.findViewById<View>(R.id.ly_tab_description).visibility = View.VISIBLE
        } else if (tab != null) {
            holder.itemView.findViewById<View>(R.id.ly_tab_description).visibility = View.GONE
            holder.itemView.findViewById<View>(R.id.ly_group_mucle).visibility = View.VISIBLE
        }
    }

    override fun a(tab: TabLayout.g?) {}

    override fun b(tab: TabLayout.g?) {}
}
