/*
 * A cold flow that collects its upstream again on every collect call, routing values through
 * FilteredSearchCollector so only NotLoading refresh states pass through.
 */
package app.shop.ui.support

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
class FilteredSearchFlow(private val upstream: Flow<CombinedLoadStates>) : Flow<CombinedLoadStates> {
@Suppress("unused")
override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
    upstream.collect(FilteredSearchCollector(collector))
}
}
