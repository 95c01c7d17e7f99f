package app.start

import android.widget.TextView
import com.proyecto.be24fit.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 14: after ana logs in, Home opens on today's diary, whose agenda card is filled from the
 * stand-in (her seeded class of today is Spinning).
 */
@RunWith(RobolectricTestRunner::class)
class DiaryJobTest {

    private val run = ProgramRun()

    @After
    fun stop() {
        run.stop()
    }

    @Test
    fun job14_homeShowsTodaysDiaryFromTheServer() {
        val home = run.home()
        assertTrue("the agenda card shows today's class", run.waitUntil {
            home.findViewById<TextView>(R.id.tv_diary_activity_title)?.text?.toString() == "Spinning"
        })
    }
}
