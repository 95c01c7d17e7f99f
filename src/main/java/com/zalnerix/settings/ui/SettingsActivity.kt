package com.zalnerix.settings.ui

import android.os.Bundle
import app.base.FontScaleActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.be24fit.R

class SettingsActivity: FontScaleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before analytics so the screen exists even if logging fails
        // quietly.
        setContentView(R.layout.activity_settings)
        // Obtain the FirebaseAnalytics instance and log the settings event.
        FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_Menu_Inferior_ajustes", null)
    }
}
