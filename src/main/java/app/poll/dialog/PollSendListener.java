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
 * Click handler for the send button of the face poll dialog; sends the chosen answer to the first
 * question and dismisses.
 */
public final class PollSendListener implements View.OnClickListener {
    public final ResultPollData data;

    public final PollFaceDialogFragment fragment;

    public PollSendListener(ResultPollData data, PollFaceDialogFragment fragment) {
        this.data = data;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ResultPollData resultPollData = this.data;
        PollFaceDialogFragment pollFaceDialogFragment = this.fragment;
        int zeroIndex = PollFaceDialogFragment.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(resultPollData, "$data");
        Intrinsics.checkNotNullParameter(pollFaceDialogFragment, "this$0");
        try {
            OnSendCustomPollListener onClickSendCustomPoll = resultPollData.getOnClickSendCustomPoll();
            if (onClickSendCustomPoll != null) {
                int idPoll = resultPollData.getPollDataItem().getIdPoll();
                // The first answer whose icon matches the selected value
                Answer answer = null;
                // Only the first question is answered; an empty question list throws and lands in
                // the catch below.
                for (Answer candidate : resultPollData.getPollDataItem().getQuestions().get(0).getAnswers()) {
                    // Here the selected value is compared to the icon directly, with no offset,
                    // unlike the star variant.
                    if (candidate.getIcon() == pollFaceDialogFragment.selectedIndex) {
                        answer = candidate;
                        break;
                    }
                }
                // No matching answer is treated as an error, so the user sees the generic message
                // instead of a silent dismissal.
                if (answer == null) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                onClickSendCustomPoll.onSendCustomPoll(new ParamsAnswerPoll(idPoll, CollectionsKt.arrayListOf(new QuestionAndAnswer("", answer.getIdAnswer(), resultPollData.getPollDataItem().getQuestions().get(0).getIdQuestion()))));
            }
            // Dismissal happens even when no send callback is set, but never after a failure, so
            // the user can retry.
            pollFaceDialogFragment.dismiss();
        } catch (Exception e) {
            // Any failure shows a short toast and is passed on for reporting; the dialog stays
            // open.
            Toast.makeText(pollFaceDialogFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
            Intrinsics.checkNotNullParameter(e, "exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
