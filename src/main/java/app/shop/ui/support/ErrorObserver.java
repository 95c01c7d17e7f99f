/*
 * Observes a nullable URL string for the product screen. A non-null URL goes into a bundle under
 * URL_CUSTOM and is sent to the web view destination, but only while the nav controller still sits
 * on the product screen. A null shows a retry dialog, with a ShopProductRefreshListener as its
 * first action and a ShopProductBackListener as its close action. Both branches end by posting
 * HideLoadingRunnable.
 */
package app.shop.ui.support;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.navigation.NavController;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.shop.ui.fragments.ShopProductFragment;

import app.dialog.listeners.ResultDialogFragment;

import androidx.lifecycle.Observer;
import androidx.navigation.NavDestination;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorObserver implements Observer {
    public final ShopProductFragment fragment;

    public ErrorObserver(ShopProductFragment shopProductFragment) {
        this.fragment = shopProductFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Unit unit;
        ShopProductFragment shopProductFragment = this.fragment;
        String url = (String) obj;
        int defaultId = ShopProductFragment.defaultId;
        Intrinsics.checkNotNullParameter(shopProductFragment, "this$0");
        if (url != null) {
            NavController navController = shopProductFragment.navController;
            // A null navController means it was never set. The call throws
            // UninitializedPropertyAccessException, so neither navigation nor the delayed loading
            // hide happens.
            if (navController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            Bundle bundle = new Bundle();
            bundle.putString("URL_CUSTOM", url);
            // unit marks the URL branch as handled, so the dialog below is skipped even when the
            // destination check stops the navigation.
            unit = Unit.INSTANCE;
            Intrinsics.checkNotNullParameter(navController, "<this>");
            NavDestination currentDestination = navController.getCurrentDestination();
            // navigate only while the product screen is still shown
            if (currentDestination != null && R.id.shop_product == currentDestination.getId()) {
                navController.navigate(R.id.nav_to_webview, bundle, null);
            }
        } else {
            unit = null;
        }
        // Reached only for a null URL.
        if (unit == null) {
            String title = shopProductFragment.getString(R.string.txt_ops);
            String subtitle = shopProductFragment.getString(R.string.txt_something_didnt_go_well);
            String message = shopProductFragment.getString(R.string.txt_msg_modal_error_try_again);
            String retryText = shopProductFragment.getString(R.string.btn_txt_try_again);
            // Of the constructor's many slots, only the title, subtitle, message and try-again
            // button text are filled. The screen is DOUBLE_TEXT at ERROR level.
            ResultData resultData = new ResultData(title, subtitle, message, null, null, retryText, null, null, null, null, null, false, TypeResultScreen.DOUBLE_TEXT, LevelResultScreen.ERROR, null, null, null, null, null, null);
            resultData.setListener1(new ShopProductRefreshListener(shopProductFragment));
            resultData.setCloseAction(new ShopProductBackListener(shopProductFragment));
            Intrinsics.checkNotNullParameter(resultData, "resultData");
            ResultDialogFragment resultDialogFragment = new ResultDialogFragment();
            resultDialogFragment.setResultData(resultData);
            // Shown on the parent fragment manager under the TRY_AGAIN_DIALOG tag.
            resultDialogFragment.show(shopProductFragment.getParentFragmentManager(), "TRY_AGAIN_DIALOG");
        }
        // Runs in both branches. 750 ms later on the main thread the buy progress bar is hidden,
        // whether navigation happened, was skipped, or the dialog opened.
        new Handler(Looper.getMainLooper()).postDelayed(new HideLoadingRunnable(shopProductFragment), 750);
    }
}
