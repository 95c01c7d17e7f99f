/*
 * Runs as the end action of the control overlay's fade-out started by
 * VideoControlVisibilityListener. It hides the player's controller and clears the overlay's tag.
 */
package app.editparams;

import android.widget.FrameLayout;

import com.zalnerix.training.components.PlayerExerciseComponent;

import kotlin.jvm.internal.Intrinsics;

public final class VideoControlResetRunnable implements Runnable {
    public final PlayerExerciseComponent component;
    public final FrameLayout layout;

    /**
     * Se ejecuta al terminar la animación de ocultado de los controles y limpia la etiqueta del layout
     * */
    @Override
    public final void run() {
        PlayerExerciseComponent this$0 = this.component;
        FrameLayout $videoControl = this.layout;
        int i = PlayerExerciseComponent.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            this$0.playerView.hideController();
            // hideController runs before the tag is cleared, so any visibility callback it raises
            // still finds IN_ANIMATION and is ignored. If hideController throws, the tag stays
            // set.
            $videoControl.setTag("");
        } catch (NullPointerException e) {
        }
    }

    public VideoControlResetRunnable(PlayerExerciseComponent component, FrameLayout layout) {
        this.component = component;
        this.layout = layout;
    }
}
