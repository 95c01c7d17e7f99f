/*
 * Receives the URI returned by an activity result for the profile screen and loads it as the
 * profile photo in the header view, unless it is the close marker. A null result shows the
 * txt_image_very_big toast instead.
 */
package app.profile.progress;

import android.net.Uri;
import android.widget.Toast;

import com.proyecto.be24fit.R;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;
import com.zalnerix.profile.ui.fragments.MainProfileFragment;

import androidx.activity.result.ActivityResultCallback;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderAssistantUriObserver implements ActivityResultCallback<Uri> {
    public final MainProfileFragment fragment;

    public HeaderAssistantUriObserver(MainProfileFragment mainProfileFragment) {
        this.fragment = mainProfileFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Uri uri) {
        // unit is null only for a null URI, which is the one case that reaches the toast below.
        Unit unit;
        MainProfileFragment this$0 = this.fragment;
        int zero = MainProfileFragment.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (uri == null) {
            unit = null;
        } else {
            // The close marker, which CloseWithResultClickListener sets as its result data, leaves
            // the header unchanged. It still counts as handled, so no toast appears.
            if (!Intrinsics.areEqual(uri.toString(), "CLOSE_VIEW")) {
                HeaderAssistant headerAssistant = (HeaderAssistant) this$0.getCachedView(R.id.header_assistant_main_profile);
                String uriString = uri.toString();
                Intrinsics.checkNotNullExpressionValue(uriString, "it.toString()");
                HeaderAssistant header_assistant_main_profile = (HeaderAssistant) this$0.getCachedView(R.id.header_assistant_main_profile);
                Intrinsics.checkNotNullExpressionValue(header_assistant_main_profile, "header_assistant_main_profile");
                // The same cached header view is both the receiver and the target argument of this
                // call.
                headerAssistant.loadProfilePhoto(uriString, header_assistant_main_profile);
            }
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            Toast.makeText(this$0.requireContext(), R.string.txt_image_very_big, Toast.LENGTH_SHORT).show();
        }
    }
}
