package app.common.livedata

import g.g.a.c.h.g.c

/**
 * Callback pair for a task yielding a c result.
 */
interface FitTaskListener {
    fun onSuccess(value: c?)
    fun onFailure(ex: Exception)
}
