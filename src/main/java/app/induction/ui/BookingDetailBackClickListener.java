/*
 * Click handler that sends a back press to the activity hosting the booking detail fragment, so
 * leaving the screen goes through the activity's own back handling.
 */
package app.induction.ui;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.zalnerix.bravevan.ui.fragments.InductionBookingDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BookingDetailBackClickListener implements View.OnClickListener {
    public final InductionBookingDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        int i = InductionBookingDetailFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A fragment that is no longer attached has no activity, and the null check makes the
        // click do nothing then.
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public BookingDetailBackClickListener(InductionBookingDetailFragment fragment) {
        this.fragment = fragment;
    }
}
