/*
 * Drives the list fragment's induction-assistant snackbar from integer progress values. Each value
 * from 1 to 99 sets the close icon to HideSnackbarClickListener and makes the body swallow taps.
 * It then writes the percentage as text and into the progress bar, and slides the snackbar up.
 * Values outside that range, such as 0 or 100, change nothing, so the snackbar is not hidden when
 * progress completes.
 */
package app.induction.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.bravevan.ui.fragments.BraveVanListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressObserver implements Observer {
    public final BraveVanListFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        BraveVanListFragment fragment = this.fragment;
        Integer progress = (Integer) obj;
        int i = BraveVanListFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null progress value throws here.
        Intrinsics.checkNotNullExpressionValue(progress, "it");
        int intValue = progress;
        // The snackbar is shown only while the progress is partial
        if ((1 <= intValue && intValue < 100)) {
            {
                ((ImageView) fragment.findViewCached(R.id.iv_snackbar_induction_assistant_close)).setOnClickListener(new HideSnackbarClickListener(fragment));
                // Listeners are set again on each emission. For a value of 42 the label reads
                // "42%" and the bar gets 42.
                fragment.findViewCached(R.id.snackbar_induction_assistant).setOnClickListener(NoOpClickListener.instance);
                ((AppCompatTextView) fragment.findViewCached(R.id.snackbar_induction_assistant_percent)).setText(((Object) obj) + "%");
                ((ProgressBar) fragment.findViewCached(R.id.snackbar_induction_assistant_progress)).setProgress(((Number) obj).intValue());
                View findViewById = fragment.findViewCached(R.id.snackbar_induction_assistant);
                Intrinsics.checkNotNullExpressionValue(findViewById, "snackbar_induction_assistant");
                Intrinsics.checkNotNullParameter(findViewById, "view");
                {
                    // The slide-up restarts on every in-range emission, so values 10, 20 and 30
                    // play it three times even while the snackbar is already showing.
                    Animation animation = AnimationUtils.loadAnimation(findViewById.getContext(), R.anim.anim_bottom_up);
                    findViewById.startAnimation(animation);
                    findViewById.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public ProgressObserver(BraveVanListFragment fragment) {
        this.fragment = fragment;
    }
}
