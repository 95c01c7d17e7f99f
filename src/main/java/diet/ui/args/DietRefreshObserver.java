/*
 * Handles the result of an intake refresh, which arrives as a pair of a success flag and an intake
 * value. On success it asks the view model to update that intake for the day chosen in the week
 * selector and for the selected diet tab. On failure it hides the sync spinner, redraws the whole
 * list and shows a generic error toast.
 */
package diet.ui.args;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.proyecto.be24fit.R;
import com.zalnerix.calendaritem.CalendarWeekSelector;
import com.zalnerix.diet.ui.fragments.DietFragment;

import java.util.Objects;

import app.diet.viewmodel.DietViewModel;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class DietRefreshObserver implements Observer {
    public final DietFragment fragment;

    public DietRefreshObserver(DietFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onChanged(Object obj) {
        DietFragment this$0 = this.fragment;
        Pair pair = (Pair) obj;
        int resultCode = DietFragment.resultCode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Unboxing the first element throws if the flag is null.
        if ((Boolean) pair.getFirst()) {

            String daySelectedString = ((CalendarWeekSelector) this$0.getViewById(R.id.component_calendar_selector_diet)).getDaySelectedString();
            // When no day is selected, nothing is requested and no message is shown.
            if (daySelectedString != null) {
                DietViewModel viewModel = this$0.viewModel();
                int intValue = ((Number) pair.getSecond()).intValue();
                View mFragment = this$0.getViewById(R.id.tab_layout_main_diet);
                // The tab index also stands for the diet choice, 0 for workout, as in the diet
                // data observer.
                int selectedTabPosition = ((TabLayout) mFragment).getSelectedTabPosition();
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(daySelectedString, "date");
                viewModel.getInkateUpdate(intValue, daySelectedString, selectedTabPosition);
            }
        } else {
            ProgressBar progressBar = this$0.syncProgressBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            RecyclerView.Adapter<?> adapter = this$0.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            Toast.makeText(this$0.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
        }
    }
}
