package app.poll.dialog;

import android.view.View;

import com.zalnerix.common.entities.api.polls.ResultPollData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the skip control of the face poll dialog; reports the poll id to the skip
 * callback, then dismisses.
 */
public final class PollSkipListener implements View.OnClickListener {
    public final ResultPollData data;

    public final PollFaceDialogFragment fragment;

    public PollSkipListener(ResultPollData data, PollFaceDialogFragment fragment) {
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
        // A null skip callback would throw here before dismissal, leaving the dialog open.
        resultPollData.getOnClickSkipPoll().onClickSkipPoll(resultPollData.getPollDataItem().getIdPoll());
        dialogFragment.dismiss();
    }
}
