/*
 * Saves the choice made on the sport detail screen. A click slides the add-or-replace button away,
 * shows the loading frame, and launches a coroutine in the scope of the fragment's
 * AddOrReplaceSportActivityViewModel. Action 0 from the navigation arguments adds the new sport
 * with the basic data, the fragment's series and the text from the observer field. Any other value
 * replaces the exercise held in the basic data with the new sport's id.
 */
package app.training.addreplace.listeners;

import androidx.lifecycle.ViewModelKt;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.common.entities.api.training.addreplace.Sport;
import com.zalnerix.common.entities.api.training.series.EditSerie;
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceSportDetailFragment;

import app.core.coroutines.CoroutineUtils;
import app.trainingsession.addreplace.AddSportCoroutineKt;
import app.trainingsession.addreplace.ReplaceSportCoroutineKt;
import app.trainingsession.addreplace.AddOrReplaceSportActivityViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SportSaveClickListener implements View.OnClickListener {
    /**
     * Fragment whose arguments, cached views and series data are read on each click.
     */
    public final /* synthetic */ AddOrReplaceSportDetailFragment fragment;

    public /* synthetic */ SportSaveClickListener(AddOrReplaceSportDetailFragment addOrReplaceSportDetailFragment) {
        this.fragment = addOrReplaceSportDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddOrReplaceSportDetailFragment addOrReplaceSportDetailFragment = this.fragment;
        int i = AddOrReplaceSportDetailFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(addOrReplaceSportDetailFragment, "this$0");
        FrameLayout frameLayout = (FrameLayout) addOrReplaceSportDetailFragment.getCachedView(R.id.layout_button_add_or_replace);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "layout_button_add_or_replace");
        // The animation starts before the button is set GONE. Once gone it takes no taps, so a
        // second save cannot start while this one runs.
        frameLayout.startAnimation(AnimationUtils.loadAnimation(frameLayout.getContext(), R.anim.anim_bottom_down));
        frameLayout.setVisibility(View.GONE);
        ((FrameLayout) addOrReplaceSportDetailFragment.getCachedView(R.id.frame_loading)).setVisibility(View.VISIBLE);
        // 0 adds; any other action replaces.
        if (addOrReplaceSportDetailFragment.getArgs().getAction() == 0) {
            AddOrReplaceSportActivityViewModel sharedViewModel = addOrReplaceSportDetailFragment.getViewModel();
            Sport sport = addOrReplaceSportDetailFragment.getArgs().getNewSport();
            AddOrReplaceBasicData basicData = addOrReplaceSportDetailFragment.getArgs().getBasicData();
            EditSerie editSerie = addOrReplaceSportDetailFragment.getEditSerie();
            // A null getText() becomes the text "null" through String.valueOf, so the coroutine
            // always gets a string.
            String valueOf = String.valueOf(((TextInputEditText) addOrReplaceSportDetailFragment.getCachedView(R.id.et_edit_serie_observer)).getText());
            // These checks throw NullPointerException before launching if the view model or any
            // argument is null.
            Objects.requireNonNull(sharedViewModel);
            Intrinsics.checkNotNullParameter(sport, "newSport");
            Intrinsics.checkNotNullParameter(basicData, "basicData");
            Intrinsics.checkNotNullParameter(editSerie, "editSerie");
            // The coroutine is tied to viewModelScope, so it is cancelled when the view model is
            // cleared, not when this fragment's view goes away.
            CoroutineUtils.launch(ViewModelKt.getViewModelScope(sharedViewModel), (scope, continuation) -> AddSportCoroutineKt.addSportCoroutine(sharedViewModel, sport, basicData, editSerie, valueOf, continuation));
            return;
        }
        AddOrReplaceSportActivityViewModel sharedViewModel2 = addOrReplaceSportDetailFragment.getViewModel();
        Exercise exercise = addOrReplaceSportDetailFragment.getArgs().getBasicData().getExercise();
        int id = addOrReplaceSportDetailFragment.getArgs().getNewSport().getId();
        Objects.requireNonNull(sharedViewModel2);
        // With no exercise to replace, the launch is skipped and the expression is null, so null
        // is posted to the success result and observers still hear back.
        if ((exercise == null ? null : CoroutineUtils.launch(ViewModelKt.getViewModelScope(sharedViewModel2), (scope, continuation) -> ReplaceSportCoroutineKt.replaceSportCoroutine(sharedViewModel2, exercise, id, continuation))) == null) {
            sharedViewModel2.getSuccessResult().postValue(null);
        }
    }
}
