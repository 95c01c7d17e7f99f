/*
 * Single callback that an animation listener invokes once its animation has finished.
 */
package app.animation

interface AnimationDoneCallback {
    fun onDone()
}
