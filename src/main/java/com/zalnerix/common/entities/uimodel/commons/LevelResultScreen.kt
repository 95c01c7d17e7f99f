/*
 * Reordering constants changes their ordinals and so the colour each level gets.
 */
package com.zalnerix.common.entities.uimodel.commons

/**
 * The result dialog picks its colour and header by ordinal: success, warning, error. NORMAL is
 * only used by the loading dialog.
 */
enum class LevelResultScreen {
    SUCCESS,
    WARNING,
    ERROR,
    NORMAL
}
