/*
 * One push: its id, a nullable message, the send date and a read flag.
 */
package com.zalnerix.common.entities.api.notifications

data class PushNotification(
    val idPush: Int,
    val message: String?,
    val dateSent: String,
    val isRead: Boolean
)
