package app.common.livedata

import com.google.android.gms.fitness.result.DataReadResponse

/**
 * Callback pair for a task yielding a result such as a DataReadResponse; either may come as null.
 */
interface ResultListener<T> {
    fun onSuccess(result: T?)
    fun onFailure(e: Exception?)
}
