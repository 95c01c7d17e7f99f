/*
 * Holds a single constant, BASCULE, so every value of this type is BASCULE.
 */
package com.zalnerix.common.entities.uimodel.health.weight

enum class WeightDetailsType {
    BASCULE
}
