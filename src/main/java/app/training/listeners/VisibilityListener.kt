/*
 * Callbacks for toggling a loading state and retrying.
 */
package app.training.listeners

interface VisibilityListener {
    fun setLoading(loading: Boolean)
    fun onRetry()
}
