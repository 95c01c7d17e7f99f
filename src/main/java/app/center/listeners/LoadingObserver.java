/*
 * Reacts to the loading flag. On true it hides the loading overlay, fades the content in and, when
 * the scroll-to-contact preference flag is set, schedules ScrollToBottomTask. A false value
 * changes nothing.
 */
package app.center.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.center.ui.MainCenterFragment;

import app.prefs.entries.CenterLocalPreferences;

public final class LoadingObserver implements Observer {
    public final MainCenterFragment fragment;

    public LoadingObserver(MainCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        MainCenterFragment this$0 = this.fragment;
        Boolean it = (Boolean) value;
        // Because of unboxing, a null emission throws NullPointerException.
        if (it.booleanValue()) {
            ((FrameLayout) this$0.findCachedViewById(R.id.frame_loading)).setVisibility(View.GONE);
            RelativeLayout layout_content = (RelativeLayout) this$0.findCachedViewById(R.id.layout_content);
            Animation fadeInAnim = AnimationUtils.loadAnimation(layout_content.getContext(), R.anim.anim_fade_in);
            layout_content.startAnimation(fadeInAnim);
            layout_content.setVisibility(View.VISIBLE);
            CenterLocalPreferences preference = this$0.getMainCenterViewModel().centerPreferences;
            if (preference.getPreferences().getBoolean(preference.getScrollToContactKey(), false)) {
                // Runs 200 ms later on the main thread. The task clears the preference flag, so
                // the scroll happens once each time the flag is set.
                new Handler(Looper.getMainLooper()).postDelayed(new ScrollToBottomTask(this$0), 200);
            }
        }
    }
}
