/*
 * Feeds ViewPager2 one page per given fragment, using the parent fragment's child fragment manager
 * and lifecycle.
 */
package app.booking.detail

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TimetableTabsAdapter(
    fragmentParent: Fragment,
    listTabs: ArrayList<Fragment>,
) : FragmentStateAdapter(fragmentParent.childFragmentManager, fragmentParent.lifecycle) {

    private val tabs: ArrayList<Fragment> = listTabs

    override fun getItemCount() = tabs.size

    override fun createFragment(position: Int) = tabs[position]
}
