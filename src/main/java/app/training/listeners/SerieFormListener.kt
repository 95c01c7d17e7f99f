/*
 * Series form callbacks. Implementers must also provide every SerieActionListener callback.
 */
package app.training.listeners

import com.zalnerix.common.entities.api.training.series.EditSerie

interface SerieFormListener: SerieActionListener {

    fun onSerieUpdated(serie: EditSerie)

    fun onSerieCopied(serie: EditSerie)

    fun onAddSerieClicked()

    fun onSerieIndexChanged(index: Int)

    fun onObservationChanged(observation: String)

}
