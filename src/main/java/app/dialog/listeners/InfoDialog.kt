/*
 * Shows an info dialog without the default frame, styled with Theme_MyApp. Its header title,
 * subtitle, message and finish-button text come from the InfoDataModel put into infoData before
 * showing. onViewCreated first wires the close icon. It then fills only the non-null fields, so
 * the layout's defaults stay for the rest, and gives the finish button a listener that holds this
 * fragment and the data. The header texts are looked up directly on the view, while the message
 * and the button go through findViewCached, whose map onDestroyView clears. When there is no data,
 * the dialog dismisses itself.
 */
package app.dialog.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel

class InfoDialog : DialogFragment() {
    /**
     * This value is not kept in saved state, so a dialog the framework recreates finds it null and
     * dismisses itself.
     */
    var infoData: InfoDataModel? = null
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    companion object {
        const val DEFAULT_ZERO = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The close icon's listener is attached before the null check on infoData, so it does not
        // depend on the data.
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(InfoDialogDismissClickListener(this))

        infoData?.let {
            val title = it.title
            if (title != null) {
                view.findViewById<TextView>(R.id.header_title_double_text).text = title
            }

            val subtitle = it.subtitle
            if (subtitle != null) {
                view.findViewById<TextView>(R.id.header_subtitle_double_text).text = subtitle
            }

            val informationMessage = it.message
            if (informationMessage != null) {
                val tvInfoMessage = findViewCached(R.id.tv_info_message) as TextView
                tvInfoMessage.text = informationMessage
            }

            val finishName = it.textButton
            if (finishName != null) {
                val btnFinish = findViewCached(R.id.btn_info_finish) as Button
                btnFinish.text = finishName
            }

            (findViewCached(R.id.btn_info_finish) as Button).setOnClickListener(InfoDialogClickListener(this, it))
        } ?: dismiss()
    }

    // Looks up views under the fragment's root and caches them until the view is destroyed
    fun findViewCached(id: Int): View? {
        val cache = viewCache
        var cachedView = cache[id]
        if (cachedView == null) {
            // The root is null before onCreateView and after the view is destroyed. Misses are not
            // cached, so a later call looks again.
            val rootView = view ?: return null
            cachedView = rootView.findViewById<View>(id)
            if (cachedView != null) {
                cache[id] = cachedView
            }
        }
        return cachedView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the map drops views from the destroyed hierarchy, so a recreated view is looked
        // up fresh.
        viewCache.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME removes the default dialog frame, so the inflated layout supplies its own
        // look. Cancelability is left at its default.
        setStyle(STYLE_NO_FRAME, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_info, container, false)
    }

    interface OnFinishListener {
        fun onFinish()
    }
}
