/*
 * The wallet's two tabs are backed by fragments kept in tabFragments, in tab order, and the index
 * of a selected tab matches its index in that list. onViewCreated sets navController, wires the
 * header's QR button, adds the tabs without selecting them, and then selects the default. That one
 * selection is the first event WalletTabSelectedListener receives.
 */
package com.zalnerix.wallet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.wallet.ui.LoyaltyFragment
import app.wallet.ui.PlansCreditsFragment
import app.wallet.ui.QrClickListener
import app.wallet.ui.WalletTabSelectedListener
import com.google.android.material.tabs.TabLayout
import com.proyecto.be24fit.R
import com.zalnerix.commonfunctions.ui.HeaderAssistant

/**
 * The wallet: a tab for plans and credits and one for loyalty points; the selected tab's fragment
 * is shown in frame_main_wallet. The header's QR button opens the QR screen.
 */
class WalletFragment : Fragment() {

    companion object {
        /**
         * Index of the tab selected on start: 0 is plans and credits.
         */
        const val DEFAULT_ARG = 0
    }

    /**
     * Set in onViewCreated; code holding this fragment must not use it before then.
     */
    lateinit var navController: NavController

    /** Tab titles with their fragments, in the order of the tabs. */
    val tabFragments: List<Pair<String, Fragment>> by lazy(LazyThreadSafetyMode.NONE) {
        // Built on first use, when getString can run, and without locking because only the main
        // thread reads it; the two fragments are made once per WalletFragment and reused if the
        // view is recreated.
        listOf(
            getString(R.string.txt_plans_credits_tab) to PlansCreditsFragment(),
            getString(R.string.txt_loyalty_tab) to LoyaltyFragment()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_wallet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        view.findViewById<HeaderAssistant>(R.id.header_assistant_wallet)
            .setOnClickLeftListener(QrClickListener(this))

        val tabs = view.findViewById<TabLayout>(R.id.tab_layout_wallet)
        tabs.addOnTabSelectedListener(WalletTabSelectedListener(this))
        // Tabs are added unselected (false), so no selection event fires while the list is only
        // half built.
        tabFragments.forEach { (title, _) -> tabs.addTab(tabs.newTab().setText(title), false) }
        tabs.getTabAt(DEFAULT_ARG)?.select()
    }
}
