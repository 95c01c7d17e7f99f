/*
 * Renders product details on the product screen, or closes the screen on a null value. A non-null
 * state builds a ProductsAdapter from the details, the related products, the fragment and the view
 * model's currency. It then hides the loading frame and slides in the buy-from-web button. A null
 * state shows a short error toast and finishes the host activity.
 */
package app.shop.ui.support;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.shop.ui.fragments.ShopProductFragment;

import app.shop.list.ProductsAdapter;
import app.shop.viewmodel.ProductDetails;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ProductObserver implements Observer {
    public final ShopProductFragment fragment;

    public ProductObserver(ShopProductFragment shopProductFragment) {
        this.fragment = shopProductFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Unit unit;
        ShopProductFragment shopProductFragment = this.fragment;
        ProductDetails productDetailsState = (ProductDetails) obj;
        int defaultId = ShopProductFragment.defaultId;
        Intrinsics.checkNotNullParameter(shopProductFragment, "this$0");
        if (productDetailsState != null) {
            ((RecyclerView) shopProductFragment._$_findCachedViewById(R.id.rv_shop_products)).setAdapter(new ProductsAdapter(productDetailsState.getProductDetails(), productDetailsState.getRelatedProducts(), shopProductFragment, shopProductFragment.getViewModel().getCurrency()));
            ((FrameLayout) shopProductFragment._$_findCachedViewById(R.id.frame_loading)).setVisibility(View.GONE);
            // The button layout is animated with anim_bottom_up and made visible in the same step,
            // so it appears as the animation starts.
            RelativeLayout relativeLayout = (RelativeLayout) shopProductFragment._$_findCachedViewById(R.id.layout_btn_buy_from_web);
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "layout_btn_buy_from_web");
            Intrinsics.checkNotNullParameter(relativeLayout, "view");
            Animation loadAnimation = AnimationUtils.loadAnimation(relativeLayout.getContext(), R.anim.anim_bottom_up);
            relativeLayout.startAnimation(loadAnimation);
            relativeLayout.setVisibility(View.VISIBLE);
            ((Button) shopProductFragment._$_findCachedViewById(R.id.btn_buy_from_web)).setOnClickListener(new BuyFromWebClickListener(shopProductFragment));
            // unit marks success. Left null, it triggers the error branch below.
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            // requireContext throws if the fragment is no longer attached when a null arrives.
            Toast.makeText(shopProductFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
            Activity activity = shopProductFragment.getActivity();
            // Without a host activity, only the toast is shown.
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
