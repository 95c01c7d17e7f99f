/*
 * Expands or collapses an info panel when an arrow is clicked, animating both views together. The
 * panel's current visibility picks the direction. A GONE panel is shown with an open animation
 * while the arrow rotates right. Any other state plays a close animation while the arrow rotates
 * left.
 */
package app.ui.clicks;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.animation.HideOnAnimationEnd;

import com.proyecto.be24fit.R;

import kotlin.jvm.internal.Intrinsics;

public final class ArrowToggleListener implements View.OnClickListener {

    public final FrameLayout infoLayout;
    public final ImageView arrowView;

    @Override
    public final void onClick(View view) {
        FrameLayout infoLayout = this.infoLayout;
        ImageView arrowView = this.arrowView;
        // Only GONE counts as collapsed, so an INVISIBLE panel also takes the closing branch.
        if (infoLayout.getVisibility() == View.GONE) {
            Intrinsics.checkNotNullExpressionValue(arrowView, "arrowView");
            Intrinsics.checkNotNullParameter(arrowView, "view");
            arrowView.startAnimation(AnimationUtils.
                    loadAnimation(arrowView.getContext(), R.anim.anim_rotate_right)
            );
            Intrinsics.checkNotNullExpressionValue(infoLayout, "lyInfo");
            Intrinsics.checkNotNullParameter(infoLayout, "view");
            infoLayout.startAnimation(AnimationUtils.
                    loadAnimation(infoLayout.getContext(), R.anim.anim_translate_open_card));
            // Visibility is set right after the open animation starts, so the panel is visible
            // while it slides in.
            infoLayout.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.checkNotNullExpressionValue(arrowView, "arrowView");
            Intrinsics.checkNotNullParameter(arrowView, "view");
            arrowView.startAnimation(AnimationUtils.
                    loadAnimation(arrowView.getContext(), R.anim.anim_rotate_left));
            Intrinsics.checkNotNullExpressionValue(infoLayout, "lyInfo");
            Intrinsics.checkNotNullParameter(infoLayout, "view");
            Animation animation = AnimationUtils.
                    loadAnimation(infoLayout.getContext(), R.anim.anim_translate_close_card);
            // The close branch never changes visibility itself; the panel stays visible for the
            // close animation, which carries a HideOnAnimationEnd listener built with the panel.
            animation.setAnimationListener(new HideOnAnimationEnd(infoLayout));
            infoLayout.startAnimation(animation);
        }

    }


    public ArrowToggleListener(final FrameLayout infoLayout, final ImageView arrowView) {
        this.infoLayout = infoLayout;
        this.arrowView = arrowView;
    }

}
