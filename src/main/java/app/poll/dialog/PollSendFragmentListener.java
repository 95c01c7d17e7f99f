package app.poll.dialog;

import android.view.View;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.polls.Answer;
import com.zalnerix.common.entities.api.polls.OnSendCustomPollListener;
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll;
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer;
import com.zalnerix.common.entities.api.polls.ResultPollData;

import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the send button of the star poll dialog; sends the answer matching the tapped
 * star and dismisses.
 */
public final class PollSendFragmentListener implements View.OnClickListener {
    public final ResultPollData data;

    public final PollFaceDetailsDialogFragment fragment;

    public PollSendFragmentListener(ResultPollData data, PollFaceDetailsDialogFragment fragment) {
        this.data = data;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ResultPollData resultPollData = this.data;
        PollFaceDetailsDialogFragment pollFaceDetailsDialogFragment = this.fragment;
        int zeroIndex = PollFaceDetailsDialogFragment.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(resultPollData, "$data");
        Intrinsics.checkNotNullParameter(pollFaceDetailsDialogFragment, "this$0");
        try {
            OnSendCustomPollListener onClickSendCustomPoll = resultPollData.getOnClickSendCustomPoll();
            if (onClickSendCustomPoll != null) {
                int idPoll = resultPollData.getPollDataItem().getIdPoll();
                // Star positions start at 0, answer icons at 1
                Answer answer = null;
                for (Answer candidate : resultPollData.getPollDataItem().getQuestions().get(0).getAnswers()) {
                    // Example: tapping the third star stores index 2, which matches the answer
                    // whose icon is 3.
                    if (candidate.getIcon() == pollFaceDetailsDialogFragment.selectedIndex + 1) {
                        answer = candidate;
                        break;
                    }
                }
                // A star with no matching answer is an error and shows the generic message rather
                // than sending nothing.
                if (answer == null) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                onClickSendCustomPoll.onSendCustomPoll(new ParamsAnswerPoll(idPoll, CollectionsKt.arrayListOf(new QuestionAndAnswer("", answer.getIdAnswer(), resultPollData.getPollDataItem().getQuestions().get(0).getIdQuestion()))));
            }
            // Dismissal happens even when no send callback is set, but never after a failure.
            pollFaceDetailsDialogFragment.dismiss();
        } catch (Exception e) {
            // On any failure a short toast is shown and the exception reported; the dialog stays
            // open for another try.
            Toast.makeText(pollFaceDetailsDialogFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
            Intrinsics.checkNotNullParameter(e, "exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
