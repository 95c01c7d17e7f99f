/*
 * When a unit is selected, opens its download URL in a Custom Tab with the corporate toolbar
 * color. If the launch fails, a long toast is shown instead.
 */
package app.healthtest.tracing

import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.healthtest.adapter.UnitSelectionListener
import com.proyecto.be24fit.R
import com.zalnerix.healthtest.ui.fragments.tracing.TracingFragment

class TracingUrlOpener(private val fragment: TracingFragment) : UnitSelectionListener {

    override fun onUnitSelected(urlDownload: String) {
        val context = fragment.requireContext()

        try {

            // Passing null builds the tab without a CustomTabsSession.
            val builder = CustomTabsIntent.Builder(null)
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.corporate_color))
            builder.setInstantAppsEnabled(true)

            val customTabsIntent = builder.build()
            customTabsIntent.intent.setData(Uri.parse(urlDownload))
            ContextCompat.startActivity(context, customTabsIntent.intent, null)

        } catch (e: Exception) {
            Toast.makeText(context, context.getString(R.string.txt_url_browser_not_found), Toast.LENGTH_LONG).show()
        }
    }
}
