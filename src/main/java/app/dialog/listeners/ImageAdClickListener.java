/*
 * Logs an analytics event for a tap on the blocking ad's image and opens the URL given at
 * construction through the fragment.
 */
package app.dialog.listeners;

import android.content.Context;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Listener para el clic en la imagen de los anuncios
 */
public final class ImageAdClickListener implements View.OnClickListener {

    public final AdsDialogFragment fragment;
    public final String url;

    public ImageAdClickListener(AdsDialogFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        Context context = fragment.requireContext();
        FirebaseAnalytics.getInstance(context).logEvent("Evnt_Image_Ad_Bloqueante", null);
        // Unlike the link and URL buttons, this opens the URL without checking that it is
        // non-empty, and the dialog stays open.
        fragment.openUrl(url);
    }
}
