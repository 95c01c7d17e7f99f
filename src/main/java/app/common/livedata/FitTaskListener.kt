package app.common.livedata

import com.google.android.gms.fitness.result.SessionReadResponse

/**
 * Callback pair for a task yielding a SessionReadResponse result.
 */
interface FitTaskListener {
    fun onSuccess(value: SessionReadResponse?)
    fun onFailure(ex: Exception?)
}
