/*
 * Glide extension for loading row images into an ImageView.
 */
package app.shop.list.row

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads url into the image; loadingImage, when given, is shown until it arrives.
 */
fun ImageView.load(url: String?, loadingImage: Int?) {
    // Glide.with(this) ties the request to the view's lifecycle, and a null loadingImage skips the
    // placeholder.
    val request = Glide.with(this).load(url)
    if (loadingImage != null) {
        request.placeholder(loadingImage)
    }
    request.into(this)
}
