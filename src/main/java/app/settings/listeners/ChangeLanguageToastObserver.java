/*
 * Observes String messages and shows each one as a short toast on the change-language screen.
 */
package app.settings.listeners;

import android.widget.Toast;

import com.zalnerix.settings.ui.ChangeLanguageFragment;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeLanguageToastObserver implements Observer {
    public final ChangeLanguageFragment fragment;

    public ChangeLanguageToastObserver(ChangeLanguageFragment changeLanguageFragment) {
        this.fragment = changeLanguageFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ChangeLanguageFragment changeLanguageFragment = this.fragment;
        String str = (String) obj;
        int requestCode = ChangeLanguageFragment.requestCode;
        Intrinsics.checkNotNullParameter(changeLanguageFragment, "this$0");
        // Unlike the result and list observers, this one leaves the loader dialog untouched.
        Toast.makeText(changeLanguageFragment.getContext(), str, Toast.LENGTH_SHORT).show();
    }
}
