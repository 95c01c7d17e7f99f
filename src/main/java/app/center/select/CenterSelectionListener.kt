/*
 * Callback through which the center dialog hands back the confirmed center.
 */
package app.center.select

import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem

interface CenterSelectionListener {

    fun onCenterSelected(centersToRegisterItem: CentersToRegisterItem)

}
