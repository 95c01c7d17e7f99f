/*
 * Outcome of a favourite toggle; a failed removal, with isAddFavorite false and result false,
 * gives updated true.
 */
package com.zalnerix.common.entities.api.booking

data class UpdateFavoriteActivity(
    val idActivity: Int,
    val isAddFavorite: Boolean,
    val result: Boolean,
    val favoritesOnly: Boolean
) {
    /** Whether the activity is a favourite after the request: the change if it was saved. */
    val updated: Boolean
        get() = if (isAddFavorite) result else !result
}
