/*
 * Click handler that starts saving the form. It slides the button bar away, shows the loading
 * overlay, hides the content, and then launches a save job in the view model's coroutine scope for
 * the selected questionnaire. SubmitResultObserver in this package makes the reverse change to
 * these views when the result arrives.
 */
package app.questionnaire.callbacks;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelKt;

import com.proyecto.be24fit.R;
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment;

import java.util.Objects;

import app.core.coroutines.CoroutineUtils;
import app.questionnaires.viewmodel.QuestionnaireViewModel;
import app.questionnaires.viewmodel.SaveFormJob;

public final class RetryClickListener implements View.OnClickListener {
    public final QuestionnaireFragment fragment;

    public RetryClickListener(QuestionnaireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        QuestionnaireFragment this$0 = fragment;
        int defaultResult = QuestionnaireFragment.defaultResult;
        LinearLayout layout_buttons = (LinearLayout) this$0.findCachedView(R.id.layout_buttons);
        layout_buttons.startAnimation(AnimationUtils.loadAnimation(layout_buttons.getContext(), R.anim.anim_bottom_down));
        // The buttons are hidden before the save starts, so they cannot be tapped again while it
        // runs.
        layout_buttons.setVisibility(View.GONE);
        FrameLayout frame_loading = (FrameLayout) this$0.findCachedView(R.id.frame_loading);
        frame_loading.setVisibility(View.VISIBLE);
        ConstraintLayout frame_content = (ConstraintLayout) this$0.findCachedView(R.id.frame_content);
        // Hiding the content together with showing the overlay leaves only the loader visible
        // during the save.
        frame_content.setVisibility(View.GONE);
        QuestionnaireViewModel questionnaireViewModel = this$0.getQuestionnaireViewModel();
        // The id is read at click time and captured as an int in the lambda, so later changes to
        // the selection do not affect this save.
        int idQuestionnaire = this$0.getStateViewModel().getQuestionnaireSelected().getIdQuestionnaire();
        Objects.requireNonNull(questionnaireViewModel);
        // The job runs in the view model's scope, so it is tied to the view model's lifetime
        // rather than to the fragment's view.
        CoroutineUtils.launch(ViewModelKt.getViewModelScope(questionnaireViewModel), (scope, continuation) -> new SaveFormJob(questionnaireViewModel, idQuestionnaire).invoke(continuation));
    }
}
