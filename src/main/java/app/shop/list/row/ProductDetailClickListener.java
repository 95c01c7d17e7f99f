/*
 * Forwards a tap on a product row to the row holder's listener, passing the product captured when
 * this listener was built.
 */
package app.shop.list.row;

import android.view.View;

import com.zalnerix.common.entities.api.shop.Product;

import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailClickListener implements View.OnClickListener {
    public final ProductRowHolder holder;
    public final Product product;

    public ProductDetailClickListener(ProductRowHolder productRowHolder, Product product) {
        this.holder = productRowHolder;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        ProductRowHolder productRowHolder = this.holder;
        Product product = this.product;
        // The holder and the product are both checked on each tap, so a null given at construction
        // throws only when the row is clicked.
        Intrinsics.checkNotNullParameter(productRowHolder, "this$0");
        Intrinsics.checkNotNullParameter(product, "$product");
        productRowHolder.listener.onProductClick(product);
    }
}
