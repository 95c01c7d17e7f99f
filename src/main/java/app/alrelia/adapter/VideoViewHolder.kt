/*
 * Plain holder for a video card bound by VideoListAdapter.
 */
package app.alrelia.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view)
