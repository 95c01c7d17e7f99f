/*
 * Whenever a tab is selected, this replaces the child fragment shown in the external activity
 * container with the list entry at that tab's position. Unselecting or reselecting a tab leaves
 * the current fragment as it is.
 */
package zenvitro.ui

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.proyecto.be24fit.R
import com.zalnerix.zenvitro.ui.fragment.ExternalActivityFragment

class ExternalActivityTabListener(
    private val fragment: ExternalActivityFragment,
    private val fragments: ArrayList<Fragment>,
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            fragment.childFragmentManager.beginTransaction()
                .replace(
                    R.id.fragments_external_activity,
                    fragments[tab.position]
                )
                .commit()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
}
