/*
 * Shows the induction form screen by inflating its layout. It adds no behaviour of its own beyond
 * the base activity.
 */
package com.zalnerix.questionnaires.ui.activities

import android.os.Bundle
import app.base.FontScaleActivity
import com.proyecto.be24fit.R

class InductionFormActivity : FontScaleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_induction_form)


    }
}
