/*
 * Reloads the diet for the day chosen in the week selector once a save reports success; a false
 * value, or no selected day, leaves everything unchanged.
 */
package diet.ui.args;

import android.view.View;

import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.calendaritem.CalendarWeekSelector;
import com.zalnerix.diet.ui.fragments.DietFragment;

import app.diet.viewmodel.DietViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class DietSavedObserver implements Observer {
    public final DietFragment fragment;

    public DietSavedObserver(DietFragment dietFragment) {
        this.fragment = dietFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DietFragment dietFragment = this.fragment;
        // Unboxing means a null emission throws a NullPointerException instead of counting as
        // false.
        boolean booleanValue = ((Boolean) obj);
        int resultCode = DietFragment.resultCode;
        Intrinsics.checkNotNullParameter(dietFragment, "this$0");
        if (booleanValue) {
            View view = dietFragment.getViewById(R.id.component_calendar_selector_diet);
            CalendarWeekSelector calendarWeekSelector = (CalendarWeekSelector) view;
            String selectedDate = calendarWeekSelector.getDaySelectedString();
            // getDaySelectedString can return null when no day is chosen; the reload is then
            // skipped without any message.
            if (selectedDate != null) {
                DietViewModel.loadDiet$default(dietFragment.viewModel(), selectedDate, false, null, 6);
            }
        }
    }
}
