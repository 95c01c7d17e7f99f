/*
 * Receives a URI from an activity result on the main profile screen and hands it straight to the
 * fragment's documentLauncher. A null result launches nothing.
 */
package app.profile.progress;

import android.net.Uri;

import com.zalnerix.profile.ui.fragments.MainProfileFragment;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ProfilePhotoUriObserver implements ActivityResultCallback<Uri> {
    public final MainProfileFragment fragment;

    public ProfilePhotoUriObserver(MainProfileFragment mainProfileFragment) {
        this.fragment = mainProfileFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Uri uri) {
        MainProfileFragment this$0 = this.fragment;
        int zero = MainProfileFragment.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Unlike HeaderAssistantUriObserver, this observer ignores a null URI without showing a
        // toast.
        if (uri != null) {
            this$0.documentLauncher.launch(uri);
        }
    }
}
