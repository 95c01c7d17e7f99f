// Stand-in for AndroidX Paging 3.0: how much to load. The first load asks for initialLoadSize items,
// each next one for pageSize; the next page is asked for once an item within prefetchDistance of
// the end is shown. Placeholders are not shown by the stand-in.
package androidx.paging

/**
 * Nothing is checked here, while the library throws when placeholders are off and prefetchDistance
 * is 0.
 */
class PagingConfig(
    val pageSize: Int,
    val prefetchDistance: Int = pageSize,
    val enablePlaceholders: Boolean = true,
    val initialLoadSize: Int = pageSize * 3
)
