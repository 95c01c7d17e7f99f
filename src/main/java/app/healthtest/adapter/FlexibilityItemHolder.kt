package app.healthtest.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Test row holder that keeps the unit text, gender code and inch flag passed in at creation.
 */
internal class FlexibilityItemHolder(
    val unit: String,
    val gender: Int,
    val useInches: Boolean,
    itemView: View
) : RecyclerView.ViewHolder(itemView)
