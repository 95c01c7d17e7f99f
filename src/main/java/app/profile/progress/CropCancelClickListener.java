/*
 * Click handler for the photo editing screen that acts on the crop view found in the activity's
 * view cache. Each press mirrors the current image again, so two presses restore the original.
 */
package app.profile.progress;

import android.view.View;

import com.proyecto.be24fit.R;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zalnerix.profile.ui.fragments.EditPhotoProfileActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener that flips the crop view's image vertically.
 */
public final class CropCancelClickListener implements View.OnClickListener {
    /**
     * The activity is used only to look up the crop view at click time.
     */
    public final EditPhotoProfileActivity activity;

    public CropCancelClickListener(EditPhotoProfileActivity editPhotoProfileActivity) {
        this.activity = editPhotoProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditPhotoProfileActivity this$0 = this.activity;
        int zero = EditPhotoProfileActivity.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((CropImageView) this$0.getCachedView(R.id.crop_image_view)).flipImageVertically();
    }
}
