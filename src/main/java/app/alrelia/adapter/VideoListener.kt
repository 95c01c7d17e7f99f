/*
 * Callbacks that both adapters call on a video tap or long press.
 */
package app.alrelia.adapter

import com.zalnerix.common.entities.api.Video

interface VideoListener {
    fun onVideoClicked(video: Video)
    fun onVideoLongClicked(video: Video)
}
