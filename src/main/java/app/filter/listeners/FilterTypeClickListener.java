/*
 * Opens a single-choice dialog for the sub-filter of the header's current filter type. Types 5 and
 * 7 list the labels of the holder's muscle groups, type 0 lists the first three ActivityFilter
 * labels, and any other type does nothing. Each dialog gets a listener that is handed the holder,
 * the tv_showing_exercises TextView, the TrainingFilterListener and the dialog itself.
 */
package app.filter.listeners;

import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.proyecto.be24fit.R;

import app.dialog.listeners.SingleSelectorDialog;
import app.common.livedata.ActivityFilter;
import com.zalnerix.common.entities.uimodel.healthtest.MuscleGroup;
import app.training.listeners.TrainingFilterListener;

import java.util.ArrayList;

public final class FilterTypeClickListener implements View.OnClickListener {
    public final ToolbarHeaderViewHolder fragment;

    @Override
    public final void onClick(View view) {
        ToolbarHeaderViewHolder holder = this.fragment;
        // The TextView is looked up once here and handed to the dialog listener, which runs later
        // when a choice is made.
        TextView textView = (TextView) holder.itemView.findViewById(R.id.tv_showing_exercises);
        int filterType = holder.getFilterControl().getFilterType();
        // Filter types 5 and 7 offer muscle groups, type 0 offers activity filters.
        boolean isStrengthOrMobility = true;
        if (!(filterType == 5 || filterType == 7)) {
            isStrengthOrMobility = false;
        }
        if (isStrengthOrMobility) {
            TrainingFilterListener listener = holder.getListener();
            FragmentManager fragmentManager = holder.getFragmentManager();
            // Without a FragmentManager the dialog cannot be shown, so the click is silently
            // ignored.
            if (fragmentManager != null) {
                SingleSelectorDialog.Companion singleSelectorDialogFactory = SingleSelectorDialog.Companion;
                ArrayList arrayList = new ArrayList();
                for (MuscleGroup muscleGroup : holder.getMuscleGroups()) {
                    // Labels are resolved through the row's context, in the order getMuscleGroups
                    // returns them.
                    arrayList.add(holder.itemView.getContext().getString(muscleGroup.getLabelRes()));
                }
                SingleSelectorDialog newInstance = singleSelectorDialogFactory.newInstance(arrayList, null);
                // The dialog is created before its listener because the listener receives the
                // dialog instance.
                newInstance.setListener(new MuscleGroupSelectListener(holder, textView, listener, newInstance));
                newInstance.show(fragmentManager, "TAG_SINGLE_SELECTOR_STRENGHT_AND_MOVILITY");
            }
        } else if (filterType == 0) {
            TrainingFilterListener listener2 = holder.getListener();
            FragmentManager fragmentManager2 = holder.getFragmentManager();
            if (fragmentManager2 != null) {
                SingleSelectorDialog.Companion singleSelectorDialogFactory2 = SingleSelectorDialog.Companion;
                ArrayList arrayList2 = new ArrayList();
                ActivityFilter[] values = ActivityFilter.values();
                // Only the first three ActivityFilter constants are offered. values() must hold at
                // least three entries, or this loop throws ArrayIndexOutOfBoundsException.
                for (int i = 0; i < 3; i++) {
                    arrayList2.add(holder.itemView.getContext().getString(values[i].getLabelRes()));
                }
                SingleSelectorDialog newInstance2 = singleSelectorDialogFactory2.newInstance(arrayList2, null);
                newInstance2.setListener(new SubFilterSelectListener(holder, newInstance2, textView, listener2));
                // The two branches use different tags, so each dialog is registered under its own
                // name in the FragmentManager.
                newInstance2.show(fragmentManager2, "TAG_SINGLE_SELECTOR_ACTIVITY");
            }
        }
    }

    public FilterTypeClickListener(ToolbarHeaderViewHolder toolbarHeaderViewHolder) {
        this.fragment = toolbarHeaderViewHolder;
    }
}
