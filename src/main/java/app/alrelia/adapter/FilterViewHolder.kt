/*
 * Plain holder for a flat-mode video card in AlreLiaAdapter.
 */
package app.alrelia.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view)
