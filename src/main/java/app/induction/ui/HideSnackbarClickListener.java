/*
 * Click handler that hides the list fragment's induction-assistant snackbar with a slide-down
 * animation; ProgressObserver sets it on the snackbar's close icon.
 */
package app.induction.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.proyecto.be24fit.R;
import com.zalnerix.bravevan.ui.fragments.BraveVanListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HideSnackbarClickListener implements View.OnClickListener {
    public final BraveVanListFragment fragment;

    @Override
    public final void onClick(View view) {
        BraveVanListFragment fragment = this.fragment;
        int i = BraveVanListFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // findViewCached is expected to find the snackbar, and a null result throws at the check
        // below.
        View findViewById = fragment.findViewCached(R.id.snackbar_induction_assistant);
        {
            Intrinsics.checkNotNullExpressionValue(findViewById, "snackbar_induction_assistant");
            Intrinsics.checkNotNullParameter(findViewById, "view");
            {
                Animation animation = AnimationUtils.loadAnimation(findViewById.getContext(), R.anim.anim_bottom_down);
                findViewById.startAnimation(animation);
                // The view goes GONE right after the animation starts, and ProgressObserver slides
                // it back up on the next progress value from 1 to 99.
                findViewById.setVisibility(View.GONE);
            }
        }
    }

    public HideSnackbarClickListener(BraveVanListFragment fragment) {
        this.fragment = fragment;
    }
}
