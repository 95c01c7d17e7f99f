/*
 * Holds the title, image and switch views of one sport or activity row, looked up once when the
 * holder is built, together with the listener and the shared selection state that the row's click
 * handlers read.
 */
package app.training.adapter2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.training.listeners.TrainingFilterListener
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.training.ElementsSelectedToAddOrReplace

class ElementItemViewHolder(
    view: View,
    val delegate: TrainingFilterListener,
    val elementsSelected: ElementsSelectedToAddOrReplace
) : RecyclerView.ViewHolder(view) {
    val titleText: TextView = view.findViewById(R.id.tv_add_or_replace_element)
    val imageView: ImageView = view.findViewById(R.id.iv_add_or_replace_element)
    val checkSwitch: SwitchCompat = view.findViewById(R.id.switch_add_or_replace_element)
}
