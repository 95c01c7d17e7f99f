/*
 * Reacts to the loaded activities and sports for the register-in-calendar screen. It always hides
 * the loading overlay first. On a non-null value it either refreshes the existing adapter or, when
 * none exists, builds the adapter, attaches it to the list and fades the list in. A null value
 * shows a generic error toast. The fragment's adapter field is the shared state that decides which
 * branch runs.
 */
package app.calendar.nav;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarFragment;

import app.calendar.adapters.AddOrReplaceAdapter;
import app.filter.listeners.BaseExerciseViewHolder;
import app.util.FormatUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class ActivitiesAndSportsObserver implements Observer {
    public final RegisterActivityLogsInCalendarFragment fragment;

    public ActivitiesAndSportsObserver(RegisterActivityLogsInCalendarFragment registerActivityLogsInCalendarFragment) {
        this.fragment = registerActivityLogsInCalendarFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterActivityLogsInCalendarFragment registerActivityLogsInCalendarFragment = this.fragment;
        ElementsToAddOrReplace elementsToAddOrReplace = (ElementsToAddOrReplace) obj;
        int i = RegisterActivityLogsInCalendarFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(registerActivityLogsInCalendarFragment, "this$0");
        ((FrameLayout) registerActivityLogsInCalendarFragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
        // unit acts as a flag: it becomes non-null once a branch has handled the value, and stays
        // null when the value was null.
        Unit unit = null;
        if (elementsToAddOrReplace != null) {
            AddOrReplaceAdapter addOrReplaceAdapter = registerActivityLogsInCalendarFragment.getAdapter();
            if (addOrReplaceAdapter != null) {
                BaseExerciseViewHolder baseExerciseViewHolder = addOrReplaceAdapter.getCurrentHolder();
                if (baseExerciseViewHolder != null) {
                    // The holder switches to its empty state when the adapter counts zero items.
                    baseExerciseViewHolder.setEmptyState(addOrReplaceAdapter.countItems() == 0);
                }
                // The new value is not passed in here; the adapter redraws with the data it
                // already holds.
                addOrReplaceAdapter.notifyDataSetChanged();
                unit = Unit.INSTANCE;
            }
            // Reached only when there is no adapter yet, so the adapter is built once and reused
            // for later values.
            if (unit == null) {
                AddOrReplaceAdapter addOrReplaceAdapter2 = new AddOrReplaceAdapter(registerActivityLogsInCalendarFragment.getNavArgs().getSubFilterId(), elementsToAddOrReplace, registerActivityLogsInCalendarFragment);
                registerActivityLogsInCalendarFragment.setAdapter(addOrReplaceAdapter2);
                ((RecyclerView) registerActivityLogsInCalendarFragment.findCachedView(R.id.recycler_sport_activity_in_calendar)).setAdapter(addOrReplaceAdapter2);
                RecyclerView recyclerView = (RecyclerView) registerActivityLogsInCalendarFragment.findCachedView(R.id.recycler_sport_activity_in_calendar);
                // Runs the fade-in animation on the list just attached.
                FormatUtils.startAnimationAndHide(recyclerView, "recycler_sport_activity_in_calendar", recyclerView, "view", R.anim.anim_fade_in, 0);
            }
            // Set for both branches, so a non-null value never reaches the error toast.
            unit = Unit.INSTANCE;
        }
        // Only a null value gets here.
        if (unit == null) {
            Toast.makeText(registerActivityLogsInCalendarFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
        }
    }
}
