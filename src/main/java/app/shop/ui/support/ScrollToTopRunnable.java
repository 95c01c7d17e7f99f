/*
 * Resets the main shop screen when run: it jumps the product list to its first position, then
 * fades out the loading frame. Each view is looked up and null-checked on its own, so a missing
 * list does not stop the fade, and a missing frame does not stop the scroll.
 */
package app.shop.ui.support;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.shop.ui.fragments.MainShopFragment;

import app.animation.CallbackHideAnimationListener;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToTopRunnable implements Runnable {
    public final MainShopFragment fragment;

    public ScrollToTopRunnable(MainShopFragment mainShopFragment) {
        this.fragment = mainShopFragment;
    }

    @Override
    public final void run() {
        MainShopFragment mainShopFragment = this.fragment;
        // scrollToPosition jumps straight to item 0 without smooth scrolling.
        if (((RecyclerView) mainShopFragment._$_findCachedViewById(R.id.rv_shop_products)) != null) {
            ((RecyclerView) mainShopFragment._$_findCachedViewById(R.id.rv_shop_products)).scrollToPosition(0);
        }
        if (((FrameLayout) mainShopFragment._$_findCachedViewById(R.id.frame_loading)) != null) {
            FrameLayout frameLayout = (FrameLayout) mainShopFragment._$_findCachedViewById(R.id.frame_loading);
            Intrinsics.checkNotNullExpressionValue(frameLayout, "frame_loading");
            Intrinsics.checkNotNullParameter(frameLayout, "view");
            Animation loadAnimation = AnimationUtils.loadAnimation(frameLayout.getContext(), R.anim.anim_fade_out);
            // The fade only animates the frame. Any change to its visibility afterwards is left to
            // this listener, which is built with a null callback and the frame.
            loadAnimation.setAnimationListener(new CallbackHideAnimationListener(null, frameLayout));
            frameLayout.startAnimation(loadAnimation);
        }
    }
}
