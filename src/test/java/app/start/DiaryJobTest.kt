package app.start

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import org.junit.After
import org.junit.Assert.assertEquals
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

    /**
     * A card with nothing to show (lucia, at her second centre, has no workout plan yet) shows
     * its picture at a card picture's size, 96dp, not stretched by the picture it loads.
     */
    @Test
    fun job14_aCardWithNothingToShowHasItsPictureAtItsSize() {
        val home = run.home(LoginJobsTest.LUCIA_URI, centrePosition = 1)
        val cards = home.findViewById<RecyclerView>(R.id.rv_main_diary)
        val pictures = {
            (0 until (cards.adapter?.itemCount ?: 0)).mapNotNull { position ->
                cards.scrollToPosition(position)
                run.idle()
                cards.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<ImageView>(R.id.iv_basic_diary)
                    ?.takeIf { it.isShown && it.drawable != null }
            }
        }
        assertTrue("the plan card shows its picture", run.waitUntil { pictures().isNotEmpty() })
        val side = (96 * home.resources.displayMetrics.density).toInt()
        for (picture in pictures()) {
            assertEquals(side, picture.width)
            assertEquals(side, picture.height)
        }
    }
}
