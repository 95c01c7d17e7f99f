package app.training.series

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.common.entities.api.training.series.EditSerieData

/**
 * Add at the list of [SerieViewHolder]. Allow set params to new serie
 */
class AddElementViewHolder(
    @JvmField val editSerieData: EditSerieData?,
    view: View,
    val isHidden: Boolean = false
) : RecyclerView.ViewHolder(view)
