/*
 * Handles a tap on the activities radio button of TypeRegisterSportActivityFragment. It stores 0
 * as the fragment's selectedOption, checks the activities radio, unchecks the sports radio and
 * then calls updateRegisterButton.
 */
package app.calendar.nav;

import android.view.View;
import android.widget.RadioButton;

import com.zalnerix.training.calendar.fragment.TypeRegisterSportActivityFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ActivitiesRadioClickListener implements View.OnClickListener {
    public final TypeRegisterSportActivityFragment fragment;
    public final RadioButton activitiesRadio;
    public final RadioButton sportsRadio;

    /**
     * Click listener que actualiza el valor selectedOption con el valor correspondiente de una actividad
     * */
    @Override
    public final void onClick(View it) {
        TypeRegisterSportActivityFragment this$0 = this.fragment;
        RadioButton $this_apply = this.activitiesRadio;
        RadioButton radioButton = this.sportsRadio;
        int i = TypeRegisterSportActivityFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // 0 means activities. RegisterLogsNavigationClickListener passes it on as subFilterId, and
        // RegisterLogsClickListener2 registers an activity for any value other than 13.
        this$0.selectedOption = 0;
        // Both radios are set here so only one shows as checked, and the button update comes last
        // so it sees the new value.
        $this_apply.setChecked(true);
        radioButton.setChecked(false);
        this$0.updateRegisterButton();
    }

    public ActivitiesRadioClickListener(TypeRegisterSportActivityFragment fragment, RadioButton activitiesRadio, RadioButton sportsRadio) {
        this.fragment = fragment;
        this.activitiesRadio = activitiesRadio;
        this.sportsRadio = sportsRadio;
    }
}
