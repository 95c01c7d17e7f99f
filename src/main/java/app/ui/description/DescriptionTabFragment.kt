/*
 * Shows descriptionText in the tv_description view of the inflated layout. The text is applied
 * only once, in onViewCreated, so it must be set before the view is created.
 */
package app.ui.description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.proyecto.be24fit.R

class DescriptionTabFragment : Fragment() {

    var descriptionText: String? = null
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Looks the view up in the fragment's root once and keeps it until the view is destroyed
        var cached = viewCache[R.id.tv_description]
        if (cached == null) {
            cached = this.view?.findViewById(R.id.tv_description)
            if (cached != null) {
                viewCache[R.id.tv_description] = cached
            }
        }
        // The cast throws if the layout has no tv_description, because a null cached view cannot
        // become a TextView.
        val description = cached as TextView
        description.text = descriptionText
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_tab_description, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing drops references to the old view tree, so a recreated view is looked up again
        // instead of reusing a detached one.
        viewCache.clear()
    }
}
