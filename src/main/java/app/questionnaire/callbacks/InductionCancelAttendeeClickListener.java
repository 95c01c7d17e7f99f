/*
 * On tap, asks the induction view model to cancel the assistant, then logs a Firebase Analytics
 * event with no parameters, using the fragment's context.
 */
package app.questionnaire.callbacks;

import android.content.Context;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment;

import app.questionnaires.viewmodel.InductionFormViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class InductionCancelAttendeeClickListener implements View.OnClickListener {
    public final InductionFormFragment fragment;

    public InductionCancelAttendeeClickListener(InductionFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        InductionFormFragment fragment = this.fragment;
        int defaultResult = InductionFormFragment.defaultResult;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // getViewModel must not return null here; requireNonNull turns a null into an immediate
        // NullPointerException instead of a failure later on.
        InductionFormViewModel viewModel = fragment.getViewModel();
        Objects.requireNonNull(viewModel);
        viewModel.cancelAssistant();
        // requireContext throws if the fragment is no longer attached. A tap after detachment
        // therefore stops at this point, after cancelAssistant has already run, so the cancel is
        // done but no analytics event is logged.
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter("Evnt_Btn_InductionSurvey_CancelarAsis", "event");
        FirebaseAnalytics.getInstance(context).logEvent("Evnt_Btn_InductionSurvey_CancelarAsis", null);
    }
}
