/*
 * Holds one page of the product image pager, plus the URL it last loaded so a rebind can skip a
 * repeat request.
 */
package app.shop.list

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R

class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val ivProduct = view.findViewById<ImageView>(R.id.iv_image_product)

    /**
     * Null until the first bind, so the first bind always loads.
     */
    var imageUrl: String? = null
}
