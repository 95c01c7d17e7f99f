/*
 * Click handler that sends a tap on to the hosting activity's back handling, so the questionnaire
 * screen's back button acts like the system back key.
 */
package app.questionnaire.callbacks;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment;

public final class BackButtonClickListener implements View.OnClickListener {
    public final QuestionnaireFragment fragment;

    public BackButtonClickListener(QuestionnaireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment this$0 = fragment;
        int defaultResult = QuestionnaireFragment.defaultResult;
        ComponentActivity activity = this$0.getActivity();
        // A detached fragment has no activity, and the tap is then ignored.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
