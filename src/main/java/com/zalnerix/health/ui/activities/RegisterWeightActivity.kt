/*
 * Inflates activity_register_weight after the FontScaleActivity setup and does nothing more, so
 * each step of the weighing, and which step ends this activity, comes from that layout's content.
 */
package com.zalnerix.health.ui.activities

import android.os.Bundle
import app.base.FontScaleActivity
import com.proyecto.be24fit.R

/**
 * Hosts the weighing on the scale (nav_register_weight): WeighFragment, its weight details and the
 * scale's profile. Their Close, Retry and Save finish this activity, so the member is back on the
 * Home tab the weighing was opened from; Save opens the weighing history over it first.
 */
class RegisterWeightActivity : FontScaleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_weight)
    }
}
