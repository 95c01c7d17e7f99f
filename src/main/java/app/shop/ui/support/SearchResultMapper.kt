/*
 * Key selector that returns only the refresh state, so changes to only the append or prepend
 * states are treated as duplicates.
 */
package app.shop.ui.support

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

object SearchResultMapper {
@Suppress("unused")
operator fun invoke(loadStates: CombinedLoadStates): LoadState = loadStates.refresh
}
