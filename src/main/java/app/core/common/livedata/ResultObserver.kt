/*
 * Adapts LiveData's Observer to a success callback: onChanged forwards every emission to
 * onSuccess, and nothing in this class calls onError.
 */
package app.core.common.livedata

import androidx.lifecycle.Observer

/**
 * Observer that hands every value, null included, to [onSuccess]. [onError] does nothing unless
 * a subclass overrides it.
 */
abstract class ResultObserver<T> : Observer<T> {

    override fun onChanged(t: T) {
        onSuccess(t)
    }

    abstract fun onSuccess(data: T?)

    open fun onError(error: String?, errorCode: Int?) {
    }
}
