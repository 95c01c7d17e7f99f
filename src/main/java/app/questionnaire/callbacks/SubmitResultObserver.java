/*
 * Observer of the save result. It first hides the loading overlay. On true it leaves the screen
 * through the activity's back handling. On false it brings back the content and the button bar
 * with a slide-up animation and shows a generic error toast, undoing the view changes
 * RetryClickListener makes when a save starts.
 */
package app.questionnaire.callbacks;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment;

public final class SubmitResultObserver implements Observer {
    public final QuestionnaireFragment fragment;

    public SubmitResultObserver(QuestionnaireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        QuestionnaireFragment this$0 = fragment;
        Boolean bool = (Boolean) obj;
        int defaultResult = QuestionnaireFragment.defaultResult;
        FrameLayout frame_loading = (FrameLayout) this$0.findCachedView(R.id.frame_loading);
        // The overlay must go away whether the submit succeeded or failed.
        frame_loading.setVisibility(View.GONE);
        if (bool.booleanValue()) {
            // On success no views are restored because the screen is being left; with no activity
            // attached nothing further happens.
            ComponentActivity activity = this$0.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        } else {
            // On failure the content and buttons return so the user can retry.
            ConstraintLayout frame_content = (ConstraintLayout) this$0.findCachedView(R.id.frame_content);
            frame_content.setVisibility(View.VISIBLE);
            LinearLayout layout_buttons = (LinearLayout) this$0.findCachedView(R.id.layout_buttons);
            layout_buttons.startAnimation(AnimationUtils.loadAnimation(layout_buttons.getContext(), R.anim.anim_bottom_up));
            layout_buttons.setVisibility(View.VISIBLE);
            // requireContext() throws if the fragment is no longer attached when a failed result
            // arrives.
            Toast.makeText(this$0.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
        }
    }
}
