/*
 * Activity-result contract that launches EditPhotoProfileActivity on one image and returns its
 * output uri.
 */
package app.profile.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.zalnerix.profile.ui.fragments.EditPhotoProfileActivity

/**
 * Opens the photo editor on the given image; the result is the uri the editor returns, or null
 * when it was cancelled.
 */
class EditPhotoContract : ActivityResultContract<Uri, Uri?>() {
    /**
     * The image uri is sent as the intent's data, not as an extra.
     */
    override fun createIntent(context: Context, input: Uri): Intent =
        Intent(context, EditPhotoProfileActivity::class.java).setData(input)

    /**
     * Any result code other than RESULT_OK, or an OK result without data, gives null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data else null
}
