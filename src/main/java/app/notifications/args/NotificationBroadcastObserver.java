/*
 * Relays each Boolean emission from a LiveData as an app-wide broadcast. The value goes into an
 * intent extra and is sent through the fragment's context, so receivers elsewhere can learn
 * whether notifications exist.
 */
package app.notifications.args;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zalnerix.notifications.fragments.NotificationHistoryFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationBroadcastObserver implements Observer {
    public final NotificationHistoryFragment fragment;

    public NotificationBroadcastObserver(NotificationHistoryFragment notificationHistoryFragment) {
        this.fragment = notificationHistoryFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        Fragment this$0 = this.fragment;
        Boolean result = (Boolean) value;
        int zero = NotificationHistoryFragment.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // value arrives.
        Context context = this$0.requireContext();
        Intent intent = new Intent("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION");
        // A null emission fails this check before any broadcast is sent.
        Intrinsics.checkNotNullExpressionValue(result, "result");
        intent.putExtra("THERE_NOTIFICATIONS", result.booleanValue());
        context.sendBroadcast(intent);
    }
}
