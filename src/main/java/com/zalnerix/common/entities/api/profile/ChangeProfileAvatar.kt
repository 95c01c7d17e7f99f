/*
 * Request body holding the one photo string for the profile avatar.
 */
package com.zalnerix.common.entities.api.profile

data class ChangeProfileAvatar(
    val photo: String
)
