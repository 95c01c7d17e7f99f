/*
 * A named list of OnBoardingTask entries for the member.
 */
package com.zalnerix.common.entities.api.onboarding

class OnBoardingTaskList : ArrayList<OnBoardingTask>()
