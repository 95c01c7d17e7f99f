package app.profile.progress;

import android.net.Uri;

import com.zalnerix.profile.ui.fragments.MainProfileFragment;

import f.a.j.b;

import kotlin.jvm.internal.Intrinsics;

/**
 * Result observer that sends the pending photo URI to the document launcher once the capture is
 * saved.
 */
public final class PhotoSavedObserver implements b {
    public final MainProfileFragment fragment;

    public PhotoSavedObserver(MainProfileFragment mainProfileFragment) {
        this.fragment = mainProfileFragment;
    }

    @Override // f.a.j.b
    public final void a(Object value) {
        MainProfileFragment this$0 = this.fragment;
        boolean saved = ((Boolean) value).booleanValue();
        int zero = MainProfileFragment.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A failed or cancelled capture leaves the pending URI unused.
        if (saved) {
            Uri photoUri = this$0.pendingPhotoUri;
            if (photoUri != null) {
                this$0.documentLauncher.a(photoUri, null);
            }
        }
    }
}
