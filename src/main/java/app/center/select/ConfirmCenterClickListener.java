/*
 * Confirms the center chosen in the selector. A selected center goes to the fragment's center
 * listener, if one is set, and the dialog closes even when no listener exists.
 */
package app.center.select;

import android.view.View;

import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmCenterClickListener implements View.OnClickListener {
    public final CenterSelectorFragment fragment;

    public ConfirmCenterClickListener(CenterSelectorFragment centerSelectorFragment) {
        this.fragment = centerSelectorFragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        CentersToRegisterItem centersToRegisterItem = this.fragment.getSelectedCenter();
        // With no selection the tap is ignored and the dialog stays open.
        if (centersToRegisterItem != null) {
            CenterSelectionListener centerSelectionListener = this.fragment.getCenterListener();
            if (centerSelectionListener != null) {
                centerSelectionListener.onCenterSelected(centersToRegisterItem);
            }
            this.fragment.dismiss();
        }
    }
}
