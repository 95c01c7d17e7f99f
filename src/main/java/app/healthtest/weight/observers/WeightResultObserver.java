/*
 * Handles the outcome of removing a weight registry. True hides the list and reloads the measures.
 * False builds an error dialog and shows it through the fragment's child fragment manager.
 */
package app.healthtest.weight.observers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.healthtest.ui.fragments.weiginghistory.WeigingHistoryFragment;

import androidx.lifecycle.Observer;

import app.dialog.listeners.ResultDialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reloads the measures after a registry is removed, or shows an error dialog when removing fails.
 */
public final class WeightResultObserver implements Observer {

    public final WeigingHistoryFragment fragment;

    public WeightResultObserver(WeigingHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        WeigingHistoryFragment weigingHistoryFragment = fragment;
        Boolean bool = (Boolean) obj;
        int i = WeigingHistoryFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(weigingHistoryFragment, "this$0");

        // Throws on a null emission, so null counts as neither success nor failure.
        Intrinsics.checkNotNullExpressionValue(bool, "result");
        if (bool.booleanValue()) {
            ((RecyclerView) weigingHistoryFragment.findViewCached(R.id.recycler_weight_info))
                    .setVisibility(View.GONE);
            // The list stays hidden until the data observer receives the reloaded records and
            // shows it again.
            weigingHistoryFragment.loadMeasures();
            return;
        }

        // All fields start at their defaults, and the ones the dialog needs are set below.
        ResultData resultData = new ResultData();

        resultData.setTitle(weigingHistoryFragment.getString(R.string.txt_ops));
        resultData.setSubtitle(weigingHistoryFragment.getString(R.string.txt_something_didnt_go_well));
        resultData.setText1(weigingHistoryFragment.getString(R.string.txt_generic_error_message));
        resultData.setTextButton1(weigingHistoryFragment.getString(R.string.btn_txt_accept));
        // Two-text layout with ERROR level; only the first button's text is set, which gives a
        // single accept action.
        resultData.setType(TypeResultScreen.DOUBLE_TEXT);
        resultData.setLevel(LevelResultScreen.ERROR);

        Intrinsics.checkNotNullParameter(resultData, "resultData");
        ResultDialogFragment resultDialogFragment = new ResultDialogFragment();
        resultDialogFragment.setResultData(resultData);
        // Showing through the child fragment manager ties the dialog to this fragment, and the tag
        // identifies it there.
        resultDialogFragment.show(weigingHistoryFragment.getChildFragmentManager(), "REMOVE_REGISTRY_DIALOG_ERROR");
    }
}
