/*
 * Forwards a long press to onVideoLongClicked on the captured VideoListener, passing the Video
 * fixed at construction.
 */
package app.alrelia.adapter;

import android.view.View;

import com.zalnerix.common.entities.api.Video;

import kotlin.jvm.internal.Intrinsics;

public final class VideoLongClickListener implements View.OnLongClickListener {
    public final /* synthetic */ VideoListener listener;
    public final /* synthetic */ Video video;

    public /* synthetic */ VideoLongClickListener(VideoListener videoListener, Video video2) {
        this.listener = videoListener;
        this.video = video2;
    }

    @Override
    public final boolean onLongClick(View view) {
        VideoListener videoListener = this.listener;
        Video video2 = this.video;
        Intrinsics.checkNotNullParameter(videoListener, "$listener");
        Intrinsics.checkNotNullParameter(video2, "$video");

        videoListener.onVideoLongClicked(video2);
        // Returning true marks the long press as consumed, so Android does not also dispatch a
        // normal click when the finger lifts.
        return true;
    }
}
