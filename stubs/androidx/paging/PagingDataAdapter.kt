// Stand-in for AndroidX Paging 3.0: a RecyclerView adapter over a paged list. submitData loads the
// first page (the list then changes by the diff callback); when an item near the end is shown
// (within the config's prefetchDistance, at least the last item), the next page is loaded and
// added. Each change of the load states goes to the listeners and to loadStateFlow.
package androidx.paging

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Unlike the library's, this constructor takes no mainDispatcher or workerDispatcher, and the diff
 * runs on the main thread. There are also no refresh(), retry() or removeLoadStateListener.
 */
abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var items: List<T> = emptyList()
    private var loader: PageLoader<*, T>? = null
    private var appendJob: Job? = null
    private val listeners = CopyOnWriteArrayList<(CombinedLoadStates) -> Unit>()
    private val states = MutableStateFlow<CombinedLoadStates?>(null)

    /** The current load states, then each change; nothing before the first submitData. */
    val loadStateFlow: Flow<CombinedLoadStates> = states.filterNotNull()

    override fun getItemCount(): Int = items.size

    /** The item at the position; showing one near the end asks for the next page. */
    protected fun getItem(position: Int): T? {
        val current = loader
        if (current != null && position >= items.size - maxOf(1, current.prefetchDistance)) {
            loadNext(current)
        }
        return items.getOrNull(position)
    }

    /** Called now with the current states, if any, and then on each change. */
    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        listeners.add(listener)
        states.value?.let(listener)
    }

    /**
     * Shows a new paged list: loads its first page and puts it in place of the current items.
     * Returns once that page is in (or has failed).
     */
    suspend fun submitData(pagingData: PagingData<T>): Unit = withContext(Dispatchers.Main.immediate) {
        // The library's submitData keeps suspending while it collects the PagingData, until
        // another is submitted; this one returns after the first page.
        appendJob?.cancel()
        appendJob = null
        val current = pagingData.newLoader()
        loader = current
        setStates(LoadState.Loading, LoadState.NotLoading(false), LoadState.NotLoading(false))
        when (val result = current.loadFirst()) {
            is PagingSource.LoadResult.Page -> if (loader === current) {
                val old = items
                val new = result.data
                items = new
                DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize(): Int = old.size

                    override fun getNewListSize(): Int = new.size

                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                        diffCallback.areItemsTheSame(old[oldItemPosition], new[newItemPosition])

                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                        diffCallback.areContentsTheSame(old[oldItemPosition], new[newItemPosition])
                }).dispatchUpdatesTo(this@PagingDataAdapter)
                setStates(
                    LoadState.NotLoading(false),
                    LoadState.NotLoading(result.prevKey == null),
                    LoadState.NotLoading(!current.hasNext)
                )
            }
            is PagingSource.LoadResult.Error -> if (loader === current) {
                setStates(LoadState.Error(result.throwable), LoadState.NotLoading(false), LoadState.NotLoading(false))
            }
        }
    }

    /** Loads the next page after the first one is in, one page at a time, until none follows or one fails. */
    private fun loadNext(current: PageLoader<*, T>) {
        val now = states.value ?: return
        // An append that failed is never tried again here, so only a new submitData loads more,
        // while the library's retry() would try that append again.
        if (appendJob != null || !current.hasNext || now.refresh !is LoadState.NotLoading || now.append is LoadState.Error) {
            return
        }
        appendJob = scope.launch {
            setStates(now.refresh, now.prepend, LoadState.Loading)
            val result = current.loadNext()
            if (loader !== current) return@launch
            appendJob = null
            val latest = states.value ?: now
            when (result) {
                is PagingSource.LoadResult.Page -> {
                    val start = items.size
                    items = items + result.data
                    notifyItemRangeInserted(start, result.data.size)
                    setStates(latest.refresh, latest.prepend, LoadState.NotLoading(!current.hasNext))
                }
                is PagingSource.LoadResult.Error ->
                    setStates(latest.refresh, latest.prepend, LoadState.Error(result.throwable))
            }
        }
    }

    private fun setStates(refresh: LoadState, prepend: LoadState, append: LoadState) {
        val combined = CombinedLoadStates(refresh, prepend, append)
        if (combined == states.value) return
        states.value = combined
        listeners.forEach { it(combined) }
    }
}
