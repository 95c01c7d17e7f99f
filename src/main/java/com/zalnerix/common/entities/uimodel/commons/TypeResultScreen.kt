/*
 * Each constant serves both as a layout index through its ordinal and as a route string.
 */
package com.zalnerix.common.entities.uimodel.commons

/**
 * The result dialog picks its content layout by ordinal, so the first seven constants keep their
 * order: double text, double text with stand out, triple text, two buttons, three buttons,
 * satisfaction cards and the add to calendar button. The rest are shown by the loading dialog,
 * which selects them by route.
 */
enum class TypeResultScreen {
    DOUBLE_TEXT,
    DOUBLE_TEXT_WITH_STAND_OUT,
    TRIPLE_TEXT,
    DOUBLE_BUTTON_TEXT,
    TRIPLE_BUTTON_TEXT,
    SATISFACTION,
    ADD_BOOKING_CALENDAR,
    LOADING,
    LOADING_TEXT,
    ERROR,
    TIMETABLE_MAP;

    /**
     * The route is the constant's name, so renaming a constant changes its route; for example,
     * LOADING_TEXT gives "LOADING_TEXT".
     */
    val route: String
        get() = name
}
