/*
 * Fills the plans-and-credits screen from a WalletData value. It hides the loading frame, shows
 * the credit balance and, when the member has a subscription, a one-row list describing it. Null
 * data puts "--" in the credit field and hides the list. Every path that completes ends by fading
 * in the content frame, so the screen leaves the loading state whether or not data arrived.
 */
package app.wallet.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.subscription.PlanSubscriptionAdapter;
import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.wallet.PlanSubscription;
import com.zalnerix.common.entities.api.wallet.SubscriptionCenter;
import com.zalnerix.common.entities.api.wallet.WalletData;

import androidx.lifecycle.Observer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WalletDataObserver implements Observer {
    public final PlansCreditsFragment fragment;

    public WalletDataObserver(PlansCreditsFragment plansCreditsFragment) {
        this.fragment = plansCreditsFragment;
    }

    private static void handleChange(PlansCreditsFragment plansCreditsFragment, WalletData walletData) {
        kotlin.Unit unit;
        int defaultArg = PlansCreditsFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(plansCreditsFragment, "this$0");
        View loadingView = plansCreditsFragment.findCachedView(R.id.frame_loading);
        loadingView.setVisibility(View.GONE);
        if (walletData != null) {
            // The balance is shown as its plain number, e.g. 40 credits display as "40".
            TextView creditsText = (TextView) plansCreditsFragment.findCachedView(R.id.tv_credits);
            creditsText.setText(String.valueOf(walletData.getMemberInfo().getAmountCredits()));
            // A non-null subscription member decides whether the subscription section appears;
            // getSubscription() itself is used without a null check.
            if (walletData.getSubscription().getSubscriptionMember() != null) {
                RecyclerView recyclerView = (RecyclerView) plansCreditsFragment.findCachedView(R.id.rv_plan_subscription);
                // Fixed size lets the RecyclerView skip re-measuring itself when adapter contents
                // change; here the list holds a single row.
                recyclerView.setHasFixedSize(true);
                recyclerView.setVisibility(View.VISIBLE);
                RecyclerView layoutRecyclerView = (RecyclerView) plansCreditsFragment.findCachedView(R.id.rv_plan_subscription);
                plansCreditsFragment.getContext();
                // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
                layoutRecyclerView.setLayoutManager(new LinearLayoutManager(plansCreditsFragment.getContext(), 1, false));
                RecyclerView adapterRecyclerView = (RecyclerView) plansCreditsFragment.findCachedView(R.id.rv_plan_subscription);
                PlanSubscription[] subscriptions = new PlanSubscription[1];
                SubscriptionCenter subscriptionCenter = walletData.getSubscription().getSubscriptionCenter();
                // A missing center and a missing title both become an empty string, so the row
                // never gets null; the subtitle below follows the same rule.
                String titlePromotion = subscriptionCenter == null ? null : subscriptionCenter.getTitlePromotion();
                if (titlePromotion == null) {
                    titlePromotion = "";
                }
                SubscriptionCenter subtitleCenter = walletData.getSubscription().getSubscriptionCenter();
                String subtitlePromotion = subtitleCenter == null ? null : subtitleCenter.getSubtitlePromotion();
                if (subtitlePromotion == null) {
                    subtitlePromotion = "";
                }
                subscriptions[0] = new PlanSubscription(titlePromotion, subtitlePromotion);
                // Each update builds a new one-element list and a new adapter, replacing whatever
                // adapter was set before.
                adapterRecyclerView.setAdapter(new PlanSubscriptionAdapter(CollectionsKt.arrayListOf(subscriptions)));
                LinearLayout subscriptionFrame = (LinearLayout) plansCreditsFragment.findCachedView(R.id.frame_subscription);
                subscriptionFrame.setVisibility(View.VISIBLE);
                unit = kotlin.Unit.INSTANCE;
            } else {
                unit = null;
            }
            // This is null only when data exists but there is no subscription member; the list's
            // visibility is left as it was on this path.
            if (unit == null) {
                LinearLayout hiddenSubscriptionFrame = (LinearLayout) plansCreditsFragment.findCachedView(R.id.frame_subscription);
                hiddenSubscriptionFrame.setVisibility(View.GONE);
            }
            unit = kotlin.Unit.INSTANCE;
        } else {
            unit = null;
        }
        // Only the null-data case reaches this; the subscription frame's visibility is not changed
        // on this path.
        if (unit == null) {
            RecyclerView hiddenRecyclerView = (RecyclerView) plansCreditsFragment.findCachedView(R.id.rv_plan_subscription);
            hiddenRecyclerView.setVisibility(View.GONE);
            TextView emptyCreditsText = (TextView) plansCreditsFragment.findCachedView(R.id.tv_credits);
            emptyCreditsText.setText("--");
        }
        // Runs after either set of views has been filled, for data and for null alike.
        View contentView = plansCreditsFragment.findCachedView(R.id.frame_content);
        Intrinsics.checkNotNullExpressionValue(contentView, "frame_content");
        contentView.startAnimation(AnimationUtils.loadAnimation(contentView.getContext(), R.anim.anim_fade_in));
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onChanged(Object obj) {
        handleChange(this.fragment, (WalletData) obj);
    }
}
