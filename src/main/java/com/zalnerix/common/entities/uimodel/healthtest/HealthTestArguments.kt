package com.zalnerix.common.entities.uimodel.healthtest

import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType
import java.io.Serializable

/**
 * Navigation argument of the health test screen; a null nameTest falls back to the type's own
 * label.
 */
data class HealthTestArguments(
    val nameTest: String? = null,
    val typeHealthTest: ProgressProfileOptionsType
) : Serializable
