package com.zalnerix.training.components

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.exoplayer2.ui.PlayerView
import com.proyecto.be24fit.R
import g.c.a.b
import g.g.a.b.a1.c
import g.g.a.b.a1.e_2
import g.g.a.b.b1.f_2
import g.g.a.b.e1.x
import g.g.a.b.h1.g_2
import g.g.a.b.i1.m_2
import g.g.a.b.i1.n_2
import g.g.a.b.s
import g.g.a.b.t0
import app.editparams.ExercisePlayerListener
import app.editparams.PlayLoopingVideoClickListener
import app.editparams.VideoControlVisibilityListener
import app.editparams.WebViewLoadClickListener

/**
 * Shows a preview frame that, when clicked, either loads a web page or plays the given video on a
 * loop.
 */
class PlayerExerciseComponent(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    var previewFrame: View
    var playerView: PlayerView
    var previewImage: ImageView
    var exoPlayer: t0
    var webView: WebView
    var playButton: ImageView

    init {
        // Clears any children before inflating, so the component only ever holds the inflated
        // player layout.
        removeAllViews()
        val v = inflate(context, R.layout.layout_player_component, null)

        // Builds the player from its builder, which may only be used once
        val builder = t0.b(context)
        // Fails if the builder was already used; the flag is set right after so a second build
        // also fails.
        g_2.g(!builder.i)
        builder.i = true
        exoPlayer = t0(builder.a, builder.b, builder.d, builder.e, builder.f, builder.g_3, builder.c, builder.h)
        playerView = v.findViewById(R.id.exo_player_view_workout_details)
        previewFrame = v.findViewById(R.id.frame_preview_workout_details)
        previewImage = v.findViewById(R.id.imageView_preview_workout_details)
        webView = v.findViewById(R.id.webview_player_video)
        playButton = v.findViewById(R.id.iv_play_preview)
        addView(v)
    }

    fun bindVideo(webUrl: String?, videoUrl: String?) {
        // A web URL takes priority: the video URL is then ignored and no player is attached to the
        // view.
        if (webUrl != null) {
            previewFrame.setOnClickListener(WebViewLoadClickListener(this, webUrl))
        } else {
            playerView.player = exoPlayer
            exoPlayer.b(true)
            // Seeks to position 0 of the current window so playback starts at the beginning.
            exoPlayer.g(exoPlayer.C(), 0L)
            // Registers the player listener on the player's thread
            val playerListener = ExercisePlayerListener(this)
            exoPlayer.S()
            exoPlayer.c_3.h.addIfAbsent(s.a(playerListener))
            playerView.setControllerVisibilityListener(VideoControlVisibilityListener(this))
            val dataSourceFactory = m_2("userAgent")
            val extractorsFactory = f_2()
            val drmSessionManager: c<e_2> = c.a
            val mediaSource = x(
                Uri.parse(videoUrl),
                dataSourceFactory,
                extractorsFactory,
                drmSessionManager,
                n_2(),
                null,
                1048576,
                null
            )
            val loopingSource = g.g.a.b.e1.s(mediaSource)
            // Playback is deferred until the preview frame is clicked; binding only prepares the
            // source.
            previewFrame.setOnClickListener(PlayLoopingVideoClickListener(this, loopingSource))
        }
    }

    fun loadPreviewImage(imageUrl: String?, thumbnailUrl: String?) {
        // The thumbnail request is the fallback shown while the full image loads.
        b.e(previewImage)
            .m(imageUrl)
            .v(b.e(previewImage).m(thumbnailUrl))
            .y(previewImage)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
