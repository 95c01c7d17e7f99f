/*
 * Finishes the web view activity it holds when the bound view is tapped, closing that screen, and
 * does nothing else.
 */
package app.webview.listeners;

import android.view.View;

import com.zalnerix.common.ui.activities.WebViewActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public CloseClickListener(final WebViewActivity webViewActivity) {
        activity = webViewActivity;
    }

    @Override
    public final void onClick(final View view) {
        activity.finish();
    }
}
