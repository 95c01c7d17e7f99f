/*
 * Wraps the incoming context with the app locale and, once created, pins the font scale to 1.0. It
 * then recomputes scaled density from the current display metrics and writes those metrics back
 * into the base context's resources. This way text sizes ignore the system font-size setting.
 */
package app.base

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.common.livedata.LocaleWrapper

open class FontScaleActivity: AppCompatActivity() {

    override fun attachBaseContext(newBase: Context?) {
        // Holds the context actually attached. It stays the original context when it is null or
        // when locale wrapping throws.
        var ctx = newBase
        if (ctx != null) {
            try {
                ctx = LocaleWrapper.wrapWithLocale(ctx)
            } catch (e: Exception) {
                // En caso de error, no romper el flujo; continuar con el contexto original.
            }
        }
        // Always reached, so the activity gets a context even after a failed locale wrap.
        super.attachBaseContext(ctx)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val configuration = resources.configuration

        configuration?.let { configuration ->
            //Forcing the default font scale
            configuration.fontScale = 1.0f

            val metrics = resources.displayMetrics

            //Forcing the default density
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30 and above the activity's own display fills the metrics. Older versions
                // fall back to the deprecated default display on the window manager.
                display?.getRealMetrics(metrics)
            } else {
                windowManager.defaultDisplay.getMetrics(metrics)
            }
            // With fontScale fixed at 1.0, scaled density equals density, so sp units size the
            // same as dp. For example, density 2.75 gives scaledDensity 2.75.
            metrics.scaledDensity = configuration.fontScale * metrics.density

            baseContext.applicationContext.createConfigurationContext(configuration)
            // Copies the recomputed metrics into the base context's resources so later lookups
            // through it see the forced values.
            baseContext.resources.displayMetrics.setTo(metrics)
        }
    }
}
