/*
 * Wraps a collector so that it only receives paging load states whose refresh step has finished
 * without an error.
 */
package app.shop.ui.support

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

class FilteredSearchCollector(private val downstream: FlowCollector<CombinedLoadStates>) : FlowCollector<CombinedLoadStates> {
@Suppress("unused")
override suspend fun emit(value: CombinedLoadStates) {
    // Loading and Error refresh states are dropped silently and never reach downstream.
    if (value.refresh is LoadState.NotLoading) downstream.emit(value)
}
}
