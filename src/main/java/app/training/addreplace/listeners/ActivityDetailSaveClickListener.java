/*
 * Saves the choice made on the activity detail screen. On a click it slides the add-or-replace
 * button away, shows the loading frame, and then launches a coroutine on the shared
 * AddOrReplaceSportActivityViewModel. Action 0 from the fragment's view model adds the new
 * activity with its basic data, default series and the text typed in the observer field. Any other
 * value replaces the exercise held in the basic data with the new activity's id. The result comes
 * back later through the shared view model and is not returned here.
 */
package app.training.addreplace.listeners;

import androidx.lifecycle.ViewModelKt;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.common.entities.api.training.addreplace.Activity;
import com.zalnerix.common.entities.api.training.series.EditSerie;
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceActivityDetailFragment;

import app.core.coroutines.CoroutineUtils;
import app.trainingsession.addreplace.AddActivityCoroutineKt;
import app.trainingsession.addreplace.ReplaceActivityCoroutineKt;
import app.trainingsession.addreplace.AddOrReplaceSportActivityViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityDetailSaveClickListener implements View.OnClickListener {
    /**
     * Fragment that supplies the view models, cached views and series data read on each click.
     */
    public final /* synthetic */ AddOrReplaceActivityDetailFragment fragment;

    public /* synthetic */ ActivityDetailSaveClickListener(AddOrReplaceActivityDetailFragment addOrReplaceActivityDetailFragment) {
        this.fragment = addOrReplaceActivityDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddOrReplaceActivityDetailFragment addOrReplaceActivityDetailFragment = this.fragment;
        int i = AddOrReplaceActivityDetailFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(addOrReplaceActivityDetailFragment, "this$0");
        FrameLayout frameLayout = (FrameLayout) addOrReplaceActivityDetailFragment.getCachedView(R.id.layout_button_add_or_replace);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "layout_button_add_or_replace");
        // The animation starts before the layout becomes GONE. Once gone, the button takes no
        // further taps, so a second save cannot start while this one runs.
        frameLayout.startAnimation(AnimationUtils.loadAnimation(frameLayout.getContext(), R.anim.anim_bottom_down));
        frameLayout.setVisibility(View.GONE);
        ((FrameLayout) addOrReplaceActivityDetailFragment.getCachedView(R.id.frame_loading)).setVisibility(View.VISIBLE);
        // Only 0 selects the add path; every other action value reaches the replace branch.
        if (addOrReplaceActivityDetailFragment.getViewModel().getAction() == 0) {
            AddOrReplaceSportActivityViewModel sharedViewModel = addOrReplaceActivityDetailFragment.getSharedViewModel();
            Activity workoutActivity = addOrReplaceActivityDetailFragment.getViewModel().getNewActivity();
            AddOrReplaceBasicData basicData = addOrReplaceActivityDetailFragment.getViewModel().getBasicData();
            EditSerie value = addOrReplaceActivityDetailFragment.getDefaultEditSerie();
            // String.valueOf yields the text "null" when getText() is null, so the coroutine
            // always gets a string.
            String valueOf = String.valueOf(((TextInputEditText) addOrReplaceActivityDetailFragment.getCachedView(R.id.et_edit_serie_observer)).getText());
            // These checks throw NullPointerException before any launch if the view model or an
            // argument is null.
            Objects.requireNonNull(sharedViewModel);
            Intrinsics.checkNotNullParameter(workoutActivity, "newActivity");
            Intrinsics.checkNotNullParameter(basicData, "basicData");
            Intrinsics.checkNotNullParameter(value, "editSerie");
            // viewModelScope ties the coroutine to the shared view model, so it keeps running if
            // this fragment's view is destroyed and is cancelled when that view model is cleared.
            CoroutineUtils.launch(ViewModelKt.getViewModelScope(sharedViewModel), (scope, continuation) -> AddActivityCoroutineKt.addActivityCoroutine(sharedViewModel, workoutActivity, basicData, value, valueOf, continuation));
            return;
        }
        AddOrReplaceSportActivityViewModel sharedViewModel2 = addOrReplaceActivityDetailFragment.getSharedViewModel();
        Exercise exercise = addOrReplaceActivityDetailFragment.getViewModel().getBasicData().getExercise();
        int id = addOrReplaceActivityDetailFragment.getViewModel().getNewActivity().getId();
        Objects.requireNonNull(sharedViewModel2);
        // A null exercise skips the launch and leaves the expression null, so null is posted to
        // the success result and its observers are still notified.
        if ((exercise == null ? null : CoroutineUtils.launch(ViewModelKt.getViewModelScope(sharedViewModel2), (scope, continuation) -> ReplaceActivityCoroutineKt.replaceActivityCoroutine(sharedViewModel2, exercise, id, continuation))) == null) {
            sharedViewModel2.getSuccessResult().postValue(null);
        }
    }
}
