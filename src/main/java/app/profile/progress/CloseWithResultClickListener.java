/*
 * Click handler that ends the photo editing activity with RESULT_OK and a data URI holding a fixed
 * marker string instead of a photo. This lets the caller's result callback recognise a close that
 * brings no new picture.
 */
package app.profile.progress;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalnerix.profile.ui.fragments.EditPhotoProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CloseWithResultClickListener implements View.OnClickListener {
    public final EditPhotoProfileActivity activity;

    public CloseWithResultClickListener(EditPhotoProfileActivity editPhotoProfileActivity) {
        this.activity = editPhotoProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditPhotoProfileActivity this$0 = this.activity;
        int zero = EditPhotoProfileActivity.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intentResult = new Intent();
        Uri uri = Uri.parse("CLOSE_VIEW");
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(this)");
        // HeaderAssistantUriObserver in this package compares a result URI's string with this same
        // marker and skips loading a photo when they match.
        intentResult.setData(uri);
        // The marker lets the caller tell a plain close apart from cancel.
        this$0.setResult(Activity.RESULT_OK, intentResult);
        this$0.finish();
    }
}
