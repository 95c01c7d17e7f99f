package app.editparams;

import android.content.Context;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalnerix.training.components.PlayerExerciseComponent;

import g.g.a.b.b0;
import g.g.a.b.e1.m_2;
import g.g.a.b.e1.s;
import g.g.a.b.e1.u;
import g.g.a.b.j0;
import g.g.a.b.t0;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Hides the preview, shows the player, logs a play event, and then starts the looping source on
 * the existing player.
 */
public final class PlayLoopingVideoClickListener implements View.OnClickListener {
    public final PlayerExerciseComponent component;
    public final s loopingMediaSource;

    /**
     * Click listener que reproduce el video loopeado.
     * */
    @Override
    public final void onClick(View it) {
        PlayerExerciseComponent this$0 = this.component;
        m_2 $loopingMediaSource = this.loopingMediaSource;
        int i = PlayerExerciseComponent.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "$this_run");
        Intrinsics.checkNotNullParameter($loopingMediaSource, "$loopingMediaSource");
        // The preview is hidden before the player is shown, so the two never appear together.
        this$0.previewFrame.setVisibility(8);
        this$0.playerView.setVisibility(0);
        Context context = this$0.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter("Evnt_Btn_EntrenoDetalleScreen_Play", "event");
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        instance.logEvent("Evnt_Btn_EntrenoDetalleScreen_Play", null);
        t0 player = this$0.exoPlayer;
        player.S();
        // Any previous media source is detached first, so only the looping source is attached to
        // the player.
        u mediaSource = player.y;
        if (mediaSource != null) {
            mediaSource.h(player.m);
            player.m.R();
        }
        // The looping source is stored on the player before it is prepared, so a later click will
        // detach it.
        player.y = $loopingMediaSource;
        $loopingMediaSource.g(player.d, player.m);
        boolean playing = player.i();
        player.R(playing, player.n.d(playing, 2));
        b0 innerPlayer = player.c_3;
        Objects.requireNonNull(innerPlayer);
        j0 resetInfo = innerPlayer.I(true, true, true, 2);
        innerPlayer.p = true;
        innerPlayer.o++;
        // The looping source is sent to the player's internal handler to be prepared.
        innerPlayer.f.t.a.obtainMessage(0, 1, 1, $loopingMediaSource).sendToTarget();
        innerPlayer.Q(resetInfo, false, 4, 1, false);
    }

    public PlayLoopingVideoClickListener(PlayerExerciseComponent component, s loopingMediaSource) {
        this.component = component;
        this.loopingMediaSource = loopingMediaSource;
    }
}
