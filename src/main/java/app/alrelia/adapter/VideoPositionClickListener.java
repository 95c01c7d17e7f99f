/*
 * Resolves a tap to the Video at a row index captured when the listener was built, then hands that
 * Video to the adapter's listener.
 */
package app.alrelia.adapter;

import android.view.View;

import com.zalnerix.common.entities.api.Video;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPositionClickListener implements View.OnClickListener {
    public final /* synthetic */ VideoListAdapter adapter;
    public final /* synthetic */ int position;

    public /* synthetic */ VideoPositionClickListener(VideoListAdapter videoListAdapter, int i) {
        this.adapter = videoListAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        VideoListAdapter videoListAdapter = this.adapter;
        // The list is read at click time, so if it changed after binding, the Video now sitting at
        // this index is the one passed on.
        int i = this.position;
        Intrinsics.checkNotNullParameter(videoListAdapter, "this$0");

        // get throws if the captured position is no longer inside listAlreLia.
        videoListAdapter.listener.onVideoClicked((Video) videoListAdapter.listAlreLia.get(i));
    }
}
