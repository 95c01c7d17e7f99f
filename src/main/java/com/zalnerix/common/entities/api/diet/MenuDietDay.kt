/*
 * One day's menu, holding a workout-day Diet and a rest-day Diet.
 */
package com.zalnerix.common.entities.api.diet

import java.io.Serializable

data class MenuDietDay(
    val date: String,
    val observation: String?,
    val workoutDiet: Diet,
    val restDiet: Diet
) : Serializable
