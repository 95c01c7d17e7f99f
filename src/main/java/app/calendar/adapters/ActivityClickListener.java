/*
 * Click handler bound to one activity row of the add-or-replace list. It passes the matching
 * Activity to the adapter's delegate.
 */
package app.calendar.adapters;

import android.view.View;

import com.zalnerix.common.entities.api.training.addreplace.Activity;

import app.training.listeners.TrainingFilterListener;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityClickListener implements View.OnClickListener {
    public final AddOrReplaceAdapter adapter;
    public final int position;

    public ActivityClickListener(AddOrReplaceAdapter addOrReplaceAdapter, int i) {
        this.adapter = addOrReplaceAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        AddOrReplaceAdapter addOrReplaceAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(addOrReplaceAdapter, "this$0");
        TrainingFilterListener trainingFilterListener = addOrReplaceAdapter.getDelegate();
        // Row positions are one above the activities index, so position 3 reads index 2. The
        // adapter must only bind this listener to positions of 1 or more.
        Object obj = addOrReplaceAdapter.getElements().getActivitiesAndSports().getActivities().get(i - 1);
        Intrinsics.checkNotNullExpressionValue(obj, "elementsToAddOrReplace.a…ts.activities[position-1]");
        trainingFilterListener.onActivitySelected((Activity) obj);
    }
}
