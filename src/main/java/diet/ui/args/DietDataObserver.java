/*
 * Draws one day's diet menu into the diet fragment each time the view data changes. It hides the
 * loading frame and sets up the observation label. It picks the workout or rest diet from the
 * position carried in the data, builds a new intake adapter for the list and binds the diet
 * summary. It then selects the matching tab and replaces the tab listener. A null emission shows a
 * generic error toast instead.
 */
package diet.ui.args;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.diet.Diet;
import com.zalnerix.common.entities.api.diet.DietViewData;
import com.zalnerix.common.entities.api.diet.Intake;
import com.zalnerix.common.entities.api.diet.MenuDietDay;
import com.zalnerix.diet.ui.fragments.DietFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.diet.intake.IntakeAdapter;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DietDataObserver implements Observer {
    public final DietFragment fragment;
    /**
     * Holds the tab listener added on the last emission, so that one can be detached before the
     * next is attached.
     */
    private DietTabListener tabListener;

    public DietDataObserver(DietFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        try {
            DietFragment this$0 = this.fragment;
            DietViewData data = (DietViewData) obj;
            int resultCode = DietFragment.resultCode;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            ((FrameLayout) this$0.getViewById(R.id.frame_loading)).setVisibility(View.GONE);
            Unit unit;
            // The unit local only marks whether data arrived; it stays null only for a null
            // emission, and that case triggers the toast below.
            if (data == null) {
                unit = null;
            } else {
                MenuDietDay menuDiet = data.getMenuDiet();
                // With data but no menu, the list and summary keep their earlier content, but the
                // tab is still selected below.
                if (menuDiet != null) {
                    String observation = menuDiet.getObservation();
                    // The label is shown only for non-empty text; otherwise it is INVISIBLE rather
                    // than GONE, so it keeps its space in the layout.
                    if (observation != null && observation.length() != 0) {
                        ((TextView) this$0.getViewById(R.id.tv_observation)).setEnabled(true);
                        ((TextView) this$0.getViewById(R.id.tv_observation)).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) this$0.getViewById(R.id.tv_observation)).setVisibility(View.INVISIBLE);
                    }
                    ((TextView) this$0.getViewById(R.id.tv_observation))
                            .setOnClickListener(new ObservationClickListener(observation, this$0));
                    Diet workoutDiet;
                    // Position 0 picks the workout diet and any other position picks the rest
                    // diet; the same index then selects the tab.
                    if (data.getDietPosition() == 0) {
                        workoutDiet = menuDiet.getWorkoutDiet();
                    } else {
                        workoutDiet = menuDiet.getRestDiet();
                    }
                    // The shared positions list is cleared before the new adapter gets it, so
                    // nothing from the previous day's list carries over.
                    this$0.intakePositions.clear();
                    ArrayList<Intake> intakes = workoutDiet.getIntakes();
                    String date = menuDiet.getDate();
                    Intrinsics.checkNotNullParameter(date, "date");
                    Intrinsics.checkNotNullParameter("yyyy-MM-dd", "format");
                    Locale locale = Locale.getDefault();
                    // Both sides go through the same yyyy-MM-dd pattern, so the time of day drops
                    // out: a menu dated today and the current moment both become midnight of that
                    // day and compare equal. A date that cannot be parsed throws and is rethrown.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", locale);
                    // True when the menu date is the current day
                    boolean isToday = format.parse(date).getTime()
                            == format.parse(format.format(Calendar.getInstance().getTime())).getTime();
                    ArrayList<Integer> intakePositions = this$0.intakePositions;
                    this$0.adapter = new IntakeAdapter(intakes, isToday, this$0, intakePositions);
                    ((RecyclerView) this$0.getViewById(R.id.rv_diet_list)).setAdapter(this$0.adapter);
                    this$0.bindDietResume(workoutDiet);
                    ((RecyclerView) this$0.getViewById(R.id.rv_diet_list)).setVisibility(View.VISIBLE);
                }
                ((TabLayout) this$0.getViewById(R.id.tab_layout_main_diet))
                        .selectTab(((TabLayout) this$0.getViewById(R.id.tab_layout_main_diet))
                                .getTabAt(data.getDietPosition()), true);
                TabLayout layout = (TabLayout) this$0.getViewById(R.id.tab_layout_main_diet);
                DietTabListener listener = new DietTabListener(this$0);
                // A new tab listener is added on every emission; the one added before is removed
                // first.
                if (tabListener != null) {
                    layout.removeOnTabSelectedListener(tabListener);
                }
                tabListener = listener;
                layout.addOnTabSelectedListener(listener);
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                Toast.makeText(this$0.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
