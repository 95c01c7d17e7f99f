package app.profile.dialogs

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet to change the profile photo from the gallery or the camera; the choice goes to
 * [listener].
 */
class ChangePhotoDialogFragment : BottomSheetDialogFragment() {

    @JvmField
    var listener: FitDialogActions? = null

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
