/*
 * Pager adapter over a fixed list of title-and-fragment pairs. The page count equals the list
 * size, and each position returns the fragment already built at that index.
 */
package app.qr.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabsPagerAdapter(fragmentManager: FragmentManager,
                       lifecycle: Lifecycle,
                       private val tabs: ArrayList<Pair<String, Fragment>>)
    : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = tabs.size
    /**
     * Returns the same instance every time; the title in each pair is not used here.
     */
    override fun createFragment(position: Int): Fragment = tabs[position].second
}
