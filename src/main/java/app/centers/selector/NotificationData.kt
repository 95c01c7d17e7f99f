/*
 * Carries the title, subtitle, message, push id, read state and dismiss listener for one
 * notification dialog.
 */
package app.centers.selector

data class NotificationData(
    val title: String,
    val subtitle: String,
    val message: String?,
    val idPush: Int?,
    val isRead: Boolean,
    val listener: NotificationListener?
)
