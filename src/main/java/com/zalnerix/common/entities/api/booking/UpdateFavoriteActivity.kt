package com.zalnerix.common.entities.api.booking

data class UpdateFavoriteActivity(
    val idActivity: Int,
    val isAddFavorite: Boolean,
    val result: Boolean,
    val favoritesOnly: Boolean
)
