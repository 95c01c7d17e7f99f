/*
 * Callback that receives the chosen center, or null when the selection is cleared.
 */
package app.centers.adapter

import com.zalnerix.common.entities.api.CentersData

interface CenterSelectListener {
    fun onCenterSelected(centers: CentersData?)
}
