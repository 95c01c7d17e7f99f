/*
 * Keeps a separate control overlay in step with the ExoPlayer controller of a
 * PlayerExerciseComponent. The overlay's tag IN_ANIMATION marks a fade-out in progress, and every
 * visibility change during it is ignored. VideoControlResetRunnable clears the tag when the fade
 * ends.
 */
package app.editparams;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.proyecto.be24fit.R;
import com.zalnerix.training.components.PlayerExerciseComponent;

import com.google.android.exoplayer2.ui.PlayerControlView;

import kotlin.jvm.internal.Intrinsics;

public final class VideoControlVisibilityListener implements PlayerControlView.VisibilityListener {
    public final PlayerExerciseComponent component;

    /**
     * Listener que gestiona la visibilidad de la parte del reproductor de video con los controles.
     * */
    @Override
    public final void onVisibilityChange(int visibility) {
        PlayerExerciseComponent this$0 = this.component;
        int i = PlayerExerciseComponent.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FrameLayout $videoControl = (FrameLayout) this$0.findViewById(R.id.layout_video_control);
        if (!Intrinsics.areEqual($videoControl.getTag(), "IN_ANIMATION")) {
            // 0 is View.VISIBLE, and the overlay fades in over 450 ms.
            if (visibility == 0) {
                if (Intrinsics.areEqual($videoControl.getTag(), "IN_ANIMATION")) {
                    new Handler(Looper.getMainLooper()).postDelayed(new ReleasePlayerRunnable(this$0), 2000);
                }
                $videoControl.animate().alpha(1.0f).setDuration(450).start();
            } else if (visibility == 8) {
                // The tag is set before showController, so any visibility callback that call
                // raises is ignored above. The controller stays up while the overlay fades out
                // over 450 ms.
                $videoControl.setTag("IN_ANIMATION");
                PlayerView playerView = this$0.playerView;
                playerView.showController();
                $videoControl.animate().alpha(0.0f).setDuration(450).withEndAction(new VideoControlResetRunnable(this$0, $videoControl)).start();
            }
        }
    }

    public VideoControlVisibilityListener(PlayerExerciseComponent component) {
        this.component = component;
    }
}
