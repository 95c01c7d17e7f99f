package app.training.series

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.proyecto.be24fit.R

class ObservationTabListener(private val holder: FooterViewHolder) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab changes nothing. When the position is 0 the description shows, and any other value shows
        // the muscle group. The two layouts are never visible together.
        if (tab?.position == 0) {
            holder.itemView.findViewById<View>(R.id.ly_group_mucle).visibility = View.GONE
            holder.itemView.findViewById<View>(R.id.ly_tab_description).visibility = View.VISIBLE
        } else if (tab != null) {
            holder.itemView.findViewById<View>(R.id.ly_tab_description).visibility = View.GONE
            holder.itemView.findViewById<View>(R.id.ly_group_mucle).visibility = View.VISIBLE
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
}
