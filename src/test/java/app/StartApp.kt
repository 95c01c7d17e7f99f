/*
 * Runs the whole program as one Robolectric test: the backend starts first, the app is launched,
 * the main looper is settled, and the shown screen's views are printed to standard output.
 */
package app

import app.start.ProgramRun
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command: `mvn -q test -Dtest=StartApp` (optionally `-Dstart.uri=...` to open the app
 * with that data URI). Starts the backend stand-in, boots App and MainActivity under Robolectric,
 * runs until the screen settles and prints each shown view's class, id name and text.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val run = ProgramRun()
        run.startBackend()
        try {
            // An empty start.uri property counts as absent, so the app opens without a data URI.
            run.launch(System.getProperty("start.uri")?.takeIf { it.isNotEmpty() })
            run.settle()
            val shown = run.shownActivity()
            // Settles a second time with the activity just found as the one to watch, before its
            // views are read.
            run.settle { shown }
            println("== ${shown.javaClass.name} (${run.destinationName()})")
            ProgramRun.describe(shown).forEach { println(it) }
        } finally {
            // Stopping sits in finally, so the backend is shut down even when launching or
            // describing throws.
            run.stop()
        }
    }
}
