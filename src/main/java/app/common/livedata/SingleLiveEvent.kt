/*
 * LiveData for one-shot events: setValue raises pending before dispatch, and every observer is
 * wrapped in an OnceObserver given this instance.
 */
package app.common.livedata

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    // Set on each new value
    @JvmField
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(
                "SingleLiveEvent",
                "Multiple observers registered but only one will be notified of changes."
            )
        }
        super.observe(owner, OnceObserver(this, observer))
    }

    override fun setValue(t: T?) {
        // Set before super.setValue, which dispatches synchronously, so observers already see the
        // flag raised.
        pending.set(true)
        super.setValue(t)
    }
}
