package com.zalnerix.common.entities.uimodel.braveVan

import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable

/**
 * Navigation argument of the onboarding screens: either a booking action to show or the task
 * list; openHomeActivity opens home when the flow ends.
 */
data class BraveVanConfigData(
    val openHomeActivity: Boolean = false,
    val bookingAction: BookingAction? = null,
    val onBookingActionList: OnBoardingTaskList? = null
) : Serializable
