/*
 * Chooses which poll dialog to show for the PollDataItem posted to a LiveData, after hiding
 * MainDiaryFragment's loading overlay. Type 0 opens a custom poll dialog. Types 32 and 33 open a
 * face details dialog that also needs the time zone. Type 35 opens a face dialog labelled with the
 * selected center's name. A null item or any other type skips the dialogs and calls
 * setupControllers. Each dialog gets a ResultPollData bundling the poll with close, skip and send
 * callbacks that each hold the fragment. Every poll type has its own set of callback classes.
 */
package diary.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.TimeZoneData;
import com.zalnerix.common.entities.api.polls.PollDataItem;
import com.zalnerix.common.entities.api.polls.ResultPollData;
import app.poll.dialog.PollFaceDetailsDialogFragment;
import app.poll.dialog.PollFaceDialogFragment;
import com.zalnerix.diary.ui.MainDiaryFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PollResultObserver implements androidx.lifecycle.Observer {
    public final MainDiaryFragment fragment;

    public PollResultObserver(MainDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        MainDiaryFragment this$0 = this.fragment;
        final PollDataItem dataPoll = (PollDataItem) t;
        int i = MainDiaryFragment.classInitTrigger;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((FrameLayout) this$0.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
        if (dataPoll != null) {
            int typePoll = dataPoll.getTypePoll();
            if (typePoll == 0) {
                // Close, skip and send handlers are passed in that order alongside the poll.
                ResultPollData data = new ResultPollData(dataPoll, new PollCloseHandler(this$0), new PollSkipHandler(this$0), new CustomPollSendListener(this$0));
                Intrinsics.checkNotNullParameter(data, "data");
                CustomPollDialogFragment dialog = new CustomPollDialogFragment();
                dialog.pollData = data;
                // Each poll type is shown under its own fragment tag.
                dialog.show(this$0.getChildFragmentManager(), "CUSTOM_POLL_FRAGMENT");
            } else if (typePoll == 32 || typePoll == 33) {
                ResultPollData resultOurCenter = new ResultPollData(dataPoll, new PollCloseListener(this$0), new PollSkipListener(this$0), new PollSendListener(this$0));
                TimeZoneData timeZoneData = this$0.getDiaryViewModel().settingsRepository.getTimeZoneData();
                Intrinsics.checkNotNullParameter(resultOurCenter, "data");
                // A null time zone from the settings repository throws NullPointerException here,
                // before the dialog exists.
                Intrinsics.checkNotNullParameter(timeZoneData, "timeZoneData");
                PollFaceDetailsDialogFragment dialog = new PollFaceDetailsDialogFragment();
                dialog.setPollResult(resultOurCenter);
                dialog.setTimeZoneData(timeZoneData);
                dialog.show(this$0.getChildFragmentManager(), "TODAY_CLASS_OR_ATTENTION_RECEIVED_POLL");
            } else if (typePoll == 35) {
                ResultPollData resultTodayClassOrAttReveivePoll = new ResultPollData(dataPoll, new PollCloseCallback(this$0), new PollSkipCallback(this$0), new PollSendCallback(this$0));
                String nameCenter = this$0.getDiaryViewModel().centersRepository.getSelectedCenterName();
                Intrinsics.checkNotNullParameter(resultTodayClassOrAttReveivePoll, "data");
                // A null selected center name throws NullPointerException at this check.
                Intrinsics.checkNotNullParameter(nameCenter, "nameCenter");
                PollFaceDialogFragment dialog = new PollFaceDialogFragment();
                dialog.setPollResult(resultTodayClassOrAttReveivePoll);
                dialog.setUserName(nameCenter);
                dialog.show(this$0.getChildFragmentManager(), "OUR_CENTER");
            } else {
                // An unrecognised type, for example 34, shows nothing and goes straight to
                // controller setup.
                this$0.setupControllers();
            }
        } else {
            this$0.setupControllers();
        }
    }
}
