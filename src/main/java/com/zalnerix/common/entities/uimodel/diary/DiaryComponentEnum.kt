/*
 * Values run from 0 to 5 in declaration order, so each value equals its ordinal.
 */
package com.zalnerix.common.entities.uimodel.diary

/**
 * The cards of the diary; value is the adapter view type of each card.
 */
enum class DiaryComponentEnum(val value: Int) {
    HEALTH_SCORE(0),
    ASSISTANT(1),
    WEIGHT(2),
    TRAINING(3),
    DIET(4),
    DIARY(5)
}
