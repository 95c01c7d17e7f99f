/*
 * Forwards a tap on a row that holds a pair of products to the holder's product listener.
 */
package app.shop.list.row;

import android.view.View;

import com.zalnerix.common.entities.api.shop.Product;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ProductListClickListener implements View.OnClickListener {
    public final ProductRowHolder holder;
    public final Pair products;

    public ProductListClickListener(ProductRowHolder productRowHolder, Pair products) {
        this.holder = productRowHolder;
        this.products = products;
    }

    @Override
    public final void onClick(View view) {
        ProductRowHolder productRowHolder = this.holder;
        // The Pair is untyped and is cast on use. A first element that is not a Product throws
        // ClassCastException at click time, and the second element is never read here.
        Pair productPair = this.products;
        Intrinsics.checkNotNullParameter(productRowHolder, "this$0");
        Intrinsics.checkNotNullParameter(productPair, "$products");
        // the row's first product is opened
        productRowHolder.listener.onProductClick((Product) productPair.getFirst());
    }
}
