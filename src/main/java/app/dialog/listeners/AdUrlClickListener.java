/*
 * Opens the ad's URL through the dialog fragment when it is not empty, without logging an event
 * and without dismissing the dialog.
 */
package app.dialog.listeners;

import android.view.View;

import com.zalnerix.common.entities.api.AdsData;

/**
 * Listener para el botón de URL de los anuncios
 */
public final class AdUrlClickListener implements View.OnClickListener {

    public final AdsData ads;
    public final AdsDialogFragment fragment;

    public AdUrlClickListener(AdsData ads, AdsDialogFragment fragment) {
        this.ads = ads;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (ads.getUrl().length() > 0) {
            fragment.openUrl(ads.getUrl());
        }
    }
}
