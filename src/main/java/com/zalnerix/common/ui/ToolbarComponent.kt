/*
 * Builds a toolbar by inflating toolbar_layout and setting up its title, left and right icons,
 * back and close buttons and one shared colour from styled attributes read by index. The
 * constructor reads the attribute array and adjusts child views of the inflated layout. It then
 * adds that layout as a child of this FrameLayout and recycles the array. setTitle later finds the
 * title inside the added layout.
 */
package com.zalnerix.common.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.proyecto.be24fit.R
import androidx.core.view.ViewCompat
import androidx.core.content.ContextCompat

class ToolbarComponent(
       context: Context,
       attributes: AttributeSet
) : FrameLayout(context, attributes) {

       init{

              val attributesResources = context.obtainStyledAttributes(attributes, R.styleable.toolbar_attrs)

              // Attribute indices: 0 is a colour resource, 3 and 4 are icon drawables and 5 is the
              // title text. A value of -1 marks an attribute left unset.
              val background = attributesResources.getResourceId(0, -1)
              val leftIcon: Int = attributesResources.getResourceId(3, -1)
              val rightIcon: Int = attributesResources.getResourceId(4, -1)

              // With a null root, layout_ attributes on the layout's root are not applied. addView
              // later gives the layout FrameLayout's default params, which match the parent in
              // both directions.
              var parentView = LayoutInflater.from(context).inflate(R.layout.toolbar_layout, null, true)

              val title = parentView.findViewById<TextView>(R.id.title_toolbar)
              val text = attributesResources.getString(5)
              // Without attribute 5, the title keeps whatever visibility the layout declares.
              text?.let {
                     title.text = text
                     title.visibility = View.VISIBLE
              }

              val ivLeftToolbar = parentView.findViewById<ImageView>(R.id.iv_left_toolbar)
              if (leftIcon != -1) {
                     ivLeftToolbar.setImageDrawable(context.resources.getDrawable(leftIcon, null))
                     ivLeftToolbar.visibility = View.VISIBLE
              }



              val ivRightToolbar = parentView.findViewById<ImageView>(R.id.iv_right_toolbar)
              if (rightIcon != -1) {
                     ivRightToolbar.setImageDrawable(context.resources.getDrawable(rightIcon, null))
                     ivRightToolbar.visibility = View.VISIBLE
              }


              val ivback = parentView.findViewById<ImageView>(R.id.iv_back)
              // Attributes 1 and 2 toggle the back and close buttons. INVISIBLE keeps their space,
              // so the title and icons do not shift.
              ivback.visibility = if (attributesResources.getBoolean(1, false)) View.VISIBLE else View.INVISIBLE
              val ivClose = parentView.findViewById<ImageView>(R.id.iv_close)
              ivClose.visibility = if (attributesResources.getBoolean(2, false)) View.VISIBLE else View.INVISIBLE


              // The colour goes to the title text and to the background tint of all four image
              // views.
              if (background != -1) {
                     val backgr = ContextCompat.getColor(context, background)
                     title.setTextColor(backgr)
                     ViewCompat.setBackgroundTintList(ivClose, ColorStateList.valueOf(backgr))
                     ViewCompat.setBackgroundTintList(ivback, ColorStateList.valueOf(backgr))
                     ViewCompat.setBackgroundTintList(ivLeftToolbar, ColorStateList.valueOf(backgr))
                     ViewCompat.setBackgroundTintList(ivRightToolbar, ColorStateList.valueOf(backgr))
              }


              addView(parentView)
              attributesResources.recycle()

       }

       /**
        * Shows the title even for empty text, including a title that was hidden at construction.
        */
       fun setTitle(text: String) {
              val title = findViewById<TextView>(R.id.title_toolbar)
              title.text = text
              title.visibility = View.VISIBLE
       }
}
