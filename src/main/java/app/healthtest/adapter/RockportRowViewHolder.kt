/*
 * Plain holder for a Rockport table row; the adapter binds its views directly.
 */
package app.healthtest.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class RockportRowViewHolder(view : View): RecyclerView.ViewHolder(view)
