/*
 * Opens the URL of the details view model's current item as a Custom Tab tinted with
 * corporate_color, using an explicit VIEW intent pinned to one browser package. If that start
 * fails, the catch shows a long toast instead. Nothing happens when the fragment has no context or
 * the URL is null.
 */
package app.dalvotix.args;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import com.proyecto.be24fit.R;
import com.zalnerix.dalvotix.ui.fragment.DalvoTixDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class OpenUrlInChromeClickListener implements View.OnClickListener {
    public final /* synthetic */ DalvoTixDetailsFragment fragment;

    public /* synthetic */ OpenUrlInChromeClickListener(DalvoTixDetailsFragment dalvoTixDetailsFragment) {
        this.fragment = dalvoTixDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        DalvoTixDetailsFragment dalvoTixDetailsFragment = this.fragment;
        int i = DalvoTixDetailsFragment.stateFlags;
        Intrinsics.checkNotNullParameter(dalvoTixDetailsFragment, "this$0");

        Context context = dalvoTixDetailsFragment.getContext();
        if (context != null) {
            String url = dalvoTixDetailsFragment.getDetailsViewModel().getAlreLia().getUrl();
            if (url != null) {
                Intrinsics.checkNotNullParameter(context, "context");
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Bundle bundle = new Bundle();
                    // The Custom Tabs protocol treats a VIEW intent as a tab request only when
                    // this SESSION extra is present, even with a null binder.
                    BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(bundle);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(context, R.color.corporate_color));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    // Pinning the package makes the intent explicit; on a device without that
                    // package, startActivity throws ActivityNotFoundException and the toast below
                    // is shown.
                    intent.setPackage("com.android.chrome");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Uri.parse does no validation, so a malformed URL reaches the browser as it
                    // is rather than failing here.
                    intent.setData(Uri.parse(url));
                    ContextCompat.startActivity(context, intent, null);
                } catch (Exception unused) {
                    Toast.makeText(context, context.getString(R.string.txt_url_browser_not_found), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
