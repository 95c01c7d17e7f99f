/*
 * Handles a click on the BasculeConfigFragment screen by asking the hosting activity to go back,
 * the same as a system back press.
 */
package app.settings.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.zalnerix.settings.ui.BasculeConfigFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BasculeBackClickListener implements android.view.View.OnClickListener {
    public final BasculeConfigFragment fragment;

    @Override
    public final void onClick(View view) {
        Fragment fragment2 = this.fragment;
        int requestCode = BasculeConfigFragment.requestCode;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        ComponentActivity activity = fragment2.getActivity();
        // A detached fragment has no activity, so the click is ignored then.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public BasculeBackClickListener(BasculeConfigFragment basculeConfigFragment) {
        this.fragment = basculeConfigFragment;
    }
}
