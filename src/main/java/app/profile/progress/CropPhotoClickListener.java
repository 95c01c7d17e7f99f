/*
 * Click handler that starts saving the cropped photo. It shows the progress bar, creates an empty
 * JPEG temp file in a Pictures folder under the app's private files directory, and exposes that
 * file through the app's FileProvider. It then asks the crop view to write the crop there
 * asynchronously. This listener never hides the progress bar; PhotoUrlObserver in this package
 * sets it back to invisible.
 */
package app.profile.progress;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.proyecto.be24fit.R;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zalnerix.profile.ui.fragments.EditPhotoProfileActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class CropPhotoClickListener implements View.OnClickListener {
    public final EditPhotoProfileActivity activity;

    public CropPhotoClickListener(EditPhotoProfileActivity editPhotoProfileActivity) {
        this.activity = editPhotoProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            EditPhotoProfileActivity this$0 = this.activity;
            int zero = EditPhotoProfileActivity.ZERO;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            ((ProgressBar) this$0.getCachedView(R.id.progressBar_loading)).setVisibility(View.VISIBLE);
            Intrinsics.checkNotNullParameter(this$0, "context");
            File file = new File(this$0.getFilesDir(), "Pictures");
            if (!file.exists()) {
                file.mkdir();
            }
            Intrinsics.checkNotNullParameter(file, "parentDirectory");
            Intrinsics.checkNotNullParameter(this$0, "context");
            // The authority is the package name plus .provider. It must match a FileProvider
            // declared in the manifest, or getUriForFile throws IllegalArgumentException.
            String authority = Intrinsics.stringPlus(this$0.getPackageName(), ".provider");
            File createTempFile = File.createTempFile("IMG_", ".jpg", file);
            Intrinsics.checkNotNullExpressionValue(createTempFile, "createTempFile(\n        \u2026.jpg\",\n        file\n    )");
            Uri uriForFile = FileProvider.getUriForFile(this$0, authority, createTempFile);
            // The save that follows writes JPEG at quality 90, scaled to fit within 600 by 600
            // pixels while keeping the aspect ratio. For example, a 1200 by 800 crop becomes 600
            // by 400.
            Intrinsics.checkNotNullExpressionValue(uriForFile, "getUriForFile(\n        c\u2026le(parentDirectory)\n    )");
            ((CropImageView) this$0.getCachedView(R.id.crop_image_view)).saveCroppedImageAsync(uriForFile, Bitmap.CompressFormat.JPEG, 90, 600, 600, CropImageView.RequestSizeOptions.RESIZE_INSIDE);
        } catch (Throwable thrown) {
            // Any failure, including the IOException that createTempFile can throw, propagates out
            // of the click unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them, as Kotlin does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
