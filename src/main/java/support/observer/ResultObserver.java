/*
 * Lets implementers write only onResult; the default onChanged passes every LiveData value through
 * unchanged.
 */
package support.observer;

import androidx.lifecycle.Observer;

/**
 * LiveData observer whose value is handed to {@link #onResult(Object)}.
 */
public interface ResultObserver extends Observer<Object> {

    void onResult(Object result);

    @Override
    default void onChanged(Object result) {
        onResult(result);
    }
}
