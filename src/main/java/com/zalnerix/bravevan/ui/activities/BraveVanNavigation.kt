/*
 * Navigation helpers that build argument bundles by hand, so each key must match the name that the
 * destination's Args class reads.
 */
package com.zalnerix.bravevan.ui.activities

import android.os.Bundle
import androidx.navigation.NavController
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.onboarding.OnBoardingTask
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction

/**
 * Opens the booking detail with its "bookingAction" argument (read by InductionBookingDetailFragmentArgs).
 */
internal fun NavController.navigateToBookingDetail(bookingAction: BookingAction) {
    val bundle = Bundle()
    // BookingAction is stored as a Parcelable, and the detail screen reads it back under this same
    // key.
    bundle.putParcelable("bookingAction", bookingAction)
    navigate(R.id.action_to_induction_booking_detail, bundle)
}

/**
 * Opens the task list with its "onBoardingTaskList" argument (read by BraveVanListFragmentArgs).
 */
internal fun NavController.navigateToAssistantList(onBoardingTaskList: Array<OnBoardingTask>?) {
    val bundle = Bundle()
    // A null array is stored as null, so the list screen receives null rather than an empty array.
    bundle.putParcelableArray("onBoardingTaskList", onBoardingTaskList)
    navigate(R.id.action_to_induction_assistant_list, bundle)
}
