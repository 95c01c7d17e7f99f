/*
 * Every field has a default, so DietTodayData(errorCode = 3) gives an error-only instance with no
 * day and dietTaken false. dietTaken is computed from dietDay only at construction, so
 * copy(dietDay = x) keeps the old dietTaken unless dietTaken is passed as well.
 */
package com.zalnerix.common.entities.uimodel.diary

import com.zalnerix.common.entities.api.diet.MenuDietDay

/**
 * Today's diet for the diary and center cards: the calories eaten against the goal, the day's
 * menu and its position (0 is the workout day), or only an error code when loading failed, read
 * as codeError. A diet counts as taken when there is a day.
 */
data class DietTodayData(
    val caloriesConsumed: Int = 0,
    val caloriesScore: Int = 0,
    val dietPosition: Int = 0,
    val dietDay: MenuDietDay? = null,
    val errorCode: Int? = null,
    val dietTaken: Boolean = dietDay != null,
    val canCreateDiet: Boolean = false,
    val lastMealInformation: LastMealInformation? = null,
    val menus: ArrayList<Menu> = arrayListOf()
) {
    /**
     * Alias of errorCode; it holds no value of its own.
     */
    val codeError: Int?
        get() = errorCode

    data class LastMealInformation(
        val code: Int,
        val menuName: String,
        val kcalGoal: Int,
        val kcal: Int
    )

    data class Menu(
        val code: Int
    )
}
