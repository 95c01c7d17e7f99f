/*
 * Fills the diary screen's assistant progress card from the first progress result, or removes the
 * card when that result is null. It detaches itself from the view model's progress state before
 * touching any view. It then looks everything up under the host's viewComponent, which must
 * already be set. There it hides the loading layout, writes the percentage and task counts, sets
 * the progress bar, installs a click that opens booking detail, and finally reveals the content
 * layout.
 */
package app.diary.component;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.home.AssistantProgressData;
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum;
import com.zalnerix.diary.ui.MainDiaryFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class AssistantProgressObserver implements Observer {
    /**
     * Component whose view model, view root and fragment this observer reads; the same instance is
     * handed to the BookingDetailClickListener installed on the card.
     */
    public final AssistantComponent host;

    public AssistantProgressObserver(AssistantComponent assistantComponent) {
        this.host = assistantComponent;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object result) {
        // Set to Unit.INSTANCE only on the non-null path; staying null is what routes control to
        // removing the component at the end.
        Unit unit;
        AssistantComponent this$0 = this.host;
        AssistantProgressData progressData = (AssistantProgressData) result;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // only the first result is handled
        this$0.getYourAssistantViewModel().getProgressState().removeObserver(this$0.getAssistantProgressData());
        if (progressData != null) {
            View view = this$0.viewComponent;
            // An unset viewComponent throws UninitializedPropertyAccessException here instead of
            // failing later on a null view; the same check repeats before every lookup.
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                throw null;
            }
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layout_loading);
            // These null checks let a layout without the id skip that step, but the progress bar
            // and content layout below are used unchecked, so those two ids must exist.
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
            View view2 = this$0.viewComponent;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                throw null;
            }
            TextView textView = (TextView) view2.findViewById(R.id.tv_info_score_percentage_score);
            if (textView != null) {
                // A percentage of 75 gives the label 75%, and the same integer drives the progress
                // bar below.
                textView.setText(progressData.getPercentageProgress() + "%");
            }
            View view3 = this$0.viewComponent;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                throw null;
            }
            TextView textView2 = (TextView) view3.findViewById(R.id.tv_info_score_porcentage_subscore);
            if (textView2 != null) {
                View view4 = this$0.viewComponent;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                    throw null;
                }
                // Completed and total task counts fill the two format arguments of the string
                // resource, in that order.
                textView2.setText(view4.getContext().getString(R.string.txt_assistant_jobs_completed, Integer.valueOf(progressData.getCompletedTasks()), Integer.valueOf(progressData.getTotalTasks())));
            }
            View view5 = this$0.viewComponent;
            if (view5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                throw null;
            }
            ((ProgressBar) view5.findViewById(R.id.pb_info_score_percentage)).setProgress(progressData.getPercentageProgress());
            View view6 = this$0.viewComponent;
            if (view6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                throw null;
            }
            view6.setOnClickListener(new BookingDetailClickListener(this$0));
            View view7 = this$0.viewComponent;
            if (view7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                throw null;
            }
            view7.findViewById(R.id.content_layout).setVisibility(View.VISIBLE);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // A null result leaves unit null and falls through to removing the ASSISTANT component;
        // the host's getLifecycle() result must be a MainDiaryFragment for that cast.
        if (unit != null) {
            return;
        }
        ((MainDiaryFragment) this$0.getLifecycle()).removeComponent(DiaryComponentEnum.ASSISTANT);
    }
}
