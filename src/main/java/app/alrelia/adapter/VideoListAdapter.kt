/*
 * Shows one category's videos as cards, each with an image, a title and premium marks, and passes
 * taps and long presses to the shared VideoListener. Every position reports itself as its own view
 * type and id.
 */
package app.alrelia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.Video

import kotlinx.android.synthetic.main.item_virtual_classes_by_objective.view.*

class VideoListAdapter(
    @JvmField val listAlreLia: ArrayList<Video>,
    @JvmField val listener: VideoListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return listAlreLia.count()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideoViewHolder)
        val video = listAlreLia[position]
        holder.itemView.apply {
            val imgPath = video.image.url
            val imageView: ImageView = iv_photo_options
            Glide.with(imageView).load(imgPath).thumbnail(Glide.with(imageView).load(null as String?)).into(imageView)
            tv_title_options.text = video.title
            if (!video.isFree) {
                icon_virtual_premium.visibility = View.VISIBLE
                // The premium overlay appears only on non-free videos whose url is null or empty.
                if (video.url.isNullOrEmpty()) {
                    frame_gradient_premium.visibility = View.VISIBLE
                }
            }
            setOnClickListener {
                // At click time the video is looked up again in listAlreLia, using the position
                // captured at bind.
                listener.onVideoClicked(listAlreLia[position])
            }
            setOnLongClickListener {
                listener.onVideoLongClicked(listAlreLia[position])
                true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_virtual_classes_by_objective, parent, false)
        return VideoViewHolder(view)
    }

    // Ids equal positions, so position 4 has id 4.
    override fun getItemId(position: Int) = position.toLong()
    // Each position gets its own view type, so RecyclerView reuses a holder only at the position
    // it was bound for.
    override fun getItemViewType(position: Int) = position
}
