/*
 * Click handler on the photo editing screen that turns the crop view's image a quarter turn per
 * press. It looks the view up in the activity's cache each time.
 */
package app.profile.progress;

import android.view.View;

import com.proyecto.be24fit.R;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zalnerix.profile.ui.fragments.EditPhotoProfileActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener that rotates the crop view's image by 90 degrees.
 */
public final class CropRotateClickListener implements View.OnClickListener {
    public final EditPhotoProfileActivity activity;

    public CropRotateClickListener(EditPhotoProfileActivity editPhotoProfileActivity) {
        this.activity = editPhotoProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditPhotoProfileActivity this$0 = this.activity;
        int zero = EditPhotoProfileActivity.ZERO;
        // Rotations add up: four presses make 360 degrees and bring the image back to its starting
        // orientation.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((CropImageView) this$0.getCachedView(R.id.crop_image_view)).rotateImage(90);
    }
}
