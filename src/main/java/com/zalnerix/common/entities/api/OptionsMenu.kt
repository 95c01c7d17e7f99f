/*
 * Defines the menu model, the numeric ids of the menu options and a lookup from an id to its icon
 * entry. ICONS_MENU pairs each id with a drawable, ID_MENU_OPTIONS lists the same twelve ids, and
 * getItemMenu scans ICONS_MENU in order.
 */
package com.zalnerix.common.entities.api

import com.proyecto.be24fit.R

/**
 * The center's menu: the highlighted options shown as rows and the secondary ones in the grid.
 */
data class OptionsMenu(
    val highlightMenuOptions: ArrayList<MenuOption>,
    val secondaryMenuOptions: ArrayList<MenuOption>
)

const val VIRTUAL_CLASS = 1
const val RESERVATION = 3
const val SELF_TRAINING = 2
const val OCCUPANCY_LEVEL = 15
const val DIET = 8
const val MY_QUESTIONNAIRE = 9
const val VIP_ACTIVITIES = 12
const val EXTERNAL_APP = -1
const val EXTERNAL_BOOKING = 14
const val SERVICE_PREMIUM = 16
const val NOTIFICATIONS = 5
const val FEES = 17

/**
 * Declared var, so the whole array can be reassigned, and getItemMenu reads whichever array is
 * current when it is called.
 */
var ICONS_MENU = arrayOf(
    IconMenu(VIRTUAL_CLASS, R.drawable.ic_play_virtual),
    IconMenu(RESERVATION, R.drawable.ic_clock),
    IconMenu(DIET, R.drawable.ic_diet),
    IconMenu(MY_QUESTIONNAIRE, R.drawable.ic_questionnaire),
    IconMenu(SELF_TRAINING, R.drawable.ic_weight),
    IconMenu(VIP_ACTIVITIES, R.drawable.ic_external_link),
    IconMenu(EXTERNAL_APP, R.drawable.ic_external_link),
    IconMenu(EXTERNAL_BOOKING, R.drawable.ic_clock),
    IconMenu(OCCUPANCY_LEVEL, R.drawable.ic_external_link),
    IconMenu(SERVICE_PREMIUM, R.drawable.ic_clock),
    IconMenu(NOTIFICATIONS, R.drawable.ic_notification),
    IconMenu(FEES, R.drawable.ic_fees)
)

/**
 * Holds the same ids as ICONS_MENU in a different order, so a new option id has to be added to
 * both.
 */
val ID_MENU_OPTIONS = intArrayOf(
    VIRTUAL_CLASS,
    RESERVATION,
    DIET,
    MY_QUESTIONNAIRE,
    VIP_ACTIVITIES,
    OCCUPANCY_LEVEL,
    SELF_TRAINING,
    EXTERNAL_APP,
    EXTERNAL_BOOKING,
    SERVICE_PREMIUM,
    NOTIFICATIONS,
    FEES
)

/**
 * Returns the first entry whose id matches, or null when none does. For example, getItemMenu(4)
 * gives null because no constant equals 4.
 */
fun getItemMenu(id: Int): IconMenu? {
    for (iconMenu in ICONS_MENU) {
        if (iconMenu.id == id) {
            return iconMenu
        }
    }
    return null
}
