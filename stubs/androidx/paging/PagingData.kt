// Stand-in for AndroidX Paging 3.0: one paged list to hand to PagingDataAdapter.submitData. It
// holds how to load the list, not the items; the adapter loads them page by page.
package androidx.paging

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each submitData runs newLoader for a new source, while the library throws when one uncached
 * PagingData is collected twice.
 */
class PagingData<T : Any> internal constructor(
    internal val newLoader: () -> PageLoader<*, T>
)

/** Loads the pages of one submitted list, one after the other, from one source. */
internal class PageLoader<Key : Any, Value : Any>(
    private val config: PagingConfig,
    private var nextKey: Key?,
    private val source: PagingSource<Key, Value>
) {
    /** False once a page said nothing comes after it. */
    var hasNext = true
        private set
    val prefetchDistance: Int
        get() = config.prefetchDistance

    suspend fun loadFirst(): PagingSource.LoadResult<Key, Value> = load(config.initialLoadSize)

    suspend fun loadNext(): PagingSource.LoadResult<Key, Value> = load(config.pageSize)

    private suspend fun load(loadSize: Int): PagingSource.LoadResult<Key, Value> {
        val params = PagingSource.LoadParams(nextKey, loadSize)
        val result = withContext(Dispatchers.IO) { source.load(params) }
        if (result is PagingSource.LoadResult.Page) {
            nextKey = result.nextKey
            hasNext = result.nextKey != null
        }
        return result
    }
}
