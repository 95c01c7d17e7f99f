/*
 * Hides the given view with GONE when an animation ends, after first notifying the optional
 * callback; start and repeat events do nothing.
 */
package app.animation

import android.view.View
import android.view.animation.Animation

class CallbackHideAnimationListener(val callback: AnimationDoneCallback?, val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(p0: Animation?) {

    }

    override fun onAnimationEnd(p0: Animation?) {
        callback?.onDone()
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(p0: Animation?) {

    }
}
