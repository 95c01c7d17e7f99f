/*
 * Fills the app-fit cards of the progress profile screen from an AppFitData update. Active time,
 * calories, distance, heart rate and steps each get their card subtitle set and their card made
 * visible only when the value is present and non-zero. Otherwise that card is left as it was.
 * Views are reached through the fragment's findChildView, and text comes from the fragment's
 * string resources. Whether the update carries data or is null, the health-app link button is
 * hidden at the end.
 */
package app.profile.progress;

import android.view.View;
import android.widget.TextView;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.profile.AppFitData;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

/**
 * Clase listener para gestionar los cambios de los datos de AppFit.
 */
public final class AppFitObserver implements Observer {
    /**
     * Fragment whose views and string resources every update writes to.
     */
    public final ProgressProfileFragment fragment;

    public AppFitObserver(ProgressProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        ProgressProfileFragment fragment = this.fragment;
        // The observer is raw, so the value is cast here; a value of any other type throws
        // ClassCastException.
        AppFitData data = (AppFitData) it;
        final int ZERO_VALUE = ProgressProfileFragment.ZERO_VALUE;
        // A null update skips every card but still falls through to hiding the link button.
        if (data != null) {
            Number activeTime = data.getActiveTime();
            if (activeTime != null) {
                // intValue truncates any fraction, so 0.7 becomes 0 and the card stays hidden; the
                // value is treated as minutes, split by 60 below.
                int time = activeTime.intValue();
                if (time > 0) {
                    // Above 60 the time is split into hours and minutes: 135 gives 135 / 60 = 2
                    // hours and 135 % 60 = 15 minutes, joined with a space. Exactly 60 takes the
                    // minutes-only branch and shows 60 minutes.
                    if (time > 60) {
                        TextView subtitle = (TextView) (fragment.findChildView(R.id.item_app_fit_active_time))
                                .findViewById(R.id.tv_info_app_fit_subtitle);
                        String hoursText = fragment.getString(R.string.txt_hours_text_label,
                                new Object[]{time / 60});
                        String minutesText = fragment.getString(R.string.txt_minutes_text_label,
                                new Object[]{time % 60});
                        subtitle.setText(String.format("%s %s", hoursText, minutesText));
                    } else {
                        TextView subtitle = (TextView) (fragment.findChildView(R.id.item_app_fit_active_time))
                                .findViewById(R.id.tv_info_app_fit_subtitle);
                        String minutesText = fragment.getString(R.string.txt_minutes_text_label,
                                new Object[]{time});
                        subtitle.setText(minutesText);
                    }

                    (fragment.findChildView(R.id.item_app_fit_active_time))
                            .setVisibility(View.VISIBLE);
                }
            }

            // Same rule as active time: truncate to int, and show the card only when the result is
            // greater than zero.
            Number caloriesConsumed = data.getCaloriesConsumed();
            if (caloriesConsumed != null) {
                int calories = caloriesConsumed.intValue();
                if (calories > 0) {
                    TextView subtitle = (TextView) (fragment.findChildView(R.id.item_app_fit_calories_consumed))
                            .findViewById(R.id.tv_info_app_fit_subtitle);
                    String caloriesText = fragment.getString(R.string.txt_total_calories,
                            new Object[]{calories});
                    subtitle.setText(caloriesText);
                    (fragment.findChildView(R.id.item_app_fit_calories_consumed))
                            .setVisibility(View.VISIBLE);
                }
            }

            String distanceTraveled = data.getDistanceTraveled();
            if (distanceTraveled != null) {
                // Distance arrives as text, so only an empty string or exactly "0" counts as no
                // data; any other text, such as "0.0", is shown unchanged.
                boolean showDistance = distanceTraveled.length() > 0
                        && !Intrinsics.areEqual(distanceTraveled, "0");

                if (showDistance) {
                    TextView subtitle = (TextView) (fragment.findChildView(R.id.item_app_fit_distance_traveled))
                            .findViewById(R.id.tv_info_app_fit_subtitle);
                    subtitle.setText(distanceTraveled);
                    (fragment.findChildView(R.id.item_app_fit_distance_traveled))
                            .setVisibility(View.VISIBLE);
                }
            }

            String heartRate = data.getHeartRate();
            if (heartRate != null) {
                // Same empty-or-"0" rule as distance; a shown value is wrapped in the
                // txt_lpm_value format string.
                boolean showHeartRate = heartRate.length() > 0
                        && !Intrinsics.areEqual(heartRate, "0");

                if (showHeartRate) {
                    TextView subtitle = (TextView) (fragment.findChildView(R.id.item_app_fit_heart_rate))
                            .findViewById(R.id.tv_info_app_fit_subtitle);
                    String heartRateText = fragment.getString(R.string.txt_lpm_value,
                            new Object[]{heartRate});
                    subtitle.setText(heartRateText);
                    (fragment.findChildView(R.id.item_app_fit_heart_rate))
                            .setVisibility(View.VISIBLE);
                }
            }

            // Steps follow the numeric rule: truncated to int and shown only when positive,
            // through the txt_total_steps format string.
            Number stepsValue = data.getSteps();
            if (stepsValue != null) {
                int steps = stepsValue.intValue();
                if (steps > 0) {
                    TextView subtitle = (TextView) (fragment.findChildView(R.id.item_app_fit_steps))
                            .findViewById(R.id.tv_info_app_fit_subtitle);
                    String stepsText = fragment.getString(R.string.txt_total_steps, new Object[]{steps});
                    subtitle.setText(stepsText);
                    (fragment.findChildView(R.id.item_app_fit_steps))
                            .setVisibility(View.VISIBLE);
                }
            }
        }

        (fragment.findChildView(R.id.btn_link_to_health_app))
                .setVisibility(View.GONE);
    }
}
