/*
 * When a tab is selected, swaps the child fragment in frame_main_wallet for the fragment paired
 * with that tab's position in WalletFragment.tabFragments.
 */
package app.wallet.ui

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.proyecto.be24fit.R
import com.zalnerix.wallet.fragment.WalletFragment

class WalletTabSelectedListener(private val fragment: WalletFragment) :
        TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            // A null tab is ignored; a position with no entry in tabFragments throws.
            replaceActiveFragment(fragment.tabFragments[tab.position].second)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        return
    }

    /**
     * Reselecting a tab does not replace the fragment again.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        return
    }

    private fun replaceActiveFragment(newFragment: Fragment) {
        fragment.childFragmentManager.beginTransaction()
                .replace(R.id.frame_main_wallet, newFragment)
                .commit()
    }
}
