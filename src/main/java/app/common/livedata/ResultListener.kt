package app.common.livedata

import com.google.android.gms.fitness.result.DataReadResponse

/**
 * Callback pair for a task yielding a DataReadResponse result.
 */
interface ResultListener {
    fun onSuccess(value: DataReadResponse?)
    fun onFailure(ex: Exception)
}
