/*
 * Reacts to an ExternalApp value by launching that app with a deep link carrying its token and API
 * key. If that can't be done it opens the app's store listing: first through a market: link, then
 * through the Play Store web page. A null value skips all of this and shows a short generic error
 * toast instead.
 */
package app.wallet.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.ExternalApp;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ExternalAppObserver implements Observer {
    public final LoyaltyFragment fragment;

    public ExternalAppObserver(LoyaltyFragment loyaltyFragment) {
        this.fragment = loyaltyFragment;
    }

    private static void handleChange(LoyaltyFragment loyaltyFragment, ExternalApp externalApp) {
        kotlin.Unit unit;
        int defaultArg = LoyaltyFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(loyaltyFragment, "this$0");
        if (externalApp != null) {
            try {
                String prefix = Intrinsics.stringPlus("exampleapp://parameters?authentication_token=", externalApp.getToken());
                String uri = Intrinsics.stringPlus(prefix, Intrinsics.stringPlus("&api_key=", externalApp.getApiKey()));
                Activity activity = loyaltyFragment.getActivity();
                PackageManager packageManager = activity == null ? null : activity.getPackageManager();
                // A detached fragment (null activity) or a package with no launch intent leaves
                // this null, which routes to the store fallback.
                Intent launchIntentForPackage = packageManager == null ? null : packageManager.getLaunchIntentForPackage(externalApp.getPackageAndroid());
                if (launchIntentForPackage != null) {
                    launchIntentForPackage.addCategory(Intent.CATEGORY_LAUNCHER);
                    launchIntentForPackage.setData(Uri.parse(uri));
                    // CLEAR_TASK only works together with NEW_TASK: any existing task of the
                    // target app is cleared and the activity starts in a fresh task.
                    launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    loyaltyFragment.startActivity(launchIntentForPackage);
                    unit = kotlin.Unit.INSTANCE;
                } else {
                    unit = null;
                }
                if (unit == null) {
                    // Throwing sends a missing launch intent down the same path as a failed
                    // startActivity: both land in the catch and open the store.
                    throw new Exception();
                }
            } catch (Exception e) {
                try {
                    loyaltyFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("market://details?id=", externalApp.getPackageAndroid()))));
                } catch (ActivityNotFoundException notFound) {
                    loyaltyFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", externalApp.getPackageAndroid()))));
                }
            }
            // Any non-null value counts as handled here, so the error toast below shows only when
            // externalApp was null.
            unit = kotlin.Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            Toast.makeText(loyaltyFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onChanged(Object obj) {
        handleChange(this.fragment, (ExternalApp) obj);
    }
}
