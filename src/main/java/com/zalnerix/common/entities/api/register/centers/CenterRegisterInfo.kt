package com.zalnerix.common.entities.api.register.centers

import java.io.Serializable

/**
 * The center chosen for sign up; isImperialMetric is true when the center does not measure in
 * centimetres. Serializable, as it travels between the sign up screens.
 */
data class CenterRegisterInfo(
    val id: Int,
    val name: String,
    val publicToken: String,
    val publicLOPDUrl: String?,
    val isImperialMetric: Boolean
) : Serializable
