/*
 * Builds a header view from XML attributes: it reads the styled attributes, inflates the header
 * layout, fills the title and subtitle texts, tints the icon grey and then adds the inflated tree
 * as a child of this frame.
 */
package com.zalnerix.common.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.proyecto.be24fit.R
import androidx.core.content.ContextCompat

class HeaderDoubleText @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {
    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HeaderDoubleText)
        val layoutInflater = LayoutInflater.from(context)
        // No parent is passed, so the layout root's own XML layout params are dropped and addView
        // attaches it with this frame's defaults.
        val root = layoutInflater.inflate(R.layout.item_header_double_text, null, false)

        val title = root.findViewById<TextView>(R.id.header_title_double_text)
        // Index 1 of the styleable array supplies the title and index 0 the subtitle; an absent
        // attribute yields null, which shows empty text.
        title.text = typedArray.getString(1)

        val subtitle = root.findViewById<TextView>(R.id.header_subtitle_double_text)
        subtitle.text = typedArray.getString(0)

        val titleIcon = root.findViewById<ImageView>(R.id.imageView)
        val color = typedArray.getInteger(2, 0)
        // The tint is always the gray colour resource, whatever attributes the XML sets.
        titleIcon.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, R.color.gray)
        )

        addView(root)
        // Recycled only after every read, since a TypedArray must not be used once it is returned.
        typedArray.recycle()
    }
}
