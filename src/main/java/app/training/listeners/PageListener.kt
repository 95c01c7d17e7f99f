/*
 * Callbacks for selecting a page by position or resetting paging.
 */
package app.training.listeners

interface PageListener {
    fun onPageReset()
    fun onPageSelected(position: Int)
}
