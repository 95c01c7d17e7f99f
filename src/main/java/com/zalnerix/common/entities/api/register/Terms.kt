/*
 * Sign up terms acceptance, Serializable so it can travel inside RegisterData.
 */
package com.zalnerix.common.entities.api.register

import java.io.Serializable

data class Terms(
    val acceptsGeneralTerms: Boolean
) : Serializable
