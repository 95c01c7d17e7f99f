/*
 * Hosts the virtual-classes screen by inflating activity_virtual_classes on creation; all other
 * behaviour is inherited from FontScaleActivity.
 */
package com.zalnerix.dalvotix.ui.activity

import android.os.Bundle
import app.base.FontScaleActivity
import com.proyecto.be24fit.R

internal class DalvoTixActivity : FontScaleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_virtual_classes)
    }
}
