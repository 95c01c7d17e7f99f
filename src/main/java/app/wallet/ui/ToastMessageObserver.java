package app.wallet.ui;

import android.widget.Toast;

import f.r.z;
import j.p.b.j_2;

/**
 * Shows each message the view model emits as a short toast, using the fragment's required context.
 */
public final class ToastMessageObserver implements z {
    public final LoyaltyFragment fragment;

    public ToastMessageObserver(LoyaltyFragment loyaltyFragment) {
        this.fragment = loyaltyFragment;
    }

    private static void handleChange(LoyaltyFragment loyaltyFragment, String str) {
        int defaultArg = LoyaltyFragment.DEFAULT_ARG;
        j_2.e(loyaltyFragment, "this$0");
        // This throws if the fragment is detached when a value arrives.
        Toast.makeText(loyaltyFragment.J1(), str, 0).show();
    }

    @Override
    public final void a(Object obj) {
        handleChange(this.fragment, (String) obj);
    }
}
