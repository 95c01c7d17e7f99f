/*
 * A list of favourite activities, each holding only the activity id.
 */
package com.zalnerix.common.entities.api.booking

class FavoriteActivities : ArrayList<FavoriteActivities.FavoriteActivity>() {

    data class FavoriteActivity(
        val idActivity: Int
    )
}
