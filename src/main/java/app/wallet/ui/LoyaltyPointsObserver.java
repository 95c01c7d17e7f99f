/*
 * Shows the loyalty points total once it arrives. It hides the loading frame, writes the number
 * and fades in the content frame. A null total shows a long generic error toast and the
 * placeholder "--" instead, and the content still becomes visible.
 */
package app.wallet.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.proyecto.be24fit.R;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyPointsObserver implements Observer {
    public final LoyaltyFragment fragment;

    public LoyaltyPointsObserver(LoyaltyFragment loyaltyFragment) {
        this.fragment = loyaltyFragment;
    }

    private static void handleChange(LoyaltyFragment loyaltyFragment, Integer num) {
        int defaultArg = LoyaltyFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(loyaltyFragment, "this$0");
        View loadingView = loyaltyFragment.findCachedView(R.id.frame_loading);
        loadingView.setVisibility(View.GONE);
        TextView textView = (TextView) loyaltyFragment.findCachedView(R.id.tv_points_loyalty);
        // e.g. 250 becomes "250", while null text sends control to the error branch.
        String text = num == null ? null : String.valueOf(num);
        if (text == null) {
            Toast.makeText(loyaltyFragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
            text = "--";
        }
        textView.setText(text);
        View contentView = loyaltyFragment.findCachedView(R.id.frame_content);
        Intrinsics.checkNotNullExpressionValue(contentView, "frame_content");
        // The fade-in starts before the frame is made visible, on both the value path and the null
        // path.
        contentView.startAnimation(AnimationUtils.loadAnimation(contentView.getContext(), R.anim.anim_fade_in));
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onChanged(Object obj) {
        handleChange(this.fragment, (Integer) obj);
    }
}
