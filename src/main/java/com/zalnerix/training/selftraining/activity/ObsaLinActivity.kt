/*
 * Hosts the self-training screens: after the font-scaling base setup runs, it inflates one shared
 * layout.
 */
package com.zalnerix.training.selftraining.activity

import android.os.Bundle
import app.base.FontScaleActivity
import com.proyecto.be24fit.R

class ObsaLinActivity : FontScaleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_self_training)
    }
}
