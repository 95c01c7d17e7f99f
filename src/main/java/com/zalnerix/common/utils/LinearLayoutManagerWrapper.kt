/*
 * Lays out a list like LinearLayoutManager, with the same three arguments, and changes only one
 * behaviour.
 */
package com.zalnerix.common.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * LinearLayoutManager for lists whose data is replaced while they scroll; it turns off predictive
 * item animations, which read positions from the old data.
 */
class LinearLayoutManagerWrapper(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * With false, RecyclerView skips the predictive pre-layout pass and animates changes simply.
     */
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
