/*
 * Wraps an observer so it gets a value from the shared SingleLiveEvent only while that event's
 * pending flag is set. The atomic compare-and-set clears the flag, so among several wrappers on
 * one event only the first to run delivers it.
 */
package app.common.livedata;

import androidx.lifecycle.Observer;

public final class OnceObserver<T> implements Observer<T> {
    public final SingleLiveEvent<T> source;
    public final Observer<? super T> observer;

    public OnceObserver(final SingleLiveEvent<T> singleLiveEvent, final Observer<? super T> singleLiveEventObserver) {
        source = singleLiveEvent;
        observer = singleLiveEventObserver;
    }

    @Override
    public final void onChanged(final T t) {
        // Forward the value only while an event is pending, and consume it
        if (source.pending.compareAndSet(true, false)) {
            observer.onChanged(t);
        }
    }
}
