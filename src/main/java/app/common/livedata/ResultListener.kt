package app.common.livedata

import g.g.a.c.h.g.a

/**
 * Callback pair for a task yielding an a result.
 */
interface ResultListener {
    fun onSuccess(value: a?)
    fun onFailure(ex: Exception)
}
