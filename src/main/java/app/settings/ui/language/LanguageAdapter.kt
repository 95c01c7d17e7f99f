/*
 * RecyclerView adapter that shows one radio-button row per LanguageDataSettings.
 * onCreateViewHolder inflates item_change_language, and onBindViewHolder fills in the name and
 * checked state from the list element. It also attaches a LanguageClickListener that carries the
 * element and the shared LanguageListener.
 */
package app.settings.ui.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.LanguageDataSettings

class LanguageAdapter(
    private val languageList: ArrayList<LanguageDataSettings>,
    private val onClickChangeLanguageListener: LanguageListener
) : RecyclerView.Adapter<LanguageViewHolder>() {

    override fun getItemCount(): Int {
        return languageList.size
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val languageElement = languageList[position]
        // Views are looked up on every bind because LanguageViewHolder keeps no view references.
        val languageButton = holder.itemView.findViewById<RadioButton>(R.id.rb_change_language)
        languageButton.text = languageElement.languageName
        languageButton.isChecked = languageElement.selected
        holder.itemView.findViewById<View>(R.id.item_click_change_language).setOnClickListener(LanguageClickListener(onClickChangeLanguageListener, languageElement))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        return LanguageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_change_language, parent, false))
    }
}
