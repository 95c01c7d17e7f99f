package app.poll.dialog;

import android.view.View;

import com.zalnerix.common.entities.api.polls.ResultPollData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the close control of the star poll dialog; reports the poll id to the close
 * callback, then dismisses.
 */
public final class PollCloseFragmentListener implements View.OnClickListener {
    public final ResultPollData data;

    public final PollFaceDetailsDialogFragment fragment;

    public PollCloseFragmentListener(ResultPollData data, PollFaceDetailsDialogFragment fragment) {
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
        // The callback runs first; a null close callback throws here and the dialog is not
        // dismissed.
        resultPollData.getOnClickClose().onClick(resultPollData.getPollDataItem().getIdPoll());
        dialogFragment.dismiss();
    }
}
