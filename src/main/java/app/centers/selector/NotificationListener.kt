/*
 * Callback that NotificationFragment invokes when its view is destroyed.
 */
package app.centers.selector

interface NotificationListener {
    fun onDismissed()
}
