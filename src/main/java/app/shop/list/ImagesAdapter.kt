/*
 * Pages through a product's image URLs, one full image per ViewPager2 page. Each bind compares the
 * URL with the one the holder last loaded, and starts a Glide request only when they differ. A
 * page that has not changed is therefore not reloaded.
 */
package app.shop.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.shop.UrlImage

class ImagesAdapter(private val listUrls: ArrayList<UrlImage>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return listUrls.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageViewHolder).apply {
            // The position is the page index, so listUrls must not change size while the pager
            // shows it.
            val url = listUrls[position].url
            // the image is loaded whenever the holder is bound to a different URL
            if (imageUrl != url) {
                Glide.with(ivProduct)
                    .load(url)
                    .thumbnail(
                        Glide.with(ivProduct).load(null as String?)
                    )
                    .into(ivProduct)
                // The URL is recorded as soon as the request is started, not when it finishes, so
                // a rebind during loading does not start it again.
                imageUrl = url
            }
        }
    }

    /**
     * Every page has the same layout, so viewType is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemProductView =
            layoutInflater.inflate(R.layout.item_image_product, parent, false)
        return ImageViewHolder(itemProductView)
    }


}
