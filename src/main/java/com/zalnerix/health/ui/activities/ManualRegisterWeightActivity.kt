/*
 * Inflates activity_manual_register_weight after the FontScaleActivity setup and does nothing
 * else, so everything it shows, and every way it closes, comes from that layout's content.
 */
package com.zalnerix.health.ui.activities

import android.os.Bundle
import app.base.FontScaleActivity
import com.proyecto.be24fit.R

/**
 * Hosts the weight registered by hand (nav_manual_register_weight): ManualRegisterWeightFragment,
 * whose Close and Save finish this activity, so the member is back on the Home tab it was opened
 * from; Save opens the weighing history over it first.
 */
class ManualRegisterWeightActivity : FontScaleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manual_register_weight)
    }
}
