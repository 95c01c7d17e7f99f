/*
 * Shows the training layout and leaves all further setup to what that layout declares.
 */
package com.zalnerix.training.trainingsession.activity

import android.os.Bundle
import app.base.FontScaleActivity
import com.proyecto.be24fit.R

class TrainingActivity : FontScaleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training)
    }
}
