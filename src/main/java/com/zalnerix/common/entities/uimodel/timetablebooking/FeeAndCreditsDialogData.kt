/*
 * Bundles the dialog texts with the ThreeButtonCallback passed to it; both button labels default
 * to null. errorCode, actionFee and actionCredits are body getters returning the constructor
 * values, so they stay out of equals and copy.
 */
package com.zalnerix.common.entities.uimodel.timetablebooking

import app.dialog.listeners.ThreeButtonCallback

/**
 * Content of the fee and credits dialogs. error is the booking error code (7033 offers only
 * credits), read as errorCode; positiveButton and negativeButton label the fee and credits
 * actions, read as actionFee and actionCredits.
 */
data class FeeAndCreditsDialogData(
    val title: String,
    val message: String?,
    val error: Int,
    val positiveButton: String? = null,
    val negativeButton: String? = null,
    val listener: ThreeButtonCallback
) {
    val errorCode: Int
        get() = error

    val actionFee: String?
        get() = positiveButton

    val actionCredits: String?
        get() = negativeButton
}
