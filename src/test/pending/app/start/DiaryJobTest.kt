package app.start

import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 14: after ana logs in, Home opens on today's diary, whose cards are filled from the
 * stand-in (her seeded current weight is 68.4 kg).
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
        run.startBackend()
        run.launch(LoginJobsTest.ANA_URI)
        assertTrue(run.waitUntil { run.startedActivity() == LoginJobsTest.HOME })
        val home = run.shownActivity()
        assertTrue("the diary lists its cards", run.waitUntil {
            (home.findViewById<RecyclerView>(R.id.rv_main_diary)?.adapter?.itemCount ?: 0) > 0
        })
        assertTrue("the weight card shows the seeded weight", run.waitUntil {
            ProgramRun.describe(home).any { it.endsWith(" 68.4") }
        })
    }
}
