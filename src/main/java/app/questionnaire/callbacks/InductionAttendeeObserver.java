/*
 * Handles an observed boolean for the induction form fragment. True logs an analytics event and
 * asks the view model for its next actions. False leaves the flow: it first navigates to
 * homeActivity if inductionFragment is the current destination, then finishes the host activity.
 */
package app.questionnaire.callbacks;

import android.app.Activity;
import android.content.Context;

import androidx.navigation.NavController;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.be24fit.R;
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment;

import app.questionnaires.viewmodel.InductionFormViewModel;

import androidx.lifecycle.Observer;
import androidx.navigation.NavDestination;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class InductionAttendeeObserver implements Observer {
    public final InductionFormFragment fragment;

    public InductionAttendeeObserver(InductionFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        InductionFormFragment fragment = this.fragment;
        Boolean it = (Boolean) value;
        int defaultResult = InductionFormFragment.defaultResult;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null value throws here, so only true or false may be posted to this observer.
        Intrinsics.checkNotNullExpressionValue(it, "result");
        if (it.booleanValue()) {
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter("Evnt_Btn_InductionSurvey_CrearAsistente", "event");
            // The event carries no parameters and is logged before the view-model call, so it is
            // recorded even if requestBraveVanActions then throws.
            FirebaseAnalytics.getInstance(context).logEvent("Evnt_Btn_InductionSurvey_CrearAsistente", null);
            InductionFormViewModel viewModel = fragment.getViewModel();
            Objects.requireNonNull(viewModel);
            viewModel.requestBraveVanActions();
            return;
        }
        // navController behaves like a Kotlin lateinit field: reaching this branch before it is
        // assigned throws the uninitialized-property exception.
        NavController navController = fragment.navController;
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        Intrinsics.checkNotNullParameter(navController, "<this>");
        NavDestination currentBackStackEntry = navController.getCurrentDestination();
        boolean atInductionFragment = false;
        if (currentBackStackEntry != null && R.id.inductionFragment == currentBackStackEntry.getId()) {
            atInductionFragment = true;
        }
        // The home navigation runs only while inductionFragment is current. finish below runs
        // whatever the destination is, and is skipped only when the fragment is detached and
        // getActivity returns null.
        if (atInductionFragment) {
            navController.navigate(R.id.homeActivity, null, null);
        }
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.finish();
    }
}
