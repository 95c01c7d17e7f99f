/*
 * Click handler for the editor's flip-horizontal button. Each click acts on the crop view the
 * activity holds at that moment.
 */
package app.modules.profile.ui.screens;

import android.view.View;

import com.proyecto.be24fit.R;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zalnerix.profile.ui.fragments.EditPhotoProfileActivity;

/**
 * Click listener that flips the crop view's image horizontally.
 */
public final class FlipHorizontalClickListener implements View.OnClickListener {
    /**
     * No view reference is held; the crop view is looked up through this activity on every click.
     */
    public final EditPhotoProfileActivity activity;

    public FlipHorizontalClickListener(EditPhotoProfileActivity editPhotoProfileActivity) {
        this.activity = editPhotoProfileActivity;
    }

    /**
     * The view with id crop_image_view is cast to CropImageView, so that id must name a
     * CropImageView in the activity's layout or the cast throws.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((CropImageView) this.activity.getCachedView(R.id.crop_image_view)).flipImageHorizontally();
    }
}
