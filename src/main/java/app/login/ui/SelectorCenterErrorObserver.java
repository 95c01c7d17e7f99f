package app.login.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalnerix.login.fragment.SelectorCenterFragment;

import app.common.livedata.DialogTimer;
import kotlin.jvm.internal.Intrinsics;

/**
 * This is an error observer implementation for a LiveData<String> object that observes any errors
 * in the selector center fragment. If an error is detected, the observer hides the loading dialog
 * and displays a toast with the error message.
 */
public final class SelectorCenterErrorObserver implements Observer {
    public final SelectorCenterFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        SelectorCenterFragment selectorCenterFragment = this.fragment;
        String str = (String) obj;
        int i = SelectorCenterFragment.REQUEST_CODE_NONE;

        Intrinsics.checkNotNullParameter(selectorCenterFragment, "this$0");
        // The loading dialog from the save click is closed before the message appears.
        DialogTimer dialogTimer = selectorCenterFragment.loadingDialog;
        if (dialogTimer != null) {
            dialogTimer.dismiss();
        }
        // getContext may be null once detached; the text is shown as given, with no fallback for
        // null.
        Toast.makeText(selectorCenterFragment.getContext(), str, Toast.LENGTH_SHORT).show();
    }

    public SelectorCenterErrorObserver(SelectorCenterFragment selectorCenterFragment) {
        this.fragment = selectorCenterFragment;
    }
}
