/*
 * Gives three action statuses a numeric id, an icon drawable, a label string and an optional color
 * resource.
 */
package com.zalnerix.common.entities.uimodel.braveVan

import com.proyecto.be24fit.R

enum class BraveVanActionType(
    val id: Int,
    val resourceImage: Int,
    val resourceString: Int,
    val resourceColor: Int? = null
) {
    /**
     * Only this status leaves resourceColor at its null default, so readers of that field must
     * handle the missing color.
     */
    ACTION_PENDING(
        0,
        R.drawable.ic_round,
        R.string.txt_status_pending
    ),
    ACTION_ASSIGNED(
        1,
        R.drawable.ic_check_circle,
        R.string.txt_status_assigned,
        R.color.color_assignment_orange
    ),
    ACTION_PERFORMED(
        2,
        R.drawable.ic_check_circle,
        R.string.txt_status_performed,
        R.color.status_green
    )
}
