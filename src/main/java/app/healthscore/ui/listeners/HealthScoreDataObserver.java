/*
 * Builds the health score screen each time new HealthScoreData arrives. For every item it inflates
 * a card, fills in its color, icon, name and score, attaches a HealthScoreCardClickListener and
 * adds one row per info entry to the card's info layout. Each card is recorded in the fragment's
 * typeViews, which the click listener later walks to close other cards, and is appended to the
 * card container. Afterwards the metabolic age text, the circular bar's data and the summed score
 * label are set. Card building needs a Context and is skipped when the fragment has none, while
 * the summary views are updated regardless.
 */
package app.healthscore.ui.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.healthscore.HealthScoreData;
import com.zalnerix.common.entities.uimodel.healthscore.HealthScoreItems;
import com.zalnerix.healthscore.CircleMultiProgressBar;
import com.zalnerix.healthscore.ui.fragments.MainHealthScoreFragment;

import kotlin.Pair;

public final class HealthScoreDataObserver implements Observer<HealthScoreData> {
    public final MainHealthScoreFragment fragment;

    public HealthScoreDataObserver(MainHealthScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(HealthScoreData healthScoreData) {
        Iterable<HealthScoreItems> listHealthScoreData = healthScoreData.getHealthScoreItems();
        Context itContext = fragment.getContext();
        if (itContext != null) {
            LayoutInflater inflater = LayoutInflater.from(itContext);
            // One layout params object, with a bottom margin taken from the card spacing
            // dimension, is built once and set on every card.
            ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
            );
            // getDimension returns pixels as a float; the cast drops any fraction.
            params.setMargins(0, 0, 0, (int) fragment.getResources().getDimension(R.dimen.distance_hearlth_score_card));
            // Cards are appended in the iteration order of getHealthScoreItems; a score of 7 with
            // a maximum of 10 is shown as 7/10.
            for (HealthScoreItems healthScoreItem : listHealthScoreData) {
                // Inflated without a parent; the margin comes from the params set before the view
                // is added to the container.
                View view = inflater.inflate(R.layout.item_health_score_data, null, false);
                LinearLayout lyInfo = view.findViewById(R.id.ly_inflate_health_score_info);
                view.findViewById(R.id.ly_color_health_score_data).setBackgroundColor(
                        ContextCompat.getColor(
                                itContext,
                                healthScoreItem.getType().getResourceColor()
                        )
                );
                ((ImageView) view.findViewById(R.id.iv_icon_health_score_data)).setImageResource(
                        healthScoreItem.getType().getResourceIcon()
                );
                ((TextView) view.findViewById(R.id.tv_name_health_score_data)).setText(
                        fragment.getString(healthScoreItem.getType().getNameId())
                );
                ((TextView) view.findViewById(R.id.tv_score_health_score_data)).setText(String.format(
                        "%d/%d",
                        healthScoreItem.getScore(),
                        healthScoreItem.getMaxScore()
                ));
                ImageView arrow = view.findViewById(R.id.iv_arrow_health_score_data);
                view.setOnClickListener(
                        new HealthScoreCardClickListener(lyInfo, arrow, fragment, healthScoreItem)
                );

                // Each info entry becomes one row; an empty list leaves the info layout with no
                // rows.
                int size = healthScoreItem.getListHealthScoreInfo().size();
                for (int i = 0; i < size; i++) {
                    View viewInfo = inflater.inflate(
                            R.layout.item_info_health_score_data,
                            null,
                            false
                    );
                    ((TextView) viewInfo.findViewById(R.id.tv_name_info_health_score_data)).setText(
                            healthScoreItem.getListHealthScoreInfo().get(i).getName());
                    // A null data value sets null text, leaving the row's data field empty.
                    Integer data = healthScoreItem.getListHealthScoreInfo().get(i).getData();
                    ((TextView) viewInfo.findViewById(R.id.tv_data_info_health_score_data)).setText(
                            data == null ? null : data.toString());
                    // Hide in the last element the separator
                    if (i == healthScoreItem.getListHealthScoreInfo().size() - 1) {
                        // With three entries, only the row at index 2 loses its separator, so no
                        // line is drawn under the final row.
                        viewInfo.findViewById(R.id.ly_separator_nfo_health_score_data).setVisibility(View.GONE);
                    }
                    lyInfo.addView(viewInfo);
                }
                view.setLayoutParams(params);
                // Registered before the card is shown so HealthScoreCardClickListener can find it
                // when collapsing other cards.
                fragment.typeViews.add(
                        new Pair<>(healthScoreItem.getType(), view)
                );
                ((LinearLayout) fragment.findCachedViewById(R.id.ly_inflate_health_score_data)).addView(view);
            }
        }
        ((TextView) fragment.findCachedViewById(R.id.tv_metabolic_age_health_score))
                .setText(healthScoreData.getMetabolicAge());
        ((CircleMultiProgressBar) fragment.findCachedViewById(R.id.circle_multi_progress_bar))
                .setHealthScoreData(healthScoreData.getHealthScoreItems());
        ((TextView) fragment.findCachedViewById(R.id.tv_info_score_health_score)).setText(
                String.format(
                        "%d/%d",
                        ((CircleMultiProgressBar) fragment.findCachedViewById(R.id.circle_multi_progress_bar)).getSumScore(),
                        ((CircleMultiProgressBar) fragment.findCachedViewById(R.id.circle_multi_progress_bar)).getSumMaxScore()
                )
        );
    }
}
