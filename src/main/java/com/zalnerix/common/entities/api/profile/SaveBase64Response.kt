package com.zalnerix.common.entities.api.profile

/**
 * Where the uploaded file was stored; folder followed by name is its path.
 */
data class SaveBase64Response(
    val folder: String,
    val name: String
)
