package app.shop.list.row;

import android.view.View;

import com.zalnerix.common.entities.api.shop.Product;

import j.e_2;
import j.p.b.Intrinsics;

/**
 * Opens a product from the pair bound to the row.
 */
public final class ProductListClickListener implements View.OnClickListener {
    public final ProductRowHolder holder;
    public final e_2 products;

    public ProductListClickListener(ProductRowHolder productRowHolder, e_2 products) {
        this.holder = productRowHolder;
        this.products = products;
    }

    @Override
    public final void onClick(View view) {
        ProductRowHolder productRowHolder = this.holder;
        e_2 productPair = this.products;
        Intrinsics.checkNotNullParameter(productRowHolder, "this$0");
        Intrinsics.checkNotNullParameter(productPair, "$products");
        // the row's first product is opened
        productRowHolder.listener.onProductClick((Product) productPair.n);
    }
}
