/*
 * Loads one day's diet menu over the network, caches it in menuDiet and runs intake, consent and
 * diet-generation calls, wrapping each outcome in Result. changeIntake and validateIntake read
 * diet ids and the date from menuDiet, so they fail with a bare Throwable until
 * requestMemberDietDay has stored a menu. Every URL joins the base string resource with an
 * endpoint resource, formatted with the date or diet id where needed. Exceptions become
 * Result.Failure, and HTTP errors from the day and generate calls try to carry the first parsed
 * ErrorArray entry.
 */
package app.repository

import android.content.Context

import com.google.gson.Gson
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.diet.ChangeIntake
import com.zalnerix.common.entities.api.diet.Diet
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.diet.GenerateDiet
import com.zalnerix.common.entities.api.diet.Intake
import com.zalnerix.common.entities.api.diet.MenuDietDay
import com.zalnerix.common.entities.api.diet.ValidateIntake
import com.zalnerix.common.entities.api.diet.ValidateIntakeItem

import app.network.diet.DietApi
import app.result.Result

import retrofit2.HttpException

class DietRepository(private val context: Context, private val dietApi: DietApi) {
    /**
     * Last loaded day menu, replaced only when a network load succeeds; if the call throws, the
     * earlier menu stays cached.
     */
    var menuDiet: MenuDietDay? = null

    // 1 when any intake of the rest diet is validated, otherwise 0
    fun hasValidatedRestIntake(): Int {
        var isValidatedRest = 0
        // With nothing loaded the answer is 0; requestMemberDietDay uses this value as the default
        // diet position.
        val menu = menuDiet ?: return isValidatedRest
        isValidatedRest = if (menu.restDiet.intakes.any { intake -> intake.isValidated }) 1 else 0
        return isValidatedRest
    }


    suspend fun requestMemberDietDay(
        date: String,
        forceLoad: Boolean = false,
        position: Int? = null
    ): Result<Any?> {
        return try {
            // The cache is used only when not forced and the date matches; then a missing position
            // becomes 0, whereas the network path below derives it from the rest diet's validation
            // state.
            if (!forceLoad) {
                val currentMenuDiet = menuDiet
                if (currentMenuDiet != null && date == currentMenuDiet.date) {
                    return Result.Success(
                        DietViewData(
                            currentMenuDiet,
                            position ?: 0
                        )
                    )
                }
            }
            val url = context.getString(R.string.url_base_tg_center) +
                    context.getString(R.string.endpoint_full_member_diet, date)
            menuDiet = dietApi.getMenuDietDay(url).await()
            // Example: no position given and one rest intake validated gives 1, so the rest diet
            // is chosen; a given position always wins.
            val newPosition = position ?: hasValidatedRestIntake()
            Result.Success(
                DietViewData(
                    menuDiet = menuDiet,
                    dietPosition = newPosition
                )
            )
        } catch (httpEx: HttpException) {
            // Reading or parsing the error body can itself throw, so that case falls back to a
            // failure without error detail.
            try {
                val errors = httpEx.response()?.errorBody()?.let { error ->
                    Gson().fromJson(error.string(), ErrorArray::class.java)
                }
                // Only the first error entry is passed on; an empty or missing list gives a null
                // error.
                Result.Failure(throwable = httpEx, error = errors?.errors?.getOrNull(0))
            } catch (e: Exception) {
                Result.Failure(throwable = httpEx, error = null)
            }
        } catch (ex: Exception) {
            Result.Failure(throwable = ex, error = null)
        }
    }

    suspend fun changeIntake(mealIndex: Int, isWorkOutDay: Boolean): Result<Intake> {
        return try {
            // This return sits inside the try but throws nothing; it yields a failure with an
            // empty Throwable when no menu is loaded.
            val menuDiet = menuDiet ?: return Result.Failure(throwable = Throwable(), error = null)
            val diet = if (isWorkOutDay) menuDiet.workoutDiet else menuDiet.restDiet
            val url = context.getString(R.string.url_base_tg_center) +
                    context.getString(R.string.endpoint_rand_intake, diet.id, menuDiet.date)
            // An out-of-range mealIndex throws here and is caught below as a failure; the current
            // intake's macros are sent converted with toInt.
            val result = dietApi.changeIntake(
                url, ChangeIntake(
                    currentFats = diet.intakes[mealIndex].fats.toInt(),
                    currentHydrate = diet.intakes[mealIndex].hydratos.toInt(),
                    currentIdIntake = diet.intakes[mealIndex].idIntake,
                    currentProtein = diet.intakes[mealIndex].proteins.toInt()
                )
            ).await()
            // The returned intake is handed back as is; menuDiet is not updated, so the cache
            // keeps the old intake until a reload.
            Result.Success(result)
        } catch (ex: Exception) {
            Result.Failure(throwable = ex, error = null)
        }
    }

    suspend fun validateIntake(
        index: Int,
        isCheck: Boolean,
        isWorkOutDay: Boolean
    ): Result<Unit> {
        return try {
            val menuDiet = menuDiet ?: return Result.Failure(throwable = Throwable(), error = null)
            val diet = if (isWorkOutDay) menuDiet.workoutDiet else menuDiet.restDiet
            val url = context.getString(R.string.url_base_tg_center) + context.getString(
                R.string.endpoint_validate_intake, diet.id, menuDiet.date
            )
            // A one-item list pairing the intake id with the checked state.
            val accept = ValidateIntake()
            accept.add(ValidateIntakeItem(diet.intakes[index].idIntake, isCheck))
            // The response is ignored and the cached intake's isValidated flag is left unchanged.
            dietApi.validateIntake(url, accept).await()
            Result.Success(Unit)
        } catch (ex: Exception) {
            Result.Failure(throwable = ex, error = null)
        }
    }

    suspend fun acceptLOPD(): Result<Unit> {
        return try {
            val url = context.getString(R.string.url_base_tg_center) + context.getString(
                R.string.endpoint_diet_lopd
            )
            // Only the URL is sent; success means the call completed without throwing.
            dietApi.updateDiet(url).await()
            Result.Success(Unit)
        } catch (ex: Exception) {
            Result.Failure(throwable = ex, error = null)
        }
    }

    suspend fun generateDiet(diet: GenerateDiet): Result<Any?> {
        return try {
            val url = context.getString(R.string.url_base_tg_center) +
                    context.getString(R.string.endpoint_generate_diet)
            val result = dietApi.generateDiet(url, diet).await()
            Result.Success(result)
        } catch (httpEx: HttpException) {
            try {
                val errors = httpEx.response()?.errorBody()?.let { error ->
                    Gson().fromJson(
                        error.string(), ErrorArray::class.java
                    )
                }
                Result.Failure(throwable = httpEx, error = errors?.errors?.getOrNull(0))
            } catch (e: Exception) {
                Result.Failure(throwable = httpEx, error = null)
            }
        } catch (ex: Exception) {
            Result.Failure(throwable = ex, error = null)
        }
    }

    suspend fun getDietUpdated(date: String, dietPosition: Int): Result<Diet> {
        // forceLoad skips the cache, so menuDiet is always refetched and replaced, and the given
        // position is kept.
        return when (val result = requestMemberDietDay(date = date, true, dietPosition)) {
            is Result.Success -> {
                if (result.data is DietViewData) {
                    val data = result.data as DietViewData
                    data.menuDiet?.let {
                        Result.Success(
                            if (data.dietPosition == 0) {
                                it.workoutDiet
                            } else {
                                it.restDiet
                            }
                        )
                    } ?: Result.Failure(throwable = Throwable(), error = null)
                } else {
                    Result.Failure(throwable = Throwable(), error = null)
                }
            }

            is Result.Failure -> {
                // The original throwable and parsed error are dropped, and a bare Throwable is
                // returned instead.
                Result.Failure(throwable = Throwable(), error = null)
            }
        }
    }

}
