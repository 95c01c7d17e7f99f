package app.poll.dialog;

import android.view.View;

import com.zalnerix.common.entities.api.polls.ResultPollData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the close control of the face poll dialog; reports the poll id to the close
 * callback, then dismisses.
 */
public final class PollCloseListener implements View.OnClickListener {
    public final ResultPollData data;

    public final PollFaceDialogFragment fragment;

    public PollCloseListener(ResultPollData data, PollFaceDialogFragment fragment) {
        this.data = data;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ResultPollData resultPollData = this.data;
        PollFaceDialogFragment dialogFragment = this.fragment;
        int zeroIndex = PollFaceDialogFragment.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(resultPollData, "$data");
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
        // The callback runs before dismissal so it still sees the dialog; a null close callback
        // would throw here and leave the dialog open.
        resultPollData.getOnClickClose().onClick(resultPollData.getPollDataItem().getIdPoll());
        dialogFragment.dismiss();
    }
}
