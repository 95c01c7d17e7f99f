/*
 * Only sets the activity_verify_email layout on creation and adds nothing to the FontScaleActivity
 * base.
 */
package com.zalnerix.login.activity

import android.os.Bundle
import app.base.FontScaleActivity
import com.proyecto.be24fit.R

class VerifyEmailActivity : FontScaleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_email)
    }
}
