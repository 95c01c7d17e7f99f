/*
 * Opens the external app described by each emitted ExternalApp and passes its token and API key in
 * the launch intent's data URI. If the app is not installed or cannot be started, the store page
 * for its package opens instead, trying the Play Store app first and the Play Store website
 * second. Only a null value leads to the generic error toast.
 */
package app.center.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.center.ui.MainCenterFragment;
import com.zalnerix.common.entities.api.ExternalApp;

import kotlin.jvm.internal.Intrinsics;

public final class ExternalAppObserver implements Observer {
    public final MainCenterFragment fragment;

    public ExternalAppObserver(MainCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        MainCenterFragment this$0 = this.fragment;
        ExternalApp app = (ExternalApp) value;
        boolean appFound = false;
        if (app != null) {
            // launch the installed app with the credentials, otherwise open its store page
            try {
                // String concatenation turns a null token or key into the text "null", and the
                // values are inserted without URL encoding.
                String url = "zalnerix://parameters?authentication_token=" + ((Object) app.getToken()) + "&api_key=" + ((Object) app.getApiKey());
                Activity activity = this$0.getActivity();
                Intent intent = null;
                PackageManager packageManager = activity == null ? null : activity.getPackageManager();
                if (packageManager == null) {
                    intent = null;
                } else {
                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launcher activity.
                    intent = packageManager.getLaunchIntentForPackage(app.getPackageAndroid());
                }
                if (intent != null) {
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.setData(Uri.parse(url));
                    // The target starts in a fresh task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this$0.startActivity(intent);
                    appFound = true;
                }
                // Throwing here sends the not-installed case into the same store fallback as a
                // failed startActivity.
                if (!appFound) {
                    throw new Exception();
                }
            } catch (Exception e) {
                try {
                    // If no app handles market: URIs, the web store URL is opened instead.
                    this$0.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("market://details?id=", app.getPackageAndroid()))));
                } catch (ActivityNotFoundException e1) {
                    this$0.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", app.getPackageAndroid()))));
                }
            }
            // This is set after every non-null path, so the toast below fires only when the value
            // was null.
            appFound = true;
        }
        if (!appFound) {
            Toast.makeText(this$0.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
        }
    }
}
