/*
 * Request body holding a single base64 encoded string to upload.
 */
package com.zalnerix.common.entities.api.profile

data class SaveBase64Request(
    val base64: String
)
