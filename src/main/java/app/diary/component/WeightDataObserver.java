/*
 * Fills the diary's last-weight card once the current weight arrives. It detaches the section's
 * weight observer and then branches on the data. With data, it shows weight, fat mass and muscle
 * mass with one decimal. With null data, it hides the card and decides whether the weight
 * component stays at all. The center's BtScale permission decides the register button in both
 * cases.
 */
package app.diary.component;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.home.CurrentWeightData;
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum;
import com.zalnerix.diary.ui.MainDiaryFragment;

import app.units.UnitsKt;
import kotlin.Unit;

public final class WeightDataObserver implements Observer<Object> {
    public final WeightComponent section;

    public WeightDataObserver(WeightComponent section) {
        this.section = section;
    }

    @Override
    public final void onChanged(Object o) {
        final WeightComponent section = this.section;
        CurrentWeightData data = (CurrentWeightData) o;
        // Removing the section's observer first means later emissions do not redraw the card
        // unless that observer is registered again.
        section.getLastWeightViewModel().getCurrentWeight().removeObserver(section.getLastWeightData());
        Object object;
        if (data == null) {
            object = null;
        } else {
            ((LinearLayout) section.getViewComponent().findViewById(R.id.layout_loading))
                    .setVisibility(View.GONE);
            ((TextView) section.getViewComponent().findViewById(R.id.tv_info_rectangle_left_middle))
                    .setText(UnitsKt.formatDouble(data.getWeight(), 1));
            ((TextView) section.getViewComponent().findViewById(R.id.tv_info_rectangle_middle_middle))
                    .setText(UnitsKt.formatDouble(data.getMassFat(), 1));
            ((TextView) section.getViewComponent().findViewById(R.id.tv_info_rectangle_right_middle))
                    .setText(UnitsKt.formatDouble(data.getMassMuscle(), 1));
            // With the permission off, the button's visibility is left as it was; only the
            // permission-on case changes it.
            if (section.getSettingsRepository().getCenterSettingAndPermission().getCenterPermission().isActiveBtScale()) {
                section.getViewComponent().findViewById(R.id.btn_register_new_weight)
                        .setVisibility(View.VISIBLE);
            }
            section.getViewComponent().findViewById(R.id.layout_last_weight_info)
                    .setVisibility(View.VISIBLE);
            object = Unit.INSTANCE;
        }
        if (object == null) {
            ((LinearLayout) section.getViewComponent().findViewById(R.id.layout_loading))
                    .setVisibility(View.GONE);
            section.getViewComponent().findViewById(R.id.layout_last_weight_info)
                    .setVisibility(View.GONE);
            // With no data and no BtScale permission, the weight component is removed from the
            // diary. The cast below requires the section's lifecycle object to be a
            // MainDiaryFragment.
            if (section.getSettingsRepository().getCenterSettingAndPermission().getCenterPermission().isActiveBtScale()) {
                section.getViewComponent().findViewById(R.id.btn_register_new_weight)
                        .setVisibility(View.VISIBLE);
            } else {
                ((MainDiaryFragment) section.getLifecycle())
                        .removeComponent(DiaryComponentEnum.WEIGHT);
            }
        }
    }
}
