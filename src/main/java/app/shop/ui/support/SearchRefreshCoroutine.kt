/*
 * Schedules scrolling on the main thread after a finished refresh, choosing between scrolling to
 * the top and restoring the recycler state.
 */
package app.shop.ui.support

import android.os.Handler
import android.os.Looper
import androidx.paging.CombinedLoadStates
import com.zalnerix.shop.ui.fragments.MainShopFragment

class SearchRefreshCoroutine(private val fragment: MainShopFragment) {
@Suppress("unused")
suspend operator fun invoke(loadStates: CombinedLoadStates) {
    // Only the first call while isFirstLoad is set scrolls to the top, after 1000 ms, and then
    // clears the flag. Later calls restore the state after 200 ms.
    if (fragment.isFirstLoad.get()) {
        Handler(Looper.getMainLooper()).postDelayed(ScrollToTopRunnable(fragment), 1000)
        fragment.isFirstLoad.set(false)
    } else {
        Handler(Looper.getMainLooper()).postDelayed(RecyclerStateRestoreRunnable(fragment), 200)
    }
}
}
