package app.poll.dialog;

import android.view.View;

import com.zalnerix.common.entities.api.polls.ResultPollData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the skip control of the star poll dialog; reports the poll id to the skip
 * callback, then dismisses.
 */
public final class PollSkipFragmentListener implements View.OnClickListener {
    public final ResultPollData data;

    public final PollFaceDetailsDialogFragment fragment;

    public PollSkipFragmentListener(ResultPollData data, PollFaceDetailsDialogFragment fragment) {
        this.data = data;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ResultPollData resultPollData = this.data;
        PollFaceDetailsDialogFragment dialogFragment = this.fragment;
        int zeroIndex = PollFaceDetailsDialogFragment.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(resultPollData, "$data");
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
        // The callback runs first; a null skip callback throws here and the dialog is not
        // dismissed.
        resultPollData.getOnClickSkipPoll().onClickSkipPoll(resultPollData.getPollDataItem().getIdPoll());
        dialogFragment.dismiss();
    }
}
