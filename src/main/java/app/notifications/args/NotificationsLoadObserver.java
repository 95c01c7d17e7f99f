/*
 * Handles each loaded list of notifications for the history screen by first hiding the loading
 * overlay. The list then either replaces the contents of the existing adapter or, on the first
 * load, seeds a new adapter that is attached to the recycler and faded in. The fragment's adapter
 * field is the shared state that picks between these two paths, so later emissions reuse the
 * adapter the first one created.
 */
package app.notifications.args;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.FormatUtils;
import app.ui.delegate.NotificationHistoryAdapter;
import app.ui.delegate.NotificationHistoryDelegate;
import app.ui.delegate.FooterState;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.TimeZoneData;
import com.zalnerix.notifications.fragments.NotificationHistoryFragment;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class NotificationsLoadObserver implements Observer {
    public final NotificationHistoryFragment fragment;

    public NotificationsLoadObserver(NotificationHistoryFragment notificationHistoryFragment) {
        this.fragment = notificationHistoryFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        NotificationHistoryFragment this$0 = this.fragment;
        ArrayList list = (ArrayList) value;
        int zero = NotificationHistoryFragment.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((FrameLayout) this$0.getCachedView(R.id.frame_loading)).setVisibility(View.GONE);
        NotificationHistoryAdapter notificationHistoryAdapter = this$0.adapter;
        // unit stays null only when no adapter existed, which selects the first-load branch below.
        Unit unit = null;
        if (notificationHistoryAdapter != null) {
            Intrinsics.checkNotNullExpressionValue(list, "list");
            Intrinsics.checkNotNullParameter(list, "notifications");
            // Clearing and then adding everything replaces the rows in place. notifyDataSetChanged
            // redraws every row, since no per-item diff is computed.
            notificationHistoryAdapter.dataList.clear();
            notificationHistoryAdapter.dataList.addAll(list);
            notificationHistoryAdapter.notifyDataSetChanged();
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            // isEmpty is true for a null or empty first list and is handed to the delegate. A null
            // list then fails the check on the following line.
            boolean isEmpty = list == null || list.isEmpty();
            NotificationHistoryDelegate notificationHistoryDelegate = new NotificationHistoryDelegate(isEmpty, this$0);
            Intrinsics.checkNotNullExpressionValue(list, "list");
            TimeZoneData timeZoneData = this$0.getViewModel().getSettingsRepository().getTimeZoneData();
            // The new adapter starts with the SHOW_MORE footer and with the time zone data from
            // the view model's settings repository.
            NotificationHistoryAdapter notificationHistoryAdapter2 = new NotificationHistoryAdapter(notificationHistoryDelegate, list, FooterState.SHOW_MORE, timeZoneData);
            this$0.adapter = notificationHistoryAdapter2;
            ((RecyclerView) this$0.getCachedView(R.id.recycler_notifications_history)).setAdapter(notificationHistoryAdapter2);
            RecyclerView recycler_notifications_history = (RecyclerView) this$0.getCachedView(R.id.recycler_notifications_history);
            FormatUtils.startAnimationAndHide(recycler_notifications_history, "recycler_notifications_history", recycler_notifications_history, "view", R.anim.anim_fade_in, 0);
        }
    }
}
