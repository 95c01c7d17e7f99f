/*
 * Shows the latest weighing on the progress profile screen when a CurrentWeightData update
 * arrives, or switches the screen to its no-data state when the update is null. With data, it
 * reveals the last-weight block and fills three columns. Each column gets a label and a unit
 * (weight in the regional weight unit, fat in %, muscle in the same weight unit), plus its value
 * formatted by UnitsKt.formatDouble. It then shows the weighing-history text and button. The
 * register buttons appear only when the centre permission enables the Bluetooth scale or the
 * manual scale. The local result acts as a flag between the two blocks.
 */
package app.profile.progress;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.home.CurrentWeightData;

import app.units.UnitsKt;
import kotlin.Unit;

/**
 * Clase listener para gestionar el cambio del peso actual.
 */
public final class CurrentWeightObserver implements Observer {
    /**
     * Fragment whose views, strings and view model settings every update reads and writes.
     */
    public final ProgressProfileFragment fragment;

    public CurrentWeightObserver(ProgressProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        ProgressProfileFragment fragment = this.fragment;
        // Raw observer, so the value is cast; null is allowed and selects the no-data block.
        CurrentWeightData currentWeight = (CurrentWeightData) it;
        final int ZERO_VALUE = ProgressProfileFragment.ZERO_VALUE;
        // Set to Unit.INSTANCE at the end of the data branch and left null otherwise; it is the
        // only link between the data block and the no-data block below.
        final Unit result;
        if (currentWeight == null) {
            result = null;
        } else {
            // getView is null before the fragment's view exists or after it is destroyed, so each
            // lookup through root is null-checked and a missing view just skips that field.
            View root = fragment.getView();
            View lastWeightLayout = root == null ? null : root.findViewById(R.id.ly_profile_progress_last_weight);
            if (lastWeightLayout != null) {
                lastWeightLayout.setVisibility(View.VISIBLE);
            }

            root = fragment.getView();
            TextView textView = root == null ? null :
                    (TextView)root.findViewById(R.id.tv_info_rectangle_left_top);
            if (textView != null) {
                textView.setText(fragment.getString(R.string.txt_weight));
            }

            root = fragment.getView();
            textView = root == null ? null :
                    (TextView)root.findViewById(R.id.tv_info_rectangle_left_bottom);
            if (textView != null) {
                // The unit of the member's regional settings, not a value.
                textView.setText(fragment.getViewModel().getSettingsRepository().getRegionalConfiguration().getKilogramsText());
            }

            root = fragment.getView();
            textView = root == null ? null :
                    (TextView)root.findViewById(R.id.tv_info_rectangle_middle_top);
            if (textView != null) {
                textView.setText(fragment.getString(R.string.txt_grease));
            }

            root = fragment.getView();
            textView = root == null ? null :
                    (TextView)root.findViewById(R.id.tv_info_rectangle_middle_bottom);
            if (textView != null) {
                textView.setText("%");
            }

            root = fragment.getView();
            textView = root == null ? null :
                    (TextView)root.findViewById(R.id.tv_info_rectangle_right_top);
            if (textView != null) {
                textView.setText(fragment.getString(R.string.txt_muscle));
            }

            root = fragment.getView();
            textView = root == null ? null :
                    (TextView)root.findViewById(R.id.tv_info_rectangle_right_bottom);
            // Muscle mass uses the same regional weight unit as the weight column on the left.
            if (textView != null) {
                textView.setText(
                        fragment.getViewModel().getSettingsRepository().getRegionalConfiguration().getKilogramsText());
            }

            root = fragment.getView();
            textView = root == null ? null :
                    (TextView)root.findViewById(R.id.tv_info_rectangle_left_middle);
            if (textView != null) {
                // Each value cell is filled by UnitsKt.formatDouble with 1 as its second argument;
                // the middle and right cells below do the same with fat and muscle mass.
                textView.setText(
                        UnitsKt.formatDouble(currentWeight.getWeight(), 1));
            }

            root = fragment.getView();
            textView = root == null ? null :
                    (TextView)root.findViewById(R.id.tv_info_rectangle_middle_middle);
            if (textView != null) {
                textView.setText(
                        UnitsKt.formatDouble(currentWeight.getMassFat(), 1));
            }

            root = fragment.getView();
            textView = root == null ? null :
                    (TextView)root.findViewById(R.id.tv_info_rectangle_right_middle);
            if (textView != null) {
                textView.setText(
                        UnitsKt.formatDouble(currentWeight.getMassMuscle(), 1));
            }

            ((TextView)fragment.findChildView(R.id.tv_weighing_history))
                    .setText(fragment.getString(R.string.txt_data_weight_profile_progress));
            ((TextView)fragment.findChildView(R.id.tv_weighing_history))
                    .setVisibility(View.VISIBLE);
            ((TextView)fragment.findChildView(R.id.btn_weighing_history)
                    .findViewById(R.id.tv_name_option))
                    .setText(fragment.getString(R.string.btn_txt_weighing_history));
            ((ImageView)fragment.findChildView(R.id.btn_weighing_history)
                    .findViewById(R.id.iv_icon_option))
                    .setImageResource(R.drawable.ic_graphic);
            (fragment.findChildView(R.id.btn_weighing_history))
                    .setVisibility(View.VISIBLE);
            // The two permission checks are independent, so both, one or neither of the register
            // buttons can become visible; neither branch hides them.
            if (fragment.getViewModel().getSettingsRepository().getCenterSettingAndPermission().getCenterPermission().isActiveBtScale()) {
                (fragment.findChildView(R.id.btn_register_new_weight))
                        .setVisibility(View.VISIBLE);
            }

            if (fragment.getViewModel().getSettingsRepository().getCenterSettingAndPermission().getCenterPermission().isActiveScaleManual()) {
                (fragment.findChildView(R.id.btn_manual_register_weight))
                        .setVisibility(View.VISIBLE);
            }

            result = Unit.INSTANCE;
        }

        // No-data state: with the Bluetooth scale enabled, the history text switches to the
        // no-data message and the Bluetooth register button shows. The manual button depends only
        // on its own permission.
        if (result == null) {
            if (fragment.getViewModel().getSettingsRepository().getCenterSettingAndPermission().getCenterPermission().isActiveBtScale()) {
                ((TextView)fragment.findChildView(R.id.tv_weighing_history))
                        .setText(fragment.getString(R.string.txt_not_data_weight_profile_progress));
                ((TextView)fragment.findChildView(R.id.tv_weighing_history))
                        .setVisibility(View.VISIBLE);
                (fragment.findChildView(R.id.btn_register_new_weight))
                        .setVisibility(View.VISIBLE);
            }

            if (fragment.getViewModel().getSettingsRepository().getCenterSettingAndPermission().getCenterPermission().isActiveScaleManual()) {
                (fragment.findChildView(R.id.btn_manual_register_weight))
                        .setVisibility(View.VISIBLE);
            }

            (fragment.findChildView(R.id.btn_weighing_history))
                    .setVisibility(View.GONE);
            // The last-weight block is hidden, like the history button above, so values from an
            // earlier non-null update no longer show.
            View rootView = fragment.getView();
            final View lastWeightView = rootView == null ? null :
                    rootView.findViewById(R.id.ly_profile_progress_last_weight);
            if (lastWeightView != null) {
                lastWeightView.setVisibility(View.GONE);
            }
        }
    }
}
