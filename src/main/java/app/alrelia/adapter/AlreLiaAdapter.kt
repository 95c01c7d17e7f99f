/*
 * Shows a list in one of two modes. While the flat video list is empty and expanded is false, each
 * row is a titled category that holds its own horizontal VideoListAdapter. Otherwise each row is
 * one video card from the flat list. The same test appears in getItemCount, getItemViewType and
 * onBindViewHolder, so they stay in step: type 0 becomes a GroupViewHolder and type 1 a
 * FilterViewHolder. Taps and long presses on videos in either mode reach the one VideoListener.
 */
package app.alrelia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.Category
import com.zalnerix.common.entities.api.Video

import kotlinx.android.synthetic.main.item_group_options.view.*
import kotlinx.android.synthetic.main.item_virtual_classes_filter.view.*

class AlreLiaAdapter(
    val listGroupDalvoTix: ArrayList<Category>,
    val dalvoTixFilters: ArrayList<Video> = arrayListOf(),
    @JvmField var expanded: Boolean = false,
    val listener: VideoListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // Example: with 3 categories, no videos and expanded false, the count is 3. With expanded
        // true and no videos, the count is 0.
        return if (dalvoTixFilters.isEmpty() && !expanded)
            listGroupDalvoTix.size else dalvoTixFilters.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (dalvoTixFilters.isEmpty() && !expanded) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (dalvoTixFilters.isNotEmpty() || expanded) {
            (holder as FilterViewHolder)
            val filter = dalvoTixFilters[position]
            val imgPath = filter.image.url
            val imageView: ImageView = holder.itemView.iv_photo_option_menu
            Glide.with(imageView).load(imgPath).thumbnail(Glide.with(imageView).load(null as String?)).into(imageView)
            holder.itemView.apply {
                tv_option_menu.text = filter.title
                // Non-free videos get the premium icon, and they get the gradient overlay only
                // when their url is also null or empty.
                if (!filter.isFree) {
                    icon_virtual_premium.visibility = View.VISIBLE
                    if (filter.url.isNullOrEmpty()) {
                        frame_gradient_premium.visibility = View.VISIBLE
                    }
                }
                setOnClickListener {
                    listener.onVideoClicked(filter)
                }
                setOnLongClickListener {
                    listener.onVideoLongClicked(filter)
                    // Returning true marks the long press as consumed.
                    true
                }
            }
        } else {
            (holder as GroupViewHolder)
            val group = listGroupDalvoTix[position]
            holder.itemView.apply {
                tv_group_options.text = group.title
                rv_group_options.apply {
                    setHasFixedSize(true)
                    layoutManager =
                        LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
                    // Each bind builds a new inner adapter that shares this adapter's listener.
                    adapter = VideoListAdapter(group.videos, listener)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType: 0 for category rows and any other value for video
        // cards.
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_group_options, parent, false)
            GroupViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_virtual_classes_filter, parent, false)
            FilterViewHolder(view)
        }
    }
}
