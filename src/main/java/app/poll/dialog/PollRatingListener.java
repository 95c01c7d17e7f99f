package app.poll.dialog;

import android.widget.Button;

import com.google.android.material.slider.Slider;
import com.proyecto.be24fit.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Slider listener for the face poll dialog; stores the chosen value and enables sending.
 */
public final class PollRatingListener implements Slider.OnChangeListener {
    public final PollFaceDialogFragment fragment;

    public PollRatingListener(PollFaceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        PollFaceDialogFragment pollFaceDialogFragment = this.fragment;
        int zeroIndex = PollFaceDialogFragment.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(pollFaceDialogFragment, "this$0");
        Intrinsics.checkNotNullParameter(slider, "$noName_0");
        ((Button) pollFaceDialogFragment.findCachedView(R.id.btn_send_poll)).setEnabled(true);
        // The float value is truncated, so 3.0 gives 3; the send listener matches this against
        // answer icons.
        pollFaceDialogFragment.selectedIndex = (int) value;
    }
}
