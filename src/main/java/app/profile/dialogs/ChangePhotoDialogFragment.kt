/*
 * Bottom sheet with gallery, camera and close buttons. Each button's listener object receives this
 * fragment, so it can reach listener at click time.
 */
package app.profile.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.proyecto.be24fit.R

/**
 * Bottom sheet to change the profile photo from the gallery or the camera; the choice goes to
 * [listener].
 */
class ChangePhotoDialogFragment : BottomSheetDialogFragment() {

    @JvmField
    var listener: FitDialogActions? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_change_photo, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listeners are attached only after the layout is inflated, and each button id must exist
        // in dialog_change_photo or findViewById returns null.
        view.findViewById<View>(R.id.btn_choose_gallery).setOnClickListener(ChooseGalleryClickListener(this))
        view.findViewById<View>(R.id.btn_choose_camera).setOnClickListener(ChooseCameraClickListener(this))
        view.findViewById<View>(R.id.iv_close_change_photo).setOnClickListener(CloseSheetClickListener(this))
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
