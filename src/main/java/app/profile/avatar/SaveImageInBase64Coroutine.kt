/*
 * Loads a named image from a "Pictures" folder in the app's private files directory, re-encodes it
 * as a full-quality JPEG, turns the bytes into Base64 text and sends that text through the view
 * model's repository. All of this, including deleting the folder, runs on the IO dispatcher. The
 * result is then written to the view model's upload event back in the caller's context.
 */
package app.profile.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import app.result.Result
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveImageInBase64Coroutine(private val viewModel: SaveProfilePhotoViewModel,
                                 private val context: Context,
                                 private val fileName: String) {

    suspend fun saveImageInBase64() {
        val uploadResult = withContext(Dispatchers.IO) {
            val photoDirectory = File(context.filesDir, "Pictures")
            if (!photoDirectory.exists()) photoDirectory.mkdir()
            val bitmap = BitmapFactory.decodeFile(File(photoDirectory, fileName).absolutePath)

            val outputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            val byteArray = outputStream.toByteArray()
            outputStream.flush()
            outputStream.close()
            // Base64.DEFAULT inserts line breaks into long output, so the repository receives
            // multi-line text.
            val encodedString = Base64.encodeToString(byteArray, Base64.DEFAULT)

            val result = viewModel.repository.changeProfileAvatar(encodedString)

            // The stored photos are removed once the upload has finished
            if (!photoDirectory.exists()) photoDirectory.mkdir()
            // The folder's files are deleted first because File.delete fails on a non-empty
            // directory. Cleanup happens whether or not the upload succeeded.
            if (photoDirectory.isDirectory) {
                photoDirectory.listFiles()?.forEach { it.delete() }
                photoDirectory.delete()
            }
            result
        }

        // Observers get the returned string on success and null for any other Result.
        when (uploadResult) {
            is Result.Success -> viewModel.uploadResult.value = uploadResult.data
            else -> viewModel.uploadResult.value = null
        }
    }
}
