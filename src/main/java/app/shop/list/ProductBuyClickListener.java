/*
 * Forwards a tap to the listener held by the given HighlightsAdapter, passing the product bound
 * when this listener was created.
 */
package app.shop.list;

import android.view.View;

import com.zalnerix.common.entities.api.shop.Product;

import kotlin.jvm.internal.Intrinsics;

public final class ProductBuyClickListener implements View.OnClickListener {
    public final HighlightsAdapter adapter;
    public final Product product;

    public ProductBuyClickListener(HighlightsAdapter highlightsAdapter, Product product) {
        this.adapter = highlightsAdapter;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        HighlightsAdapter highlightsAdapter = this.adapter;
        Product product = this.product;
        Intrinsics.checkNotNullParameter(highlightsAdapter, "this$0");
        Intrinsics.checkNotNullParameter(product, "$product");
        // The adapter's listener field is read at click time, so a listener replaced on the
        // adapter after binding still gets the tap.
        highlightsAdapter.listener.onProductClick(product);
    }
}
