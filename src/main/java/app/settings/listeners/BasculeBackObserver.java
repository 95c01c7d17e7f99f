/*
 * Observes a Boolean LiveData and, whenever it emits, asks the fragment's host activity to handle
 * a back press. The value is cast but does not affect the outcome, so true and false both lead
 * back.
 */
package app.settings.listeners;

import androidx.activity.ComponentActivity;

import com.zalnerix.settings.ui.BasculeConfigFragment;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class BasculeBackObserver implements Observer {
    public final BasculeConfigFragment fragment;

    public BasculeBackObserver(BasculeConfigFragment basculeConfigFragment) {
        this.fragment = basculeConfigFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        BasculeConfigFragment basculeConfigFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int requestCode = BasculeConfigFragment.requestCode;
        Intrinsics.checkNotNullParameter(basculeConfigFragment, "this$0");
        ComponentActivity activity = basculeConfigFragment.getActivity();
        // getActivity() returns null once the fragment is detached, so an emission that arrives
        // late does nothing instead of crashing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
