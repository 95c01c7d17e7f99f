/*
 * Closes the center selector fragment when its cancel control is tapped, and reports no selection
 * to any listener.
 */
package app.center.select;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CancelCenterClickListener implements View.OnClickListener {
    public final CenterSelectorFragment fragment;

    public CancelCenterClickListener(CenterSelectorFragment centerSelectorFragment) {
        this.fragment = centerSelectorFragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        this.fragment.dismiss();
    }
}
