/*
 * Starts the exercise video in PlayerExerciseComponent when its preview is tapped. It swaps the
 * preview frame for the player view, logs an analytics event and prepares the component's
 * ExoPlayer with the looping source given at construction.
 */
package app.editparams;

import android.content.Context;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalnerix.training.components.PlayerExerciseComponent;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.LoopingMediaSource;

import kotlin.jvm.internal.Intrinsics;

public final class PlayLoopingVideoClickListener implements View.OnClickListener {
    public final PlayerExerciseComponent component;
    public final LoopingMediaSource loopingMediaSource;

    /**
     * Click listener que reproduce el video loopeado.
     * */
    @Override
    public final void onClick(View it) {
        PlayerExerciseComponent this$0 = this.component;
        LoopingMediaSource $loopingMediaSource = this.loopingMediaSource;
        int i = PlayerExerciseComponent.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "$this_run");
        Intrinsics.checkNotNullParameter($loopingMediaSource, "$loopingMediaSource");
        // The preview is hidden and the player view shown before preparing, so the view is already
        // on screen when frames arrive.
        this$0.previewFrame.setVisibility(View.GONE);
        this$0.playerView.setVisibility(View.VISIBLE);
        Context context = this$0.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter("Evnt_Btn_EntrenoDetalleScreen_Play", "event");
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        // The event carries no parameters, so only its name reaches Firebase Analytics.
        instance.logEvent("Evnt_Btn_EntrenoDetalleScreen_Play", null);
        SimpleExoPlayer player = this$0.exoPlayer;
        // prepare only loads the source; whether playback starts depends on the player's
        // playWhenReady flag, which is not set here.
        player.prepare($loopingMediaSource);
    }

    public PlayLoopingVideoClickListener(PlayerExerciseComponent component, LoopingMediaSource loopingMediaSource) {
        this.component = component;
        this.loopingMediaSource = loopingMediaSource;
    }
}
