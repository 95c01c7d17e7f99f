/*
 * Shows the player controls of a PlayerExerciseComponent once playback is ready and set to play.
 */
package app.editparams

import com.google.android.exoplayer2.Player
import com.zalnerix.training.components.PlayerExerciseComponent

class ExercisePlayerListener(private val component: PlayerExerciseComponent) : Player.Listener {

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playWhenReady && playbackState == Player.STATE_READY) {
            // A NullPointerException while reaching playerView is ignored, leaving the controls as
            // they were.
            try {
                component.playerView.showController()
            } catch (e: NullPointerException) {
                // no-op
            }
        }
    }
}
