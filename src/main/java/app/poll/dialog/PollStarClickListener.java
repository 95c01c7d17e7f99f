package app.poll.dialog;

import android.view.View;
import android.widget.Button;

import com.proyecto.be24fit.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler shared by the star views; records which star was tapped and redraws the row.
 */
public final class PollStarClickListener implements View.OnClickListener {
    public final PollFaceDetailsDialogFragment fragment;

    public PollStarClickListener(PollFaceDetailsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PollFaceDetailsDialogFragment pollFaceDetailsDialogFragment = this.fragment;
        int zeroIndex = PollFaceDetailsDialogFragment.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(pollFaceDetailsDialogFragment, "this$0");
        int size = pollFaceDetailsDialogFragment.getStarViews().size();
        // Stars up to the tapped one are filled, the rest outlined
        boolean found = false;
        // Example with five stars and the third tapped: stars 0 to 2 are filled, 3 and 4 outlined,
        // selectedIndex becomes 2.
        for (int index = 0; index < size; index++) {
            if (found) {
                pollFaceDetailsDialogFragment.getStarViews().get(index).setImageResource(R.drawable.ic_star_poll_line);
            } else {
                // Matching is by view id, so each star needs a distinct id; if none matches, all
                // stars are filled and selectedIndex is unchanged.
                if (pollFaceDetailsDialogFragment.getStarViews().get(index).getId() == view.getId()) {
                    pollFaceDetailsDialogFragment.selectedIndex = index;
                    found = true;
                }
                pollFaceDetailsDialogFragment.getStarViews().get(index).setImageResource(R.drawable.ic_star_poll);
            }
        }
        ((Button) pollFaceDetailsDialogFragment.findCachedView(R.id.btn_send_poll)).setEnabled(true);
    }
}
