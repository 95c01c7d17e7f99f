/*
 * Hosts the login and sign-up screens behind two tabs, placing a fresh LoginFragment or
 * SignUpFragment in the initViewPager container. It chooses the launcher artwork from two string
 * resources read as booleans. A broadcast receiver is registered on the activity in onViewCreated,
 * finishes the activity when its action arrives, and is unregistered in onDestroyView, so those
 * two calls must stay paired. currentTab is a plain field, so it survives view recreation while
 * the fragment instance lives, but not a new instance.
 */
package com.zalnerix.login.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import app.login.ui.LoginFragment
import app.login.ui.SignUpFragment
import com.proyecto.be24fit.R

class SignUpLoginFragment : Fragment() {

    /**
     * Tab position: 0 shows LoginFragment, and any other position shows SignUpFragment.
     */
    private var currentTab = 0

    /**
     * Because the action is compared again inside onReceive, only that exact action finishes the
     * activity.
     */
    private val navReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.Zaltalin.TgApp.NAV_TO_HOME") {
                activity?.finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sing_up_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fails early when the view is not hosted in a navigation graph
        Navigation.findNavController(view)

        // The string resource is read as a boolean, and only the text "true" in any case counts as
        // true. The Zalnerix brand takes priority over the custom resource.
        if (getString(R.string.app_zalnerix).toBoolean()) {
            requireView().findViewById<AppCompatImageView>(R.id.iv_tg_ic_launcher)
                .setImageResource(R.drawable.ic_icono_zalnerix)
            requireView().findViewById<ShapeableImageView>(R.id.iv_ic_launcher).isVisible = false
            requireView().findViewById<AppCompatImageView>(R.id.iv_tg_ic_launcher).isVisible = true
        } else if (getString(R.string.custom_resource).toBoolean()) {
            requireView().findViewById<AppCompatImageView>(R.id.iv_tg_ic_launcher)
                .setImageResource(R.drawable.ic_custom_resource)
            requireView().findViewById<ShapeableImageView>(R.id.iv_ic_launcher).isVisible = false
            requireView().findViewById<AppCompatImageView>(R.id.iv_tg_ic_launcher).isVisible = true
        } else {
            requireView().findViewById<ShapeableImageView>(R.id.iv_ic_launcher)
                .setImageResource(R.drawable.ic_launcher)
        }

        // The saved tab is selected before the listener is added, so this selection does not
        // trigger a replace. The first child is added by the explicit transaction further down
        // instead.
        val tab = requireView().findViewById<TabLayout>(R.id.tab_init_fragment).getTabAt(currentTab)
        requireView().findViewById<TabLayout>(R.id.tab_init_fragment).selectTab(tab, true)


        requireView().findViewById<TabLayout>(R.id.tab_init_fragment).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    currentTab = it.position
                    // Each selection commits a new child instance, so anything typed into the
                    // previous tab's fragment is dropped.
                    childFragmentManager.beginTransaction().apply {
                        replace(
                            R.id.initViewPager,
                            if (it.position == 0) {
                                LoginFragment()
                            } else {
                                SignUpFragment()
                            }
                        )
                        commit()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // This places the initial child for currentTab, because the tab listener was not yet
        // attached when that tab was selected. commit() runs asynchronously on the main thread.
        childFragmentManager.beginTransaction().apply {
            replace(
                R.id.initViewPager,
                if (currentTab == 0) {
                    LoginFragment()
                } else {
                    SignUpFragment()
                }
            )
            commit()
        }

        val filter = IntentFilter("com.Zaltalin.TgApp.NAV_TO_HOME")
        // From API 33, RECEIVER_NOT_EXPORTED restricts delivery to broadcasts sent by this app.
        // Older versions register without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(navReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity?.registerReceiver(navReceiver, filter)
        }
    }

    override fun onDestroyView() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. This relies on onViewCreated having registered it on the same activity.
        activity?.unregisterReceiver(navReceiver)
        super.onDestroyView()
    }

}
