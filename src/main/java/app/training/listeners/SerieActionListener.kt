/*
 * Callbacks for removing a series, adding one, or dismissing.
 */
package app.training.listeners

import com.zalnerix.common.entities.api.training.series.EditSerie

interface SerieActionListener {
    fun onSerieRemoved(serie: EditSerie)

    fun onDismiss()

    fun onAddSerie()
}
