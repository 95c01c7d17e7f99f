/*
 * Lets the user rotate, flip and crop an image passed as the intent's data URI, then saves the
 * cropped result through the view model. The crop view reports completion to this activity, which
 * forwards the cropped file's name; the view model's upload result is observed from creation until
 * destroy. A missing URI, a crop error or running out of memory while setting the image ends the
 * activity with RESULT_CANCELED.
 */
package com.zalnerix.profile.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.base.FontScaleActivity
import app.profile.progress.CloseWithResultClickListener
import app.profile.progress.CropPhotoClickListener
import app.profile.progress.CropRotateClickListener
import app.modules.profile.ui.screens.FlipHorizontalClickListener
import app.modules.profile.ui.screens.FlipVerticalClickListener
import app.profile.progress.PhotoUrlObserver
import app.profile.avatar.SaveProfilePhotoViewModel
import com.proyecto.be24fit.R
import com.theartofdev.edmodo.cropper.CropImageView
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditPhotoProfileActivity :
    FontScaleActivity(), CropImageView.OnCropImageCompleteListener {

    private val viewModel: SaveProfilePhotoViewModel by viewModel()

    /**
     * Created once so the same instance is removed in onDestroy.
     */
    private val resultObserver = PhotoUrlObserver(this)

    override fun onCropImageComplete(view: CropImageView?, result: CropImageView.CropResult?) {
        // On success only the last path segment of the cropped URI is passed, e.g. a URI ending in
        // /cache/crop_1.jpg gives crop_1.jpg.
        if (result?.error == null) {
            val last = result?.uri?.lastPathSegment!!
            viewModel.savePhotoInCompose(this,
                last)
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_edit_photo_profile)

        //Events
        viewModel.uploadResult.observe(this, resultObserver)

        //SetUp
        val imageUri = intent?.data
        // Without a URI there is nothing to crop, so the activity returns cancelled; the setup
        // below still runs, since finish only schedules closing.
        try {
            if (imageUri != null) {
                findViewById<CropImageView>(R.id.crop_image_view).setImageUriAsync(imageUri)
            } else {
                setResult(RESULT_CANCELED)
                finish()
            }
        } catch (err: OutOfMemoryError) {
            Toast.makeText(this, R.string.txt_image_very_big, Toast.LENGTH_LONG).show()
            setResult(RESULT_CANCELED)
            finish()
        }
        // Needed for onCropImageComplete to receive crop results.
        findViewById<CropImageView>(R.id.crop_image_view).setOnCropImageCompleteListener(this)

        //Button
        findViewById<ImageView>(R.id.btn_rotate).setOnClickListener(CropRotateClickListener(this))

        //Button
        findViewById<ImageView>(R.id.btn_flip_horizontal).setOnClickListener(FlipHorizontalClickListener(
            this))

        //Button
        findViewById<ImageView>(R.id.btn_flip_vertical).setOnClickListener(FlipVerticalClickListener(
            this))

        findViewById<ImageView>(R.id.btn_close).setOnClickListener(CloseWithResultClickListener(this))

        findViewById<TextView>(R.id.btn_txt_save).setOnClickListener(CropPhotoClickListener(this))
    }

    override fun onDestroy() {
        viewModel.uploadResult.removeObserver(resultObserver)
        super.onDestroy()
    }

    // Finds a view of the activity's layout by id
    fun getCachedView(id: Int): View? = findViewById(id)

    companion object {
        const val ZERO = 0
    }
}
