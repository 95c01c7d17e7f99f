/*
 * Watches the products adapter's paging load states and, each time a refresh finishes, hands the
 * state to SearchRefreshCoroutine so the list scroll is adjusted.
 */
package app.shop.ui.support

import androidx.paging.CombinedLoadStates
import com.zalnerix.shop.ui.fragments.MainShopFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

class InitSearchCoroutine(private val fragment: MainShopFragment) {
@Suppress("unused")
suspend fun run() {
    // Returns at once when the fragment has no adapter, so nothing is observed.
    val adapter = fragment.productsAdapter ?: return

    // Only distinct refresh states that have finished loading reach the collector
    val loadStates: Flow<CombinedLoadStates> = adapter.loadStateFlow
        .distinctUntilChangedBy { SearchResultMapper(it) }
        .let { FilteredSearchFlow(it) }

    val refresh = SearchRefreshCoroutine(fragment)
    // collectLatest cancels a handler call that is still running when a newer finished state
    // arrives.
    loadStates.collectLatest { refresh(it) }
}
}
