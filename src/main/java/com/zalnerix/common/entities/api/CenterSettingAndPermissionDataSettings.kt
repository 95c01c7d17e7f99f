/*
 * Groups a center's identity, its settings and its feature switches into three nested records.
 * Only center may be null, so readers must handle a missing center, while setting and permission
 * are always present.
 */
package com.zalnerix.common.entities.api

data class CenterSettingAndPermissionDataSettings(
    val center: Center?,
    val centerSetting: CenterSetting,
    val centerPermission: CenterPermission
) {

    /**
     * Both booking links default to null, so a Center built without them has no external booking
     * link.
     */
    data class Center(
        val name: String?,
        val urlExternalBooking: String? = null,
        val urlSecondaryExternalBooking: String? = null
    )

    data class CenterSetting(
        val bookingType: Int,
        val publicLOPDUrl: String?,
        val publicLOPDDietUrl: String?,
        val publicCapacityUrl: String?,
        val publicFAQUrl: String? = null
    )

    /**
     * isActiveShop is the only switch with a default, false, so a permission set built without it
     * keeps the shop off.
     */
    data class CenterPermission(
        val canMemberCreateDiet: Boolean,
        val canMemberAssignWorkout: Boolean,
        val canMemberEditWorkout: Boolean,
        val isActiveBtScale: Boolean,
        val isActiveScaleManual: Boolean,
        val isActiveLoyalty: Boolean,
        val isActivePremium: Boolean,
        val isActiveQRLifeFitness: Boolean,
        val isActiveNotificationMenu: Boolean,
        val isActiveShop: Boolean = false
    )
}
