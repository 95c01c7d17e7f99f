package app.core.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.math.roundToInt
import kotlinx.coroutines.launch as launchIn

/**
 * Small helpers shared by the Java listeners and a few fragments: launching a suspend block in a
 * scope, lazy properties and rounding.
 */
object CoroutineUtils {

    /**
     * Starts [block] in [scope]. Java callers pass `(scope, continuation) -> suspendCall(continuation)`.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launchIn(block = block)

    /** Same as `lazy(mode, initializer)`. */
    fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
        lazy(mode, initializer)

    /** Same as `lazy(mode, initializer)`; used for view models looked up through Koin. */
    fun <T> lazyInject(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
        lazy(mode, initializer)

    /** Rounds half up; throws IllegalArgumentException for NaN. */
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()
}
