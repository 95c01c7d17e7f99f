/*
 * Combines a preview image, a video player and a web view in one frame, and sets how a clip is
 * shown when the preview is tapped. The init block inflates the layout, builds one SimpleExoPlayer
 * per component and keeps references to the child views. bindVideo then sets the preview frame's
 * click listener: a web URL goes to WebViewLoadClickListener, and otherwise a video URL becomes a
 * looping progressive source passed to PlayLoopingVideoClickListener. loadPreviewImage fills the
 * preview image independently of the video.
 */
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
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import app.editparams.ExercisePlayerListener
import app.editparams.PlayLoopingVideoClickListener
import app.editparams.VideoControlVisibilityListener
import app.editparams.WebViewLoadClickListener

class PlayerExerciseComponent(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    @JvmField var previewFrame: View
    @JvmField var playerView: PlayerView
    var previewImage: ImageView
    @JvmField var exoPlayer: SimpleExoPlayer
    @JvmField var webView: WebView
    var playButton: ImageView

    init {
        // Clears any existing children. The layout is inflated with a null root, so its root's XML
        // layout attributes are ignored and FrameLayout's default parameters apply when addView
        // makes it the only child.
        removeAllViews()
        val v = inflate(context, R.layout.layout_player_component, null)

        // Builds the player from its builder, which may only be used once
        exoPlayer = SimpleExoPlayer.Builder(context).build()
        playerView = v.findViewById(R.id.exo_player_view_workout_details)
        previewFrame = v.findViewById(R.id.frame_preview_workout_details)
        previewImage = v.findViewById(R.id.imageView_preview_workout_details)
        webView = v.findViewById(R.id.webview_player_video)
        playButton = v.findViewById(R.id.iv_play_preview)
        addView(v)
    }

    fun bindVideo(webUrl: String?, videoUrl: String?) {
        // A non-null webUrl wins even when videoUrl is also set; when both are null, this method
        // sets no click listener.
        if (webUrl != null) {
            previewFrame.setOnClickListener(WebViewLoadClickListener(this, webUrl))
        } else if (videoUrl != null) {
            // The player is attached, set to play when ready and rewound to the start of its
            // current window. No media source is given to it here; the looping source goes to the
            // click listener instead.
            playerView.player = exoPlayer
            exoPlayer.playWhenReady = true
            exoPlayer.seekTo(exoPlayer.currentWindowIndex, 0L)
            // Registers the player listener on the player's thread
            val playerListener = ExercisePlayerListener(this)
            exoPlayer.addListener(playerListener)
            playerView.setControllerVisibilityListener(VideoControlVisibilityListener(this))
            // Every request for the clip sends the fixed user agent string shown.
            val dataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent("userAgent")
            val extractorsFactory = DefaultExtractorsFactory()
            // No DRM, the default load error policy and 1048576 bytes between loading checks.
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))
            // Wrapping the clip in LoopingMediaSource makes it repeat instead of ending after one
            // play.
            val loopingSource = LoopingMediaSource(mediaSource)
            previewFrame.setOnClickListener(PlayLoopingVideoClickListener(this, loopingSource))
        }
    }

    /**
     * Glide runs the thumbnail request alongside the full image and shows the thumbnail until the
     * full image replaces it; both requests are bound to previewImage's lifecycle.
     */
    fun loadPreviewImage(imageUrl: String?, thumbnailUrl: String?) {
        Glide.with(previewImage)
            .load(imageUrl)
            .thumbnail(Glide.with(previewImage).load(thumbnailUrl))
            .into(previewImage)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
