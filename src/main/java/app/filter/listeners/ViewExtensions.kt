/*
 * Two view helpers. One loads images with Glide, tied to the ImageView's lifecycle; the other
 * hides a view without removing its layout space.
 */
package app.filter.listeners

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads url into the image; when thumbnailUrl is given, that image is shown until the main one
 * arrives.
 */
fun ImageView.loadUrl(url: String?, thumbnailUrl: String? = null) {
    val request = Glide.with(this).load(url)
    if (thumbnailUrl != null) {
        // The thumbnail request is attached to the main request before into, so both start
        // together.
        request.thumbnail(Glide.with(this).load(thumbnailUrl))
    }
    request.into(this)
}

/**
 * Hides the view while keeping its space in the layout.
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}
