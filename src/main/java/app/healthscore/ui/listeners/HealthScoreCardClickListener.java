/*
 * Toggles one health score card between expanded and collapsed, keeping the circular multi-bar
 * chart and the other cards in step. A click on a collapsed card (info layout GONE) rotates its
 * arrow, slides the info open, shows only the matching category bar in the circle and animates
 * shut any other card whose info is VISIBLE. A click on an expanded card animates it shut and
 * shows every bar again. Cards are found through the fragment's typeViews list, which
 * HealthScoreDataObserver fills with one type and view pair per card.
 */
package app.healthscore.ui.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.healthscore.HealthScoreItems;
import com.zalnerix.common.entities.uimodel.healthscore.HealthScoreType;
import com.zalnerix.healthscore.CircleMultiProgressBar;
import com.zalnerix.healthscore.ui.fragments.MainHealthScoreFragment;

import app.animation.HideOnAnimationEnd;

import kotlin.Pair;

public final class HealthScoreCardClickListener implements View.OnClickListener {
    public final LinearLayout infoLayout;
    public final ImageView arrowView;
    public final MainHealthScoreFragment fragment;
    /**
     * The item whose type picks which bar stays visible and which card is left open.
     */
    public final HealthScoreItems healthScoreItem;

    public HealthScoreCardClickListener(LinearLayout infoLayout, ImageView arrowView,
                                        MainHealthScoreFragment fragment, HealthScoreItems healthScoreItem) {
        this.infoLayout = infoLayout;
        this.arrowView = arrowView;
        this.fragment = fragment;
        this.healthScoreItem = healthScoreItem;
    }

    @Override
    public final void onClick(View v) {
        // GONE is the only state treated as collapsed; any other visibility, including INVISIBLE,
        // takes the closing branch.
        if (infoLayout.getVisibility() == View.GONE) {
            arrowView.startAnimation(AnimationUtils.loadAnimation(arrowView.getContext(), R.anim.anim_rotate_right));
            infoLayout.startAnimation(AnimationUtils.loadAnimation(infoLayout.getContext(), R.anim.anim_translate_open_card));
            // Set immediately so the slide-in animation is drawn.
            infoLayout.setVisibility(View.VISIBLE);

            // Only the bar of the opened category stays visible in the circle
            CircleMultiProgressBar bar = (CircleMultiProgressBar) fragment.findCachedViewById(R.id.circle_multi_progress_bar);
            HealthScoreType type = healthScoreItem.getType();
            for (Pair<HealthScoreType, ProgressBar> healthScoreBar : bar.typedBars) {
                if (healthScoreBar.getFirst() == type) {
                    healthScoreBar.getSecond().setVisibility(View.VISIBLE);
                } else {
                    healthScoreBar.getSecond().setVisibility(View.INVISIBLE);
                }
            }

            // Close every other card that is open
            for (Pair<HealthScoreType, View> pair : fragment.typeViews) {
                // A card of the same type as the clicked one is skipped, so with one card per type
                // only the clicked card stays open.
                if (pair.getFirst() != healthScoreItem.getType()) {
                    View cardView = pair.getSecond();
                    LinearLayout layout = cardView.findViewById(R.id.ly_inflate_health_score_info);
                    // Only cards whose info is currently VISIBLE are animated, so cards that are
                    // already closed get no rotate-left arrow animation.
                    if (layout.getVisibility() == View.VISIBLE) {
                        ImageView arrow = cardView.findViewById(R.id.iv_arrow_health_score_data);
                        arrow.startAnimation(AnimationUtils.loadAnimation(arrow.getContext(), R.anim.anim_rotate_left));
                        Animation animation = AnimationUtils.loadAnimation(layout.getContext(),
                                R.anim.anim_translate_close_card);
                        animation.setAnimationListener(new HideOnAnimationEnd(layout));
                        layout.startAnimation(animation);
                    }
                }
            }
        } else {
            arrowView.startAnimation(AnimationUtils.loadAnimation(arrowView.getContext(), R.anim.anim_rotate_left));
            Animation animOut = AnimationUtils.loadAnimation(infoLayout.getContext(), R.anim.anim_translate_close_card);
            animOut.setAnimationListener(new HideOnAnimationEnd(infoLayout));
            infoLayout.startAnimation(animOut);
            // Restores all bars, undoing the single-bar filter applied when a card was opened.
            for (Pair<HealthScoreType, ProgressBar> healthScoreBar
                    : ((CircleMultiProgressBar) fragment.findCachedViewById(R.id.circle_multi_progress_bar)).typedBars) {
                healthScoreBar.getSecond().setVisibility(View.VISIBLE);
            }
        }
    }
}
