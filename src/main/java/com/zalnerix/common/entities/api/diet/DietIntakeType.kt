/*
 * Maps meal intake ids to label string resources and turns an id into display text through the
 * companion lookup.
 */
package com.zalnerix.common.entities.api.diet

import android.content.Context
import com.proyecto.be24fit.R

enum class DietIntakeType(var id: Int, var resourceString: Int) {
    BREAKFAST(1, R.string.txt_breakfast),
    MIDMORNING(2, R.string.txt_midmorning),
    LUNCH(3, R.string.txt_lunch),
    /**
     * The ids are not contiguous, since PRE_WORKOUT uses 49 and POST_WORKOUT uses 12, so an id
     * cannot serve as an ordinal or an index.
     */
    PRE_WORKOUT(49, R.string.txt_pre_workout),
    POST_WORKOUT(12, R.string.txt_post_workout),
    SNACK(4, R.string.txt_snack),
    SECOND_SNACK(5, R.string.txt_second_snack),
    DINNER(6, R.string.txt_dinner),
    REDINNER(7, R.string.txt_re_dinner);

    companion object {
        fun getResStringWithIntakeType(context: Context, intakeId: Int): String {
            // Each branch compares against the current var id fields, and the first match wins. An
            // unknown id such as 8 falls through to the literal "NONE", which is not a string
            // resource, so it is not localised.
            return when (intakeId) {
                BREAKFAST.id -> context.getString(BREAKFAST.resourceString)
                MIDMORNING.id -> context.getString(MIDMORNING.resourceString)
                LUNCH.id -> context.getString(LUNCH.resourceString)
                PRE_WORKOUT.id -> context.getString(PRE_WORKOUT.resourceString)
                POST_WORKOUT.id -> context.getString(POST_WORKOUT.resourceString)
                SNACK.id -> context.getString(SNACK.resourceString)
                DINNER.id -> context.getString(DINNER.resourceString)
                SECOND_SNACK.id -> context.getString(SECOND_SNACK.resourceString)
                REDINNER.id -> context.getString(REDINNER.resourceString)
                else -> "NONE"
            }
        }
    }
}
