/*
 * Grid that reports its full content height to its parent, so the enclosing scroll view does the
 * scrolling.
 */
package com.zalnerix.common.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridView

/**
 * GridView that takes the height of all its rows instead of scrolling, so it can sit inside a
 * scrolling layout (the centre's menu grid).
 */
class GridViewDynamic @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : GridView(context, attributeSet) {

    /**
     * Int.MAX_VALUE shr 2 = 536870911 fits within the 30 size bits of a MeasureSpec, whose top two
     * bits hold the mode. AT_MOST with that size lets GridView measure every row.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The largest height a measure spec can carry, so every row is measured and laid out
        val expandSpec = View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
