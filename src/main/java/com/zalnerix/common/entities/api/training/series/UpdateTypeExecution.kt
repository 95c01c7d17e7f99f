/*
 * Body carrying one integer that selects the execution type.
 */
package com.zalnerix.common.entities.api.training.series

data class UpdateTypeExecution(
    val typeExecution: Int
)
