package com.zalnerix.common.entities.uimodel.obsalin

import com.zalnerix.common.entities.api.obsalin.Objective
import com.zalnerix.common.entities.api.obsalin.Template

/**
 * One row per objective with its templates, in the order the objectives first appear.
 */
data class ObsaLinModel(
    val rows: List<Pair<Objective, List<Template>>>
)
