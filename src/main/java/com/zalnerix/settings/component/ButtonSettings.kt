/*
 * Builds a settings row as a compound view: it reads the button_settings attributes from XML,
 * inflates the row layout, sets the title text and the icon visibility from those attributes, and
 * adds the row to this FrameLayout.
 */
package com.zalnerix.settings.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.proyecto.be24fit.R

class ButtonSettings(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.button_settings)
        // With a null root the third argument has no effect, so the row comes back unattached and
        // is added to this layout by addView below.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_button_settings, null, true)

        // Attribute 1: button title
        if (typedArray.getString(1) != null) {
            view.findViewById<TextView>(R.id.tv_button_settings).text = typedArray.getString(1)
        }

        // Attribute 0: hides the icon when true
        if (typedArray.getBoolean(0, false)) {
            view.findViewById<ImageView>(R.id.iv_button_settings).visibility = View.GONE
        } else {
            view.findViewById<ImageView>(R.id.iv_button_settings).visibility = View.VISIBLE
        }
        addView(view)
        typedArray.recycle()
    }
}
