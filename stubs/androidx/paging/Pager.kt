// Stand-in for AndroidX Paging 3.0: makes the flow of PagingData for a source factory. Each
// PagingData, once submitted to a PagingDataAdapter, loads from a new source of the factory.
package androidx.paging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class Pager<Key : Any, Value : Any>(
    val config: PagingConfig,
    val initialKey: Key? = null,
    val pagingSourceFactory: () -> PagingSource<Key, Value>
) {
    /**
     * Emits one PagingData and no more, while the library's flow emits another each time the
     * current source is invalidated.
     */
    val flow: Flow<PagingData<Value>> = flow {
        emit(PagingData { PageLoader(config, initialKey, pagingSourceFactory()) })
    }
}
