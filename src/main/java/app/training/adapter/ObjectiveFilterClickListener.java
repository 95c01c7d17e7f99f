/*
 * Opens a single-choice dialog for picking an objective from the header holder's objectives map.
 * An "all" entry is placed first, so every objective's dialog index is one higher than its place
 * in the map's values order. When the map is empty, the click does nothing.
 */
package app.training.adapter;

import android.view.View;

import com.proyecto.be24fit.R;

import app.dialog.listeners.SingleSelectorDialog;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ObjectiveFilterClickListener implements View.OnClickListener {
    public final ObsaLinHeaderHolder owner;

    public ObjectiveFilterClickListener(ObsaLinHeaderHolder obsaLinHeaderHolder) {
        this.owner = obsaLinHeaderHolder;
    }

    @Override
    public final void onClick(View view) {
        ObsaLinHeaderHolder owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (!owner.objectives.isEmpty()) {
            SingleSelectorDialog.Companion companion = SingleSelectorDialog.Companion;
            ArrayList arrayList = new ArrayList();
            // Index 0 in the dialog is this label, not an objective.
            arrayList.add(owner.itemView.getContext().getString(R.string.txt_all_routine));
            arrayList.addAll(owner.objectives.values());
            SingleSelectorDialog dialog = companion.newInstance(arrayList, null);
            // The selection listener receives both the holder and the dialog it belongs to.
            dialog.setListener(new ObjectiveSelectListener(owner, dialog));
            // The fixed tag names the dialog inside the holder's child fragment manager.
            dialog.show(owner.childFragmentManager, "TAG_SINGLE_SELECTOR_OBJECTIVE");
        }
    }
}
