/*
 * Header row of the product detail list. It is built for one fixed product and wires itself up
 * once, in init. The init builds the image list with the default image first, gives it to an
 * ImagesAdapter in a horizontal ViewPager2, and shows a TabLayout page indicator only when there
 * are at least two images. It also attaches a click listener to the toolbar's back icon. The
 * price, name and description views are only looked up here; they are filled elsewhere.
 */
package app.shop.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.UrlImage

class ProductDetailViewHolder(
    view: View,
    val product: Product,
    @JvmField val delegate: ProductsDelegate,
    val currency: Currency
) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Page the pager is reset to once the indicator is attached.
         */
        const val DEFAULT_INDEX = 0
    }

    val separatorDescription: View = view.findViewById(R.id.separator_description)

    val productDescription: TextView = view.findViewById(R.id.tv_product_description)
    val productName: TextView = view.findViewById(R.id.tv_name_product)
    val productPrice: TextView = view.findViewById(R.id.tv_price_product)
    val priceBeforeDiscount: TextView = view.findViewById(R.id.tv_price_before_discount_product)

    private val itemToolbar = view.findViewById<View>(R.id.toolbar_component)

    private val imagesContainer: View = view.findViewById(R.id.frame_images_product)
    private val imagesPager: ViewPager2 = view.findViewById(R.id.view_pager_images_product)
    private val imageIndicator: TabLayout = view.findViewById(R.id.image_indicator_product)

    val separatorRelated = view.findViewById<View>(R.id.separator_related)
    val relatedLabel = view.findViewById<View>(R.id.tv_related_label)
    val descriptionLabel: View = view.findViewById(R.id.tv_description_label)

    /**
     * Runs once, when the holder is constructed. A holder built for one product is therefore never
     * repointed to another.
     */
    init {

        imagesPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // default image first, then the additional ones
        val images = arrayListOf<UrlImage>().apply {
            add(product.urlDefaultImage)
            // A product with no extra images gives a one-element list, so the indicator stays
            // hidden.
            if (product.urlImages.isNotEmpty()) addAll(product.urlImages)
        }

        imagesPager.adapter = ImagesAdapter(images)
        // For example, a default image plus two extra images gives size 3, so the indicator shows
        // three tabs.
        if (images.size > 1) {
            imageIndicator.visibility = View.VISIBLE
            // The pager's adapter is set on the line above, which TabLayoutMediator needs before
            // attach() is called.
            TabLayoutMediator(imageIndicator, imagesPager, TabTextClearer.instance).attach()
            // smoothScroll is false, so the pager jumps to the first page without animating.
            imagesPager.setCurrentItem(DEFAULT_INDEX, false)
        } else {
            imageIndicator.visibility = View.GONE
        }


        // The back icon is found inside the included toolbar, so its id is unique only within that
        // view.
        itemToolbar.findViewById<View>(
            R.id.iv_back
        ).setOnClickListener(ShopFilterClickListener(this))

    }

}
