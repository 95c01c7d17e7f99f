/*
 * Logs an analytics event for the link on a blocking ad, then opens the ad's URL through the
 * dialog fragment when that URL is not empty.
 */
package app.dialog.listeners;

import android.content.Context;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalnerix.common.entities.api.AdsData;

/**
 * Listener para el enlace de anuncios bloqueantes
 */
public final class AdBlockingLinkClickListener implements View.OnClickListener {

    public final AdsDialogFragment fragment;
    public final AdsData ads;

    public AdBlockingLinkClickListener(AdsDialogFragment fragment, AdsData ads) {
        this.fragment = fragment;
        this.ads = ads;
    }

    @Override
    public final void onClick(View view) {
        Context context = fragment.requireContext();
        FirebaseAnalytics.getInstance(context).logEvent("Evnt_Btn_Link_Ad_Bloqueante", null);
        // An empty URL still logs the event but opens nothing, and the dialog stays open in either
        // case.
        if (ads.getUrl().length() > 0) {
            fragment.openUrl(ads.getUrl());
        }
    }
}
