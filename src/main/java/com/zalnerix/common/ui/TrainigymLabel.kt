/*
 * Image view that always shows the zalnerix drawable and becomes invisible, still keeping its
 * space, unless the app_zalnerix string reads "true" in any letter case.
 */
package com.zalnerix.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.proyecto.be24fit.R

class TrainigymLabel(context: Context, attributeSet: AttributeSet) : AppCompatImageView(context, attributeSet) {

    init {
        setImageResource(R.drawable.zalnerix)
        val show = context.getString(R.string.app_zalnerix)
        if(!show.toBoolean()) visibility = View.INVISIBLE
    }
}
