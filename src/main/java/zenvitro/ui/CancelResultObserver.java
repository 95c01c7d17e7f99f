/*
 * Handles the result of a reservation cancellation: true closes the hosting activity if the
 * fragment is still attached to one, and false shows the generic error toast.
 */
package zenvitro.ui;

import android.app.Activity;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.zenvitro.ui.fragment.ExternalActivityFragment;

public final class CancelResultObserver implements Observer<Boolean> {

    public final ExternalActivityFragment fragment;

    public CancelResultObserver(ExternalActivityFragment externalActivityFragment) {
        this.fragment = externalActivityFragment;
    }

    @Override
    public final void onChanged(Boolean bool) {
        Boolean bool2 = bool;
        ExternalActivityFragment externalActivityFragment = this.fragment;
        // Unboxing a null Boolean throws NullPointerException, so the observed value must always
        // be true or false.
        if (bool2) {
            Activity activity = externalActivityFragment.getActivity();
            if (activity != null) {
                activity.finish();
                return;
            }
            return;
        }
        Toast.makeText(externalActivityFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
    }
}
