/*
 * Reacts to a boolean outcome posted to a LiveData for MainDiaryFragment. It first hides the
 * loading overlay. On true it rebuilds the fragment's controllers. On false it shows an error
 * result dialog, described by a ResultData filled from string resources, with a close action and a
 * retry button listener. The dialog is shown through the fragment's child fragment manager, so it
 * lives inside that fragment rather than the activity.
 */
package diary.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.proyecto.be24fit.R;
import app.util.FormatUtils;
import app.dialog.listeners.ResultDialogFragment;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.diary.ui.MainDiaryFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ActionErrorObserver implements androidx.lifecycle.Observer {
    public final MainDiaryFragment fragment;

    public ActionErrorObserver(MainDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        MainDiaryFragment this$0 = this.fragment;
        // The cast assumes the LiveData carries Boolean; a null value would throw
        // NullPointerException when unboxed at the check below.
        final Boolean response = (Boolean) t;
        int i = MainDiaryFragment.classInitTrigger;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((FrameLayout) this$0.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
        if (!response) {
            ResultData resultData1 = new ResultData();
            String title = this$0.getString(R.string.txt_ops);
            resultData1.setTitle(title);
            String subtitle = this$0.getString(R.string.txt_something_didnt_go_well);
            resultData1.setSubtitle(subtitle);
            // DOUBLE_TEXT makes the dialog use both text1 and text2 under the title and subtitle.
            resultData1.setType(TypeResultScreen.DOUBLE_TEXT);
            String text1 = this$0.getString(R.string.msg_impossible_to_perform_the_action);
            resultData1.setText1(text1);
            String text2 = this$0.getString(R.string.msg_remember_connection_status);
            resultData1.setText2(text2);
            String buttonText = this$0.getString(R.string.btn_txt_try_again);
            resultData1.setTextButton1(buttonText);
            resultData1.setLevel(LevelResultScreen.ERROR);
            // The close action and the first button's listener are separate objects, each holding
            // this fragment so they can act on it after the dialog is dismissed.
            resultData1.setCloseAction(new DiaryUpdateListener(this$0));
            resultData1.setListener1(new DiaryCoroutineListener(this$0));
            ResultData resultData = resultData1;
            // The factory is given the data under the key "resultData", and setResultData is then
            // also called directly on the returned instance.
            ResultDialogFragment resultOurCenter = FormatUtils.newResultDialogFragment(resultData, "resultData");
            resultOurCenter.setResultData(resultData);
            resultOurCenter.show(this$0.getChildFragmentManager(), "");
            // Returning here skips setupControllers, so controllers are only set up after a
            // successful action.
            return;
        }
        this$0.setupControllers();
    }
}
