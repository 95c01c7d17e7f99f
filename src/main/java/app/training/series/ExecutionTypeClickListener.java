/*
 * Opens a single-choice dialog listing the names of the given Execution values and attaches an
 * ExecutionPickListener to it. The dialog is shown through the FragmentManager passed in. The pick
 * listener receives the same executions array, the DetailsState holder, the SerieFormListener and
 * the dialog.
 */
package app.training.series;

import android.view.View;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.training.workout.Execution;

import app.dialog.listeners.SingleSelectorDialog;
import app.training.listeners.SerieFormListener;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class ExecutionTypeClickListener implements View.OnClickListener {
    public final DetailsState holder;
    public final FragmentManager childFragmentManager;
    public final Execution[] executions;
    public final SerieFormListener actions;

    @Override
    public final void onClick(View view) {
        DetailsState detailsState = this.holder;
        FragmentManager fragmentManager = this.childFragmentManager;
        Execution[] executionArr = this.executions;
        SerieFormListener serieFormListener = this.actions;
        SingleSelectorDialog.Companion singleSelectorDialogFactory = SingleSelectorDialog.Companion;
        ArrayList<String> arrayList = new ArrayList<>();
        int length = executionArr.length;
        int i = 0;
        // Names are added in array order, so list index i names executions[i]. An empty array
        // yields an empty list.
        while (i < length) {
            Execution execution = executionArr[i];
            i++;
            arrayList.add(execution.getName());
        }
        String string = detailsState.itemView.getContext().getString(R.string.txt_execution_type);
        SingleSelectorDialog singleSelectorDialog = singleSelectorDialogFactory.newInstance(arrayList, string);
        // The same array reference goes to the pick listener, so its indexes line up with the
        // names list built above.
        singleSelectorDialog.setListener(new ExecutionPickListener(executionArr, detailsState, serieFormListener, singleSelectorDialog));
        // This tag is the same string that FilterTypeClickListener uses for its activity picker.
        singleSelectorDialog.show(fragmentManager, "TAG_SINGLE_SELECTOR_ACTIVITY");
    }

    public ExecutionTypeClickListener(DetailsState detailsState, FragmentManager fragmentManager, Execution[] executionArr, SerieFormListener serieFormListener) {
        this.holder = detailsState;
        this.childFragmentManager = fragmentManager;
        this.executions = executionArr;
        this.actions = serieFormListener;
    }
}
