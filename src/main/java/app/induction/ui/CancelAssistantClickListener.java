/*
 * Opens a warning dialog with yes and no buttons when its view is clicked, with title, question
 * and explanation taken from string resources. Only the first button gets a listener, a
 * BraveVanListRetryListener built on the same fragment. The dialog is shown through the fragment's
 * child fragment manager.
 */
package app.induction.ui;

import android.view.View;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.bravevan.ui.fragments.BraveVanListFragment;

import app.dialog.listeners.ResultDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CancelAssistantClickListener implements View.OnClickListener {
    public final BraveVanListFragment fragment;

    @Override
    public final void onClick(View view) {
        BraveVanListFragment fragment = this.fragment;
        int i = BraveVanListFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Every field takes its default; the setters below then fill in the dialog text.
        ResultData data = new ResultData();
        // All text comes from string resources, so it follows the device locale.
        data.setTitle(fragment.getString(R.string.txt_warning));
        data.setSubtitle(fragment.getString(R.string.txt_question_cancel_assistant));
        data.setType(TypeResultScreen.DOUBLE_BUTTON_TEXT);
        data.setLevel(LevelResultScreen.WARNING);
        data.setText1(fragment.getString(R.string.txt_cancel_assistant_explanation));
        data.setTextButton1(fragment.getString(R.string.btn_txt_yes));
        data.setTextButton2(fragment.getString(R.string.btn_txt_no));
        // Only the first listener is set, and nothing in this dialog data handles the no button.
        data.setListener1(new BraveVanListRetryListener(fragment));
        Intrinsics.checkNotNullParameter(data, "resultData");
        ResultDialogFragment dialog = new ResultDialogFragment();
        dialog.setResultData(data);
        dialog.show(fragment.getChildFragmentManager(), "");
    }

    public CancelAssistantClickListener(BraveVanListFragment fragment) {
        this.fragment = fragment;
    }
}
