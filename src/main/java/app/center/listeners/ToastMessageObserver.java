/*
 * Shows each emitted string as a short toast from the fragment's context.
 */
package app.center.listeners;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalnerix.center.ui.MainCenterFragment;

public final class ToastMessageObserver implements Observer {
    public final MainCenterFragment fragment;

    public ToastMessageObserver(MainCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        MainCenterFragment this$0 = this.fragment;
        String message = (String) value;
        // requireContext throws IllegalStateException if an emission arrives while the fragment is
        // detached.
        Toast.makeText(this$0.requireContext(), message, Toast.LENGTH_SHORT).show();
    }
}
