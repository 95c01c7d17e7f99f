/*
 * Holds the empty flag and click callbacks the adapter reads while binding.
 */
package app.ui.delegate

data class NotificationHistoryDelegate(
    val isEmpty: Boolean,
    val onClickDelegate: NotificationHistoryClickDelegate
)
