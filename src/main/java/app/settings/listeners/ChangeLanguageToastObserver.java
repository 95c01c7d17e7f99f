package app.settings.listeners;

import android.widget.Toast;

import com.zalnerix.settings.ui.ChangeLanguageFragment;

import f.r.z;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows each emitted message as a short toast on the language screen.
 */
public final class ChangeLanguageToastObserver implements z {
    public final ChangeLanguageFragment fragment;

    public ChangeLanguageToastObserver(ChangeLanguageFragment changeLanguageFragment) {
        this.fragment = changeLanguageFragment;
    }

    @Override // f.r.z
    public final void a(Object obj) {
        ChangeLanguageFragment changeLanguageFragment = this.fragment;
        String str = (String) obj;
        int requestCode = ChangeLanguageFragment.requestCode;
        Intrinsics.checkNotNullParameter(changeLanguageFragment, "this$0");
        Toast.makeText(changeLanguageFragment.getContext(), str, Toast.LENGTH_SHORT).show();
    }
}
