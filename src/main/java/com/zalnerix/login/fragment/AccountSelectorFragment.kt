/*
 * Lets the user pick one of the duplicate accounts passed in as navigation arguments. The list
 * adapter reports a tap through onAccountSelected, which stores the choice and enables the access
 * button. The button's click listener and the status observer are separate objects built with this
 * fragment. Navigation events from the view model reach statusObserver only while the view exists.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.common.livedata.DialogTimer
import app.center.list.AccountSelectListener
import app.center.list.AccountSelectorAdapter
import app.login.ui.AccountSelectorFragmentArgs
import app.login.ui.AccountStatusObserver
import app.login.ui.DuplicateAccountClickListener
import app.login.viewmodel.AccountSelectorViewModel
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.login.DuplicateAccount
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AccountSelectorFragment :
    Fragment(),
    AccountSelectListener {
    @JvmField
    var selectedAccount: DuplicateAccount? = null

    val argsViewModel by navArgs<AccountSelectorFragmentArgs>()
    val navController by lazy { findNavController() }
    val accountViewModel: AccountSelectorViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel() }
    /**
     * Built on first access from childFragmentManager and 20L, so it must not be read before the
     * fragment is attached.
     */
    val fragmentNavigator by lazy { DialogTimer(childFragmentManager, 20L) }
    val statusObserver = AccountStatusObserver(this)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val duplicateAccounts = argsViewModel.duplicateAccounts
        // A null or empty array leaves the RecyclerView without an adapter, so the list stays
        // blank and onAccountSelected is never called from it.
        if (!duplicateAccounts.isNullOrEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rv_account_selector).adapter =
                AccountSelectorAdapter(duplicateAccounts.toList(), this)
        }

        requireView().findViewById<Button>(R.id.btn_access_to_account)
            .setOnClickListener(DuplicateAccountClickListener(this))
        accountViewModel.navigationEvents.observe(viewLifecycleOwner, statusObserver)
    }

    override fun onDestroyView() {
        accountViewModel.navigationEvents.removeObserver(statusObserver)
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_account_selector, container, false)

    override fun onAccountSelected(account: DuplicateAccount) {
        selectedAccount = account
        requireView().findViewById<Button>(R.id.btn_access_to_account).isEnabled = true
    }

    companion object {
        const val defaultState = 0
    }
}
