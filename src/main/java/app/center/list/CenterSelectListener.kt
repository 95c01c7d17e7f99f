/*
 * Callback for a picked center; the item may be null.
 */
package app.center.list

import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem

interface CenterSelectListener {
    fun onCenterSelected(item: CentersToRegisterItem?)
}
