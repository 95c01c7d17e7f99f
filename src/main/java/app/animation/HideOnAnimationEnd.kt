/*
 * Animation listener that only sets its view to GONE when the animation ends; start and repeat
 * events are ignored.
 */
package app.animation

import android.view.View
import android.view.animation.Animation

class HideOnAnimationEnd(val view: View) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        view.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animation?) {}
}
