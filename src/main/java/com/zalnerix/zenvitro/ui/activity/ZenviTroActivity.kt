/*
 * The activity runs the nav_zenvitro graph in its NavHostFragment. The launch's arguments are read
 * lazily through navArgs, and their bookingAction is passed to the graph's start screen when
 * onCreate sets the graph.
 */
package com.zalnerix.zenvitro.ui.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.base.FontScaleActivity
import com.proyecto.be24fit.R
import zenvitro.nav.NavZenviTroArgs

/**
 * Hosts an external activity's appointment (nav_zenvitro): its start, ExternalActivityFragment, gets
 * the launch's bookingAction. The fragment's Back and a cancel that succeeded finish this activity,
 * so the member is back on the diary.
 */
class ZenviTroActivity : FontScaleActivity() {

    private val navArgs: NavZenviTroArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zenvitro)
        // The cast requires fragmentNavHost in activity_zenvitro to be a NavHostFragment, and it
        // exists only after setContentView, so the order of these lines matters.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        // A recreated activity gets its saved back stack back; the arguments only open the start.
        navHostFragment.navController.setGraph(R.xml.nav_zenvitro, bundleOf("bookingAction" to navArgs.bookingAction))
    }
}
