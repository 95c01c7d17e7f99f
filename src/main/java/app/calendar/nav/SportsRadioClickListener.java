/*
 * Handles a tap on the sports radio button of TypeRegisterSportActivityFragment, mirroring
 * ActivitiesRadioClickListener. It stores 13 as selectedOption, checks the sports radio and
 * unchecks the activities one.
 */
package app.calendar.nav;

import android.view.View;
import android.widget.RadioButton;

import com.zalnerix.training.calendar.fragment.TypeRegisterSportActivityFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SportsRadioClickListener implements View.OnClickListener {
    public final TypeRegisterSportActivityFragment fragment;
    public final RadioButton activitiesRadio;
    public final RadioButton sportsRadio;

    /**
     * Click listener que actualiza el valor selectedOption con el valor correspondiente de un deporte
     * */
    @Override
    public final void onClick(View it) {
        TypeRegisterSportActivityFragment this$0 = this.fragment;
        RadioButton radioButton2 = this.activitiesRadio;
        RadioButton $this_apply = this.sportsRadio;
        int i = TypeRegisterSportActivityFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // 13 is the sports value that RegisterLogsClickListener2 tests for. The radios are set by
        // hand so only one shows as checked, and updateRegisterButton runs last so it sees the new
        // value.
        this$0.selectedOption = 13;
        radioButton2.setChecked(false);
        $this_apply.setChecked(true);
        this$0.updateRegisterButton();
    }

    public SportsRadioClickListener(TypeRegisterSportActivityFragment fragment, RadioButton activitiesRadio, RadioButton sportsRadio) {
        this.fragment = fragment;
        this.activitiesRadio = activitiesRadio;
        this.sportsRadio = sportsRadio;
    }
}
