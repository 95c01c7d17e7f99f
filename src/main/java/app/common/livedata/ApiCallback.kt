package app.common.livedata

/**
 * Success delivers the data read (its type depends on the read), and failure delivers the
 * exception instead.
 */
interface ApiCallback {
    fun onSuccess(data: Any)
    fun onError(exception: Throwable)

    /** One activity session of a day: the kcal it burned and its length in milliseconds. */
    class FitnessSession(val calories: Float, val duration: Long)
}
