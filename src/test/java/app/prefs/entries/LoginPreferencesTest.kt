package app.prefs.entries

import android.app.Application
import com.proyecto.be24fit.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginPreferencesTest {

    @Test
    fun storedSessionReadsBackFromTheAppsPackage() {
        val context = RuntimeEnvironment.getApplication()
        LoginPreferences(context).apply {
            setMemberId(42)
            setAccessToken("token-1")
        }

        val read = LoginPreferences(context)
        assertEquals(42, read.getMemberId())
        assertEquals("token-1", read.getAccessToken())
        assertEquals("com.proyecto.be24fit", context.packageName)
        assertEquals("Gym Members", context.getString(R.string.app_name))
    }
}
