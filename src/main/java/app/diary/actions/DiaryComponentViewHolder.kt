/*
 * Holds one inflated component card; DiaryComponentAdapter does the binding.
 */
package app.diary.actions

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DiaryComponentViewHolder(val view: View) : RecyclerView.ViewHolder(view)
