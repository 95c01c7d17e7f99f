/*
 * Clears the scroll-to-contact preference flag, then scrolls the center ScrollView to its bottom;
 * LoadingObserver posts it with a delay.
 */
package app.center.listeners;

import android.widget.ScrollView;

import com.proyecto.be24fit.R;
import com.zalnerix.center.ui.MainCenterFragment;

import app.prefs.entries.CenterLocalPreferences;

public final class ScrollToBottomTask implements Runnable {
    public final MainCenterFragment fragment;

    public ScrollToBottomTask(MainCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainCenterFragment this$0 = this.fragment;
        try {
            CenterLocalPreferences preference = this$0.getMainCenterViewModel().centerPreferences;
            // The flag is cleared before scrolling, so even when the scroll step throws and the
            // NullPointerException is swallowed, the scroll is not retried on the next load.
            preference.getPreferences().edit().putBoolean(preference.getScrollToContactKey(), false).apply();
            // 130 = View.FOCUS_DOWN
            ((ScrollView) this$0.findCachedViewById(R.id.scroll_center)).fullScroll(130);
        } catch (NullPointerException e) {
        }
    }
}
