/*
 * Shows a short generic error toast, then leaves the screen by sending a back press to the host
 * activity; with no activity, only the toast is shown.
 */
package app.profile.progress;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.proyecto.be24fit.R;

/**
 * Clase encargada de mostrar un mensaje de error genérico
 * y salir de la vista.
 */
public final class ErrorExitRunnable implements Runnable {
    public final ProgressProfileFragment fragment;

    public ErrorExitRunnable(ProgressProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ProgressProfileFragment fragment = this.fragment;
        final int ZERO_VALUE = ProgressProfileFragment.ZERO_VALUE;
        // requireContext throws IllegalStateException when the fragment is not attached, so run
        // must execute while it still is.
        android.content.Context context = fragment.requireContext();
        Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }

    }
}
