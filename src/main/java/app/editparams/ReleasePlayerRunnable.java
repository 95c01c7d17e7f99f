/*
 * Hides the playback controls of a PlayerExerciseComponent's player view when run. It holds only
 * the component and does nothing else.
 */
package app.editparams;

import com.zalnerix.training.components.PlayerExerciseComponent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Se ejecuta con retardo cuando los controles vuelven a mostrarse.
 * */
public final class ReleasePlayerRunnable implements Runnable {
    public final PlayerExerciseComponent component;

    @Override
    public final void run() {
        PlayerExerciseComponent this$0 = this.component;
        int i = PlayerExerciseComponent.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A NullPointerException from hideController is swallowed, so the run ends quietly instead
        // of propagating the exception.
        try {
            this$0.playerView.hideController();
        } catch (NullPointerException e) {
        }
    }

    public ReleasePlayerRunnable(PlayerExerciseComponent component) {
        this.component = component;
    }
}
