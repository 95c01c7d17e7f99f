/*
 * Click handler on the photo editing screen that looks up the crop view in the activity's view
 * cache on every press and mirrors its image. An even number of presses therefore leaves the image
 * as it started.
 */
package app.profile.progress;

import android.view.View;

import com.proyecto.be24fit.R;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zalnerix.profile.ui.fragments.EditPhotoProfileActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener that flips the crop view's image horizontally.
 */
public final class CropResetClickListener implements View.OnClickListener {
    /**
     * The activity is held so the crop view can be fetched at click time rather than captured at
     * construction.
     */
    public final EditPhotoProfileActivity activity;

    public CropResetClickListener(EditPhotoProfileActivity editPhotoProfileActivity) {
        this.activity = editPhotoProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditPhotoProfileActivity this$0 = this.activity;
        int zero = EditPhotoProfileActivity.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((CropImageView) this$0.getCachedView(R.id.crop_image_view)).flipImageHorizontally();
    }
}
