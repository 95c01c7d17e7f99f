package app.common.livedata

import com.google.android.gms.fitness.result.SessionReadResponse

/**
 * Success delivers a SessionReadResponse, and failure delivers the exception instead.
 */
interface ApiCallback {
    fun onSuccess(result: SessionReadResponse)
    fun onError(exception: Exception)
}
