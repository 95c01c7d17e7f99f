// Stand-in for AndroidX Paging 3.0 (androidx.paging:paging-runtime, not served by the registry):
// where pages come from. A source loads one page for a key and says which keys come before and
// after it; PagingDataAdapter asks it for the first page and then for each next one.
package androidx.paging

/**
 * This lacks the library's invalidate(), and LoadParams is one class, not the library's Refresh,
 * Append and Prepend kinds.
 */
abstract class PagingSource<Key : Any, Value : Any> {

    /** What to load: the page's key (null for the first page) and how many items are asked for. */
    class LoadParams<Key : Any> internal constructor(
        val key: Key?,
        val loadSize: Int
    )

    /** A loaded page, or the error that stopped the load. */
    sealed class LoadResult<Key : Any, Value : Any> {
        data class Error<Key : Any, Value : Any>(
            val throwable: Throwable
        ) : LoadResult<Key, Value>()

        /** A null nextKey means there is nothing after this page. */
        data class Page<Key : Any, Value : Any>(
            val data: List<Value>,
            val prevKey: Key?,
            val nextKey: Key?
        ) : LoadResult<Key, Value>()
    }

    abstract suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value>

    /** The key to load again from when the loaded pages are refreshed around a position. */
    abstract fun getRefreshKey(state: PagingState<Key, Value>): Key?
}
