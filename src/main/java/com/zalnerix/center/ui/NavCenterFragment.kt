/*
 * Hosts the center navigation layout, and each time its view is created it copies the
 * scrollToContact navigation argument into shared preferences under scrollToContactKey. apply()
 * updates the in-memory preferences at once and writes to disk in the background, so a later read
 * of the key sees the value from the latest navigation.
 */
package com.zalnerix.center.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.center.listeners.NavCenterFragmentArgs
import app.prefs.entries.CenterLocalPreferences
import com.proyecto.be24fit.R
import org.koin.android.ext.android.inject

class NavCenterFragment : Fragment(){

    private val navViewModel by navArgs<NavCenterFragmentArgs>()
    private val preferenceHolder: CenterLocalPreferences by inject()

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        preferenceHolder.preferences.edit()
            .putBoolean(preferenceHolder.scrollToContactKey, navViewModel.scrollToContact)
            .apply()
        return inflater.inflate(R.layout.fragment_nav_center, group, false)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
