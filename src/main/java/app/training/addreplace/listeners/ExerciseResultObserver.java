/*
 * Turns the Boolean result of a save on the exercise list screen into the next screen state. True
 * finishes the host activity. False calls showContent() and opens an error dialog with a try-again
 * button. Null, or true with no host activity attached, calls showContent() and shows a long
 * generic error toast. The local unit value records whether one of the first two branches handled
 * the value, so the fallback runs only when neither did.
 */
package app.training.addreplace.listeners;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.util.FormatUtils;
import app.dialog.listeners.ResultDialogFragment;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ExerciseResultObserver implements Observer {
    public final /* synthetic */ AddOrReplaceExerciseFragment fragment;

    public /* synthetic */ ExerciseResultObserver(AddOrReplaceExerciseFragment addOrReplaceExerciseFragment) {
        this.fragment = addOrReplaceExerciseFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        AddOrReplaceExerciseFragment addOrReplaceExerciseFragment = this.fragment;
        // A null value passes the cast and ends in the fallback; a non-Boolean value would throw
        // ClassCastException.
        Boolean bool = (Boolean) obj;
        int i = AddOrReplaceExerciseFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(addOrReplaceExerciseFragment, "this$0");
        Unit unit = null;
        if (bool != null) {
            if (bool.booleanValue()) {
                Activity activity = addOrReplaceExerciseFragment.getActivity();
                if (activity != null) {
                    // Finishing the host activity ends all of its screens, not just this fragment.
                    activity.finish();
                    unit = Unit.INSTANCE;
                }
            } else {
                // The save click hid the list and the button and showed the loading frame;
                // showContent() is called before the dialog opens over the screen.
                addOrReplaceExerciseFragment.showContent();
                FragmentManager childFragmentManager = addOrReplaceExerciseFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                Context requireContext = addOrReplaceExerciseFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                String title = requireContext.getString(R.string.txt_ops);
                String subtitle = requireContext.getString(R.string.txt_something_didnt_go_well);
                String message = requireContext.getString(R.string.msg_impossible_to_perform_the_action);
                String secondMessage = requireContext.getString(R.string.txt_password_update_error_message_2);
                String buttonText = requireContext.getString(R.string.btn_txt_try_again);
                LevelResultScreen level = LevelResultScreen.ERROR;
                TypeResultScreen type = TypeResultScreen.DOUBLE_TEXT;
                // The content is an error-level DOUBLE_TEXT screen: a title, a subtitle, two texts
                // and one button label.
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
                // Shown through the child fragment manager, so the dialog belongs to this
                // fragment.
                dialog.show(childFragmentManager, "TRY_AGAIN_DIALOG");
                unit = Unit.INSTANCE;
            }
        }
        // Reached for null, or for true while getActivity() returned null.
        if (unit == null) {
            addOrReplaceExerciseFragment.showContent();
            Toast.makeText(addOrReplaceExerciseFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
        }
    }
}
