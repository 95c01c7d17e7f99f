package app.common.livedata

import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageSignatureLoader {
    fun loadWithSignature(
        resId: Int,
        view: ImageView
    ) {
        // Glide's load(Integer) keys the image by the app version and the night mode bits, so
        // cached images differ between app versions and between light and dark themes.
        Glide.with(view).load(resId).into(view)
    }
}
