/*
 * Plain holder for a blood-pressure table row; the adapter binds its views directly.
 */
package app.healthtest.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class BloodPressureRowViewHolder(view : View): RecyclerView.ViewHolder(view)
