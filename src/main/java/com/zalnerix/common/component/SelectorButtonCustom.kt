/*
 * A selectable filter button: init inflates the card layout and picks its label from an integer
 * attribute, and the public methods later restyle that same card, background and text.
 * applyCorporateStyle and clearSelection switch between the selected and unselected looks, while
 * showProgressBar and hideProgressBar toggle the loading indicator. Every method looks its views
 * up with findViewById, so it finds them only after init has added the inflated tree.
 */
package com.zalnerix.common.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.proyecto.be24fit.R
import androidx.core.content.ContextCompat

class SelectorButtonCustom @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.selector_custom_filter_attrs)
        val layoutInflater = LayoutInflater.from(context)
        val root = layoutInflater.inflate(R.layout.component_selector_button_custom, null, false)
        val textViewSelector = root.findViewById<TextView>(R.id.tv_name_selector_custom)
        // Attribute 0 selects the label; 5 is the default
        val type = typedArray.getInteger(0, 5)
        // Values other than 5, 7, 6 and 0 match no branch and leave the layout's own text. For
        // example, an absent attribute reads as 5 and shows the strength label.
        when (type) {
            5 -> textViewSelector.text = root.context.getString(R.string.txt_strength_label)
            7 -> textViewSelector.text = root.context.getString(R.string.txt_mobility_label)
            6 -> textViewSelector.text = root.context.getString(R.string.txt_cardio_label)
            0 -> textViewSelector.text = root.context.getString(R.string.txt_activity_label)
        }
        addView(root)
        typedArray.recycle()
    }

    fun hideProgressBar() {
        // GONE also frees the bar's space in the layout, unlike INVISIBLE.
        findViewById<View>(R.id.progressBar_loading).visibility = View.GONE
    }

    fun applyCorporateStyle() {
        val button = findViewById<MaterialCardView>(R.id.btn_selector_custom)
        // The stroke, the rounded background and the text all take the corporate colour, and
        // clearSelection resets each of the three.
        button.setStrokeColor(ContextCompat.getColor(context, R.color.corporate_color))

        val background = findViewById<View>(R.id.bg_btn_selector_custom)
        background.background = ContextCompat.getDrawable(context, R.drawable.corner_all_rounded_corporate_color)

        val textView = findViewById<TextView>(R.id.tv_name_selector_custom)
        textView.setTextColor(
            ColorStateList
                .valueOf(ContextCompat.getColor(context, R.color.corporate_color))
        )

        // clearSelection does not change isEnabled, so the card stays enabled after a deselection.
        button.isEnabled = true
    }

    /**
     * Undoes applyCorporateStyle: grey stroke, no background and grey text.
     */
    fun clearSelection() {
        findViewById<MaterialCardView>(R.id.btn_selector_custom)
            .setStrokeColor(ContextCompat.getColor(context, R.color.gray_tint_icon))
        // A transparent colour replaces the rounded corporate drawable that applyCorporateStyle
        // set.
        findViewById<View>(R.id.bg_btn_selector_custom)
            .setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        findViewById<TextView>(R.id.tv_name_selector_custom).setTextColor(
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.text_gray_2))
        )
    }

    fun showProgressBar() {
        findViewById<View>(R.id.progressBar_loading).visibility = View.VISIBLE
    }

    fun setClickListener(onClickListener: OnClickListener) {
        // The listener is set on the card view rather than on this frame, and each call replaces
        // the previous listener.
        findViewById<View>(R.id.btn_selector_custom).setOnClickListener(onClickListener)
    }
}
