// Stand-in for AndroidX Paging 3.0: cachedIn keeps the latest PagingData of a flow in a scope, so
// collecting again in that scope does not start the flow over.
package androidx.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

/**
 * Submitting the replayed PagingData again reloads from a new source, while the library's cachedIn
 * hands back the pages already loaded.
 */
fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> =
    shareIn(scope, SharingStarted.Lazily, 1)
