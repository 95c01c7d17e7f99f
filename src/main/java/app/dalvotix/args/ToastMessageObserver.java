/*
 * Shows each message string emitted to DalvoTixFragment as a short toast, first dismissing the
 * DialogTimer held in slideshow so the dialog does not stay over the message.
 */
package app.dalvotix.args;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalnerix.dalvotix.ui.fragment.DalvoTixFragment;

import app.common.livedata.DialogTimer;

import kotlin.jvm.internal.Intrinsics;

public final class ToastMessageObserver implements Observer {
    public final /* synthetic */ DalvoTixFragment fragment;

    public /* synthetic */ ToastMessageObserver(DalvoTixFragment dalvoTixFragment) {
        this.fragment = dalvoTixFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DalvoTixFragment dalvoTixFragment = this.fragment;
        String str = (String) obj;
        int i = DalvoTixFragment.stateFlags;
        Intrinsics.checkNotNullParameter(dalvoTixFragment, "this$0");

        DialogTimer dialogTimer = dalvoTixFragment.slideshow;
        if (dialogTimer != null) {
            dialogTimer.dismiss();
        }
        // A null message throws here, before any toast is built, though by then the dialog has
        // already been dismissed.
        Intrinsics.checkNotNullExpressionValue(str, "it");
        // If getActivity() is null here, this call will fail.
        Toast.makeText(dalvoTixFragment.getActivity(), str, Toast.LENGTH_SHORT).show();
    }
}
