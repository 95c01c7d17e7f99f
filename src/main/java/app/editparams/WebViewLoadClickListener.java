/*
 * Loads the URL given at construction into the PlayerExerciseComponent's WebView when its preview
 * is tapped. It does for the web view what PlayLoopingVideoClickListener does for the player.
 */
package app.editparams;

import android.view.View;

import com.zalnerix.training.components.PlayerExerciseComponent;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewLoadClickListener implements View.OnClickListener {
    public final PlayerExerciseComponent component;
    public final String url;

    /**
     * Click listener que carga la url del video en el WebView
     * */
    @Override
    public final void onClick(View it) {
        PlayerExerciseComponent this$0 = this.component;
        String $url = this.url;
        int i = PlayerExerciseComponent.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($url, "$url");
        // The preview is replaced by the WebView, and JavaScript is enabled before loadUrl so the
        // setting applies to the page being loaded. Each tap loads the URL again.
        this$0.previewFrame.setVisibility(View.GONE);
        this$0.webView.setVisibility(View.VISIBLE);
        this$0.webView.getSettings().setJavaScriptEnabled(true);
        this$0.webView.loadUrl($url);
    }

    public WebViewLoadClickListener(PlayerExerciseComponent component, String url) {
        this.component = component;
        this.url = url;
    }
}
