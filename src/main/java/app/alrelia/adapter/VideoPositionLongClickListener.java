/*
 * Resolves a long press to the Video at a row index captured at construction and passes it to the
 * adapter's listener.
 */
package app.alrelia.adapter;

import android.view.View;

import com.zalnerix.common.entities.api.Video;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPositionLongClickListener implements View.OnLongClickListener {
    public final /* synthetic */ VideoListAdapter adapter;
    public final /* synthetic */ int position;

    public /* synthetic */ VideoPositionLongClickListener(VideoListAdapter videoListAdapter, int i) {
        this.adapter = videoListAdapter;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        VideoListAdapter videoListAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(videoListAdapter, "this$0");

        // As with the click variant, an index outside listAlreLia makes get throw before the
        // listener is reached.
        videoListAdapter.listener.onVideoLongClicked((Video) videoListAdapter.listAlreLia.get(i));
        // True consumes the gesture, so no plain click follows.
        return true;
    }
}
