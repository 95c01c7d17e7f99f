/*
 * Handles a Boolean result for the list fragment. On true it logs a fixed analytics event through
 * Firebase Analytics and then presses back on the hosting activity; on false it does nothing.
 */
package app.induction.ui;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Observer;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalnerix.bravevan.ui.fragments.BraveVanListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CancelSurveyResultObserver implements Observer {
    public final BraveVanListFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        BraveVanListFragment fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null value throws here rather than being treated as false.
        Intrinsics.checkNotNullExpressionValue(bool, "result");
        if (bool.booleanValue()) {
            {
                // requireContext throws if the fragment is detached, so an emission after
                // detachment fails before anything is logged.
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                Intrinsics.checkNotNullParameter(requireContext, "context");
                Intrinsics.checkNotNullParameter("Evnt_Btn_InductionSurvey_CancelarAsis", "event");
                FirebaseAnalytics.getInstance(requireContext).logEvent("Evnt_Btn_InductionSurvey_CancelarAsis", null);
            }
            // The event is logged before leaving, while the fragment still has its context.
            ComponentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    public CancelSurveyResultObserver(BraveVanListFragment fragment) {
        this.fragment = fragment;
    }
}
