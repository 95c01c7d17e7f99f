/*
 * Turns the Boolean result of an add or replace into the next state of the activity detail screen.
 * True finishes the host activity. False shows the add-or-replace button again and opens an error
 * dialog with a try-again button. Null, or true while no host activity is attached, restores the
 * button and shows a short generic error toast. The local unit value records whether one of the
 * first two branches handled the value, and the final check supplies the fallback when neither
 * did.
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
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceActivityDetailFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class AddOrReplaceActivityDetailResultObserver implements Observer {
    public final /* synthetic */ AddOrReplaceActivityDetailFragment fragment;

    public /* synthetic */ AddOrReplaceActivityDetailResultObserver(AddOrReplaceActivityDetailFragment addOrReplaceActivityDetailFragment) {
        this.fragment = addOrReplaceActivityDetailFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        AddOrReplaceActivityDetailFragment addOrReplaceActivityDetailFragment = this.fragment;
        // A null value passes the cast and is handled as a failure below; any non-Boolean value
        // would throw ClassCastException here.
        Boolean bool = (Boolean) obj;
        int i = AddOrReplaceActivityDetailFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(addOrReplaceActivityDetailFragment, "this$0");
        Unit unit = null;
        if (bool != null) {
            if (bool.booleanValue()) {
                Activity activity = addOrReplaceActivityDetailFragment.getActivity();
                if (activity != null) {
                    // Finishing the host activity closes every screen it holds, not only this
                    // fragment.
                    activity.finish();
                    unit = Unit.INSTANCE;
                }
            } else {
                // The save click hid this button, so it is shown again here, before the dialog, to
                // let the user retry.
                addOrReplaceActivityDetailFragment.showAddOrReplaceButton();
                FragmentManager childFragmentManager = addOrReplaceActivityDetailFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                Context requireContext = addOrReplaceActivityDetailFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                String title = requireContext.getString(R.string.txt_ops);
                String subtitle = requireContext.getString(R.string.txt_something_didnt_go_well);
                String message = requireContext.getString(R.string.msg_impossible_to_perform_the_action);
                String secondMessage = requireContext.getString(R.string.txt_password_update_error_message_2);
                String buttonText = requireContext.getString(R.string.btn_txt_try_again);
                LevelResultScreen level = LevelResultScreen.ERROR;
                TypeResultScreen type = TypeResultScreen.DOUBLE_TEXT;
                // The dialog content is an error-level screen of type DOUBLE_TEXT: a title, a
                // subtitle, two texts and one button label.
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
                // The child fragment manager ties the dialog to this fragment's lifecycle.
                dialog.show(childFragmentManager, "TRY_AGAIN_DIALOG");
                unit = Unit.INSTANCE;
            }
        }
        // Reached for null, or for true when getActivity() was null.
        if (unit == null) {
            addOrReplaceActivityDetailFragment.showAddOrReplaceButton();
            Toast.makeText(addOrReplaceActivityDetailFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
        }
    }
}
