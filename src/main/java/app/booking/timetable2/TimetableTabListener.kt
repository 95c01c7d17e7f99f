/*
 * Keeps the timetable ViewPager2 in step with the TabLayout by moving the pager to the selected
 * tab's index. Reselecting or leaving a tab does nothing.
 */
package app.booking.timetable2

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.proyecto.be24fit.R
import com.zalnerix.timetablebooking.ui.fragment.MainTimetableBookingFragment

class TimetableTabListener(private val fragment: MainTimetableBookingFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // requireView throws IllegalStateException if the fragment has no view when a tab is
        // selected.
        val vpTabs: ViewPager2 =
            fragment.requireView().findViewById(R.id.view_pager_timetable_booking)
        vpTabs.setCurrentItem(tab.position)
    }
}
