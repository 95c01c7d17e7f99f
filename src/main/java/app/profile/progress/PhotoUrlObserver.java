/*
 * Ends the photo editing activity when a String LiveData emits. It hides the progress bar, then
 * returns a non-null URL to the caller as the result data with RESULT_OK, or finishes with
 * RESULT_CANCELED when the URL is null.
 */
package app.profile.progress;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.proyecto.be24fit.R;
import com.zalnerix.profile.ui.fragments.EditPhotoProfileActivity;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoUrlObserver implements Observer {
    public final EditPhotoProfileActivity activity;

    public PhotoUrlObserver(EditPhotoProfileActivity editPhotoProfileActivity) {
        this.activity = editPhotoProfileActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        Unit unit;
        EditPhotoProfileActivity this$0 = this.activity;
        String str = (String) value;
        int zero = EditPhotoProfileActivity.ZERO;
        // The progress bar, which CropPhotoClickListener shows, is hidden on both paths. INVISIBLE
        // keeps its layout space.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((ProgressBar) this$0.getCachedView(R.id.progressBar_loading)).setVisibility(View.INVISIBLE);
        if (str == null) {
            unit = null;
        } else {
            Intent intentResult = new Intent();
            Intrinsics.checkNotNullExpressionValue(str, "urlPhoto");
            // Uri.parse does not validate its input, so any string becomes the returned URI.
            Uri uri = Uri.parse(str);
            Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(this)");
            intentResult.setData(uri);
            this$0.setResult(Activity.RESULT_OK, intentResult);
            this$0.finish();
            unit = Unit.INSTANCE;
        }
        // Null unit means no URL.
        if (unit == null) {
            this$0.setResult(Activity.RESULT_CANCELED);
            this$0.finish();
        }
    }
}
