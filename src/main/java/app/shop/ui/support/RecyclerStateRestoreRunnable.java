/*
 * Restores the main shop list's scroll position from the fragment's saved layoutState when run.
 * Nothing happens when no state is saved.
 */
package app.shop.ui.support;

import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.shop.ui.fragments.MainShopFragment;

public final class RecyclerStateRestoreRunnable implements Runnable {
    public final MainShopFragment fragment;

    public RecyclerStateRestoreRunnable(MainShopFragment mainShopFragment) {
        this.fragment = mainShopFragment;
    }

    @Override
    public final void run() {
        MainShopFragment mainShopFragment = this.fragment;
        Parcelable parcelable = mainShopFragment.layoutState;
        if (parcelable != null) {
            // If the fragment's view no longer exists, nothing is restored.
            RecyclerView recyclerView = (RecyclerView) mainShopFragment._$_findCachedViewById(R.id.rv_shop_products);
            RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
            if (layoutManager != null) {
                // The saved state is not cleared after restoring, so running this again restores
                // the same position.
                layoutManager.onRestoreInstanceState(parcelable);
            }
        }
    }
}
