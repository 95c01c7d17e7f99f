/*
 * Forwards any click on its view to the header holder's delegate as onFilterDismissed, the same
 * callback that ItemSelectClickListener calls when its lookup fails.
 */
package app.training.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ClearFilterClickListener implements View.OnClickListener {
    public final ObsaLinHeaderHolder owner;

    public ClearFilterClickListener(ObsaLinHeaderHolder obsaLinHeaderHolder) {
        this.owner = obsaLinHeaderHolder;
    }

    @Override
    public final void onClick(View view) {
        ObsaLinHeaderHolder owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.delegate.onFilterDismissed();
    }
}
