/*
 * Writes each String emitted by a LiveData into the profile name text view of the main profile
 * screen. The view is looked up in the fragment's cache on every emission.
 */
package app.profile.progress;

import android.widget.TextView;

import com.proyecto.be24fit.R;
import com.zalnerix.profile.ui.fragments.MainProfileFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileNameObserver implements Observer {
    public final MainProfileFragment fragment;

    public ProfileNameObserver(MainProfileFragment mainProfileFragment) {
        this.fragment = mainProfileFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        MainProfileFragment this$0 = this.fragment;
        // A null name is passed straight to setText, which shows empty text.
        String str = (String) value;
        int zero = MainProfileFragment.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((TextView) this$0.getCachedView(R.id.tv_profile_name)).setText(str);
    }
}
