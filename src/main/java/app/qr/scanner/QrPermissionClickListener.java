/*
 * On tap, hides the fragment's custom snackbar with a slide-down animation, then asks the host
 * activity for the camera permission. The request uses code 101, which the activity's
 * permission-result callback receives with the outcome.
 */
package app.qr.scanner;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.core.app.ActivityCompat;
import com.proyecto.be24fit.R;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class QrPermissionClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final ReadQrFragment fragment;

    public QrPermissionClickListener(ReadQrFragment readQrFragment, FragmentActivity activity) {
        this.fragment = readQrFragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReadQrFragment fragment = this.fragment;
        FragmentActivity activity = this.activity;
        boolean cameraPermissionRequested = ReadQrFragment.cameraPermissionRequested;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        View snackbar = fragment.customSnackbar;
        // customSnackbar must be assigned before this listener fires. If it is not, this throws
        // Kotlin's uninitialized-property exception rather than a NullPointerException.
        if (snackbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("customSnackbar");
            throw null;
        }
        Intrinsics.checkNotNullParameter(snackbar, "view");
        snackbar.startAnimation(AnimationUtils.loadAnimation(snackbar.getContext(), R.anim.anim_bottom_down));
        snackbar.setVisibility(View.GONE);
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 101);
    }
}
