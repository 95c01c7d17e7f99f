/*
 * Animation callback that removes every child view from the given LinearLayout once the animation
 * finishes.
 */
package app.diet.intake

import android.widget.LinearLayout
import app.animation.AnimationDoneCallback

class IntakeLayoutClearer(private val layout: LinearLayout): AnimationDoneCallback {
    override fun onDone() {
        layout.removeAllViews()
    }
}
