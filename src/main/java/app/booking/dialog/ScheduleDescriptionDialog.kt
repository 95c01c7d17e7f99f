/*
 * Shows one schedule's activity in a frameless dialog. The caller assigns schedule before showing
 * it, and onViewCreated fills the photo, title and description from schedule.activity. It also
 * wires the toolbar back icon and the close button to dialog click listeners, and the dialog
 * dismisses itself when no schedule was set.
 */
package app.booking.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.android.synthetic.main.dialog_fragment_schedule_description.*

class ScheduleDescriptionDialog : DialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // Kept only in this field and never written to the arguments Bundle, so a dialog the system
    // recreates comes back with null here and dismisses at once.
    var schedule: Schedule? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        schedule?.let { scheduleSelected ->

            if (scheduleSelected.activity.urlPhoto.isNotEmpty() && !scheduleSelected.activity.urlPhoto.contains(
                    "nofoto.jpg"
                )
            ) {
                val imageURL = scheduleSelected.activity.urlPhoto
                //Cargamos la imagen
                iv_schedule_description.apply {
                    Glide.with(this).load(imageURL)
                        .thumbnail(Glide.with(this).load(null as String?))
                        .into(this)
                }.visibility = View.VISIBLE
            }

            tv_schedule_title.text = scheduleSelected.activity.name
            tv_description.text = scheduleSelected.activity.description

            toolbar_component.findViewById<View>(R.id.iv_back).setOnClickListener(DialogCancelClickListener(this))

            btn_close.setOnClickListener(
                DialogCloseClickListener(
                    this
                )
            )

        } ?: dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog window is built, so the frameless style and the theme
        // take effect.
        setStyle(STYLE_NO_FRAME, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.dialog_fragment_schedule_description,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
