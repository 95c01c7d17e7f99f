/*
 * Defines seven health score categories, each with a name string, a color resource and an icon
 * drawable for showing that category. Each constant is built with named arguments, so the three
 * resource ids in an entry need not follow the constructor's order.
 */
package com.zalnerix.common.entities.uimodel.healthscore

import com.proyecto.be24fit.R

/**
 * All three properties are var, so changing one on a constant affects every place that constant is
 * used.
 */
enum class HealthScoreType(var nameId: Int, var resourceColor: Int, var resourceIcon: Int) {

    RISK_FACTORS(
        nameId = R.string.txt_risk_factors,
        resourceColor = R.color.healthscore_yellow,
        resourceIcon = R.drawable.ic_heart_fit
    ),
    HEALTH_PERCEPTION(
        nameId = R.string.txt_health_perception,
        resourceColor = R.color.healthscore_orange,
        resourceIcon = R.drawable.ic_wellness
    ),
    SLEEP_QUALITY(
        nameId = R.string.txt_sleep_quality,
        resourceColor = R.color.healthscore_red,
        resourceIcon = R.drawable.ic_sleep_quality
    ),
    MENTAL_HEALTH(
        nameId = R.string.txt_mental_health,
        resourceColor = R.color.healthscore_violet,
        resourceIcon = R.drawable.ic_mental_health
    ),
    NUTRITION_DIET(
        nameId = R.string.txt_nutrition_diet,
        resourceColor = R.color.healthscore_purple,
        resourceIcon = R.drawable.ic_diet
    ),
    PHYSICAL_ACTIVITY(
        nameId = R.string.txt_physical_activity,
        resourceColor = R.color.healthscore_blue,
        resourceIcon = R.drawable.ic_steps
    ),
    PHYSICAL_CAPACITY(
        nameId = R.string.txt_physical_capacity,
        resourceColor = R.color.healthscore_light_blue,
        resourceIcon = R.drawable.ic_muscle
    )
}
