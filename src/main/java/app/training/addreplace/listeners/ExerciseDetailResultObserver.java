/*
 * Turns the Boolean result of an add or replace into the next state of the exercise detail screen.
 * It first hides the loading frame for every value, null included. True then finishes the host
 * activity. False opens an error dialog with a try-again button. Null, or true with no host
 * activity attached, shows a short generic error toast. The local unit value tracks whether a
 * branch handled the value, so the toast runs only when none did.
 */
package app.training.addreplace.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.util.FormatUtils;
import app.dialog.listeners.ResultDialogFragment;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseDetailFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ExerciseDetailResultObserver implements Observer {
    /**
     * Fragment whose loading frame, context and host activity each result updates.
     */
    public final /* synthetic */ AddOrReplaceExerciseDetailFragment fragment;

    public /* synthetic */ ExerciseDetailResultObserver(AddOrReplaceExerciseDetailFragment addOrReplaceExerciseDetailFragment) {
        this.fragment = addOrReplaceExerciseDetailFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        AddOrReplaceExerciseDetailFragment addOrReplaceExerciseDetailFragment = this.fragment;
        // A null value passes the cast and ends in the toast; a non-Boolean value would throw
        // ClassCastException.
        Boolean bool = (Boolean) obj;
        int i = AddOrReplaceExerciseDetailFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(addOrReplaceExerciseDetailFragment, "this$0");
        ((FrameLayout) addOrReplaceExerciseDetailFragment.getCachedView(R.id.frame_loading)).setVisibility(View.GONE);
        // Stays null unless a branch below handles the value; the loading frame is already hidden
        // whatever happens next.
        Unit unit = null;
        if (bool != null) {
            if (bool.booleanValue()) {
                Activity activity = addOrReplaceExerciseDetailFragment.getActivity();
                if (activity != null) {
                    // Finishing the host activity ends all its screens, not only this fragment.
                    activity.finish();
                    unit = Unit.INSTANCE;
                }
            } else {
                FragmentManager childFragmentManager = addOrReplaceExerciseDetailFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                Context requireContext = addOrReplaceExerciseDetailFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                String title = requireContext.getString(R.string.txt_ops);
                String subtitle = requireContext.getString(R.string.txt_something_didnt_go_well);
                String message = requireContext.getString(R.string.msg_impossible_to_perform_the_action);
                String secondMessage = requireContext.getString(R.string.txt_password_update_error_message_2);
                String buttonText = requireContext.getString(R.string.btn_txt_try_again);
                LevelResultScreen level = LevelResultScreen.ERROR;
                TypeResultScreen type = TypeResultScreen.DOUBLE_TEXT;
                // The dialog content is an error-level DOUBLE_TEXT screen with a title, a
                // subtitle, two texts and a single button label.
                ResultData resultData = new ResultData();
                resultData.setTitle(title);
                resultData.setSubtitle(subtitle);
                resultData.setText1(message);
                resultData.setText2(secondMessage);
                resultData.setTextButton1(buttonText);
                resultData.setType(type);
                resultData.setLevel(level);
                ResultDialogFragment dialog = FormatUtils.newResultDialogFragment(resultData, "resultData");
                dialog.setResultData(resultData);
                // Shown through the child fragment manager so the dialog belongs to this fragment.
                dialog.show(childFragmentManager, "TRY_AGAIN_DIALOG");
                unit = Unit.INSTANCE;
            }
        }
        // Reached for null, or for true while getActivity() returned null.
        if (unit == null) {
            Toast.makeText(addOrReplaceExerciseDetailFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
        }
    }
}
