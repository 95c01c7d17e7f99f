/*
 * Forwards a tap to onVideoClicked on the VideoListener, passing the Video captured when this
 * listener was built, so a row needs no lookup when clicked.
 */
package app.alrelia.adapter;

import android.view.View;

import com.zalnerix.common.entities.api.Video;

import kotlin.jvm.internal.Intrinsics;

public final class VideoClickListener implements View.OnClickListener {
    public final /* synthetic */ VideoListener listener;
    public final /* synthetic */ Video video;

    public /* synthetic */ VideoClickListener(VideoListener videoListener, Video video2) {
        this.listener = videoListener;
        this.video = video2;
    }

    @Override
    public final void onClick(View view) {
        VideoListener videoListener = this.listener;
        Video video2 = this.video;
        // Both captured values are null-checked here at click time, so a null given to the
        // constructor fails only on the first tap.
        Intrinsics.checkNotNullParameter(videoListener, "$listener");
        Intrinsics.checkNotNullParameter(video2, "$video");

        videoListener.onVideoClicked(video2);
    }
}
