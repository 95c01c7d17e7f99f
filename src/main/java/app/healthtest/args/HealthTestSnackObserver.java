/*
 * Reacts to a Boolean observed value by filling in and sliding up the activity's health-test info
 * snackbar. On true it wires the three snackbar buttons to the close, understood and
 * don't-show-again listeners, picks the title and message strings by the ordinal of the current
 * test type, then animates the snackbar in from the bottom and makes it visible. All views are
 * found through the activity's findCachedViewById, so the snackbar layout must already be part of
 * the activity's content. A false value does nothing here; closing happens through the listeners
 * calling hideSnackbar.
 */
package app.healthtest.args;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.healthtest.ui.activities.HealthTestActivity;

public final class HealthTestSnackObserver implements Observer<Boolean> {
    public final HealthTestActivity activity;

    @Override
    public final void onChanged(Boolean show) {
        HealthTestActivity activity = this.activity;
        // Unboxing show means a null value throws a NullPointerException, while false leaves the
        // snackbar as it is.
        if (show) {
            // Listeners are built anew on every true value; setOnClickListener replaces any
            // earlier listener, so repeated showings do not stack handlers.
            activity.findCachedViewById(R.id.btn_snack_health_test_close).setOnClickListener(new CloseClickListener(activity));
            activity.findCachedViewById(R.id.btn_snack_health_test_understood).setOnClickListener(new UnderstoodClickListener(activity));
            activity.findCachedViewById(R.id.btn_snack_health_test_not_show_more).setOnClickListener(new DontShowAgainClickListener(activity));
            // Ordinal of ProgressProfileOptionsType: 3 measurements, 4 strength, 5 blood pressure,
            // 6 flexibility, 7 cooper, 8 rockport, 9 VO2, 10 fit quest
            switch (activity.getHealthTestViewModel().getHealthTestArguments().getTypeHealthTest().ordinal()) {
                // Each case sets a title and an explanation string for its test type; this mapping
                // must stay in step with the ordinals DontShowAgainClickListener uses to pick its
                // preference key.
                case 3:
                    ((TextView) activity.findCachedViewById(R.id.tv_snack_health_test_title))
                            .setText(activity.getString(R.string.txt_measurements_snack_title));
                    ((TextView) activity.findCachedViewById(R.id.tv_snack_health_test_message))
                            .setText(activity.getString(R.string.txt_explanation_measurements_test));
                    break;
                case 4:
                    ((TextView) activity.findCachedViewById(R.id.tv_snack_health_test_title))
                            .setText(activity.getString(R.string.txt_strength_snack_title));
                    ((TextView) activity.findCachedViewById(R.id.tv_snack_health_test_message))
                            .setText(activity.getString(R.string.txt_explanation_strength_test));
                    break;
                case 5:
                    ((TextView) activity.findCachedViewById(R.id.tv_snack_health_test_title))
                            .setText(activity.getString(R.string.txt_blood_pressure_snack_title));
                    ((TextView) activity.findCachedViewById(R.id.tv_snack_health_test_message))
                            .setText(activity.getString(R.string.txt_explanation_blood_pressure_test));
                    break;
                case 6:
                    ((TextView) activity.findCachedViewById(R.id.tv_snack_health_test_title))
                            .setText(activity.getString(R.string.txt_flexibility_snack_title));
                    ((TextView) activity.findCachedViewById(R.id.tv_snack_health_test_message))
                            .setText(activity.getString(R.string.txt_explanation_flexibility_test));
                    break;
                case 7:
                    ((TextView) activity.findCachedViewById(R.id.tv_snack_health_test_title))
                            .setText(activity.getString(R.string.txt_cooper_snack_title));
                    ((TextView) activity.findCachedViewById(R.id.tv_snack_health_test_message))
                            .setText(activity.getString(R.string.txt_explanation_cooper_test));
                    break;
                case 8:
                    ((TextView) activity.findCachedViewById(R.id.tv_snack_health_test_title))
                            .setText(activity.getString(R.string.txt_rockport_snack_title));
                    ((TextView) activity.findCachedViewById(R.id.tv_snack_health_test_message))
                            .setText(activity.getString(R.string.txt_explanation_rockport_test));
                    break;
                case 9:
                    ((TextView) activity.findCachedViewById(R.id.tv_snack_health_test_title))
                            .setText(activity.getString(R.string.txt_vo2_snack_title));
                    ((TextView) activity.findCachedViewById(R.id.tv_snack_health_test_message))
                            .setText(activity.getString(R.string.txt_explanation_vo2_test));
                    break;
                // Fit quest gets a title but an empty message, which also clears any explanation
                // left from an earlier showing.
                case 10:
                    ((TextView) activity.findCachedViewById(R.id.tv_snack_health_test_title))
                            .setText(activity.getString(R.string.txt_fit_quest_snack_title));
                    ((TextView) activity.findCachedViewById(R.id.tv_snack_health_test_message))
                            .setText("");
                    break;
                // Other ordinals change no text, so the snackbar shows whatever title and message
                // the views already hold.
                default:
                    break;
            }
            View view = activity.findCachedViewById(R.id.snackbar_health_test);
            // The bottom-up animation starts before the view is made visible, and both run on
            // every true value, even while the snackbar is already showing.
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_bottom_up));
            view.setVisibility(View.VISIBLE);
        }
    }

    public HealthTestSnackObserver(HealthTestActivity activity) {
        this.activity = activity;
    }
}
