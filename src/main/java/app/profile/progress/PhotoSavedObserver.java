/*
 * Receives the Boolean result of an activity launch on the main profile screen. When the result is
 * true and the fragment has a pending photo URI, it passes that URI on to the fragment's
 * documentLauncher.
 */
package app.profile.progress;

import android.net.Uri;

import com.zalnerix.profile.ui.fragments.MainProfileFragment;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoSavedObserver implements ActivityResultCallback<Boolean> {
    public final MainProfileFragment fragment;

    public PhotoSavedObserver(MainProfileFragment mainProfileFragment) {
        this.fragment = mainProfileFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Boolean value) {
        MainProfileFragment this$0 = this.fragment;
        boolean saved = ((Boolean) value).booleanValue();
        int zero = MainProfileFragment.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (saved) {
            Uri photoUri = this$0.pendingPhotoUri;
            // A false result or a missing URI stops here, and nothing is launched.
            if (photoUri != null) {
                this$0.documentLauncher.launch(photoUri);
            }
        }
    }
}
