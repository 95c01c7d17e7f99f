// Stand-in for AndroidX Paging 3.0: the pages loaded so far and the position last looked at, given
// to PagingSource.getRefreshKey.
package androidx.paging

/**
 * Positions here start at the first loaded item, while the library's also count leading
 * placeholders.
 */
class PagingState<Key : Any, Value : Any>(
    val pages: List<PagingSource.LoadResult.Page<Key, Value>>,
    val anchorPosition: Int?,
    val config: PagingConfig
) {

    /** The page holding the item at the position (counted over all pages), or the last page past the end. */
    fun closestPageToPosition(anchorPosition: Int): PagingSource.LoadResult.Page<Key, Value>? {
        if (pages.all { it.data.isEmpty() }) return null
        var remaining = anchorPosition
        for (page in pages) {
            if (remaining < page.data.size) return page
            remaining -= page.data.size
        }
        return pages.last()
    }
}
