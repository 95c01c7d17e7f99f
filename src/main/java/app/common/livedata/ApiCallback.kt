package app.common.livedata

import g.g.a.c.h.g.c

/**
 * Success delivers a result of type c, and failure delivers the exception instead.
 */
interface ApiCallback {
    fun onSuccess(result: c)
    fun onError(exception: Exception)
}
