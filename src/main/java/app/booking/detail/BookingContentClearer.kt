/*
 * Removes every child of the holder's content container when the animation finishes.
 */
package app.booking.detail

import app.animation.AnimationDoneCallback

class BookingContentClearer(
    private val holder: BookingDetailViewHolder,
) : AnimationDoneCallback {

    override fun onDone() {
        holder.viewContent.removeAllViews()
    }
}
