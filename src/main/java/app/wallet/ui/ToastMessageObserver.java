/*
 * Shows each emitted string as a short toast on the given fragment. requireContext throws
 * IllegalStateException if the fragment is not attached when a message arrives.
 */
package app.wallet.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ToastMessageObserver implements Observer {
    public final LoyaltyFragment fragment;

    public ToastMessageObserver(LoyaltyFragment loyaltyFragment) {
        this.fragment = loyaltyFragment;
    }

    private static void handleChange(LoyaltyFragment loyaltyFragment, String str) {
        int defaultArg = LoyaltyFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(loyaltyFragment, "this$0");
        Toast.makeText(loyaltyFragment.requireContext(), str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onChanged(Object obj) {
        handleChange(this.fragment, (String) obj);
    }
}
