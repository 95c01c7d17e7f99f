/*
 * Sign up notification preference, Serializable so it can travel inside RegisterData.
 */
package com.zalnerix.common.entities.api.register

import java.io.Serializable

data class Preference(
    val acceptsPushEmail: Boolean
) : Serializable
