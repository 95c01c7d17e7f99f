/*
 * Activity-result contract for choosing a single image from the gallery.
 */
package app.modules.profile.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

/**
 * Lets the user pick an image from the gallery; the result is its uri, or null when nothing was
 * picked. The input is not used.
 */
class PickPhotoContract : ActivityResultContract<Int, Uri?>() {
    /**
     * ACTION_PICK on the external images content uri lists images from shared storage, so any Int
     * may be passed to launch.
     */
    override fun createIntent(context: Context, input: Int): Intent =
        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

    /**
     * Cancelling, or an OK result whose intent carries no data, both give null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data else null
}
