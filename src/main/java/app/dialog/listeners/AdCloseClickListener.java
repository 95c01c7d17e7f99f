/*
 * Handles closing a blocking ad. It logs an analytics event, reports the ad id to the fragment's
 * listener if one is set, and then dismisses the dialog.
 */
package app.dialog.listeners;

import android.content.Context;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalnerix.common.entities.api.AdsData;

public final class AdCloseClickListener implements View.OnClickListener {

    public final AdsDialogFragment fragment;
    public final AdsData ads;

    public AdCloseClickListener(AdsDialogFragment fragment, AdsData ads) {
        this.fragment = fragment;
        this.ads = ads;
    }

    @Override
    public final void onClick(View view) {
        Context context = fragment.requireContext();
        FirebaseAnalytics.getInstance(context).logEvent("Evnt_Btn_Close_Ad_Bloqueante", null);
        AdsDialogFragment.CommercialAdListener listener = fragment.listener;
        if (listener != null) {
            listener.onAdClosed(ads.getId());
        }
        // Dismissal happens whether or not a listener is set, and only after the listener has been
        // called.
        fragment.dismiss();
    }
}
