/*
 * The activities and sports a center offers, kept as separate lists.
 */
package com.zalnerix.common.entities.api.training.addreplace

data class GetActivitiesAndSportsCenter(
    val activities: List<Activity>,
    val sports: List<Sport>
)
