package app.profile.progress;

import android.view.View;

import com.zalnerix.profile.ui.fragments.MainProfileFragment;

/**
 * Clase listener que lanza la solicitud de permisos de cámara desde el perfil principal.
 */
public final class MainProfileClickListener implements View.OnClickListener {
    /**
     * Held for the listener's whole life, so the click always acts on the fragment passed at
     * construction.
     */
    public final MainProfileFragment fragment;

    public MainProfileClickListener(MainProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        MainProfileFragment fragment = this.fragment;
        int ZERO = MainProfileFragment.ZERO;
        // The launcher receives the camera permission set; the result is handled wherever the
        // launcher was registered.
        fragment.getPermissionLauncher().launch(fragment.getCameraPermissions(), null);
    }
}
