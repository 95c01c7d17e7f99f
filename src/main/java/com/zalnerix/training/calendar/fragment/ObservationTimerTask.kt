/*
 * A one-shot timer task holding the details fragment and the typed text; its work runs only when
 * the Timer fires it.
 */
package com.zalnerix.training.calendar.fragment

import android.text.Editable
import app.calendar.nav.ObservationSavingRunnable
import java.util.TimerTask

/**
 * Runs when the member has stopped typing the observation of a logged record: on the main thread
 * it shows the saving spinner and saves the record with the typed text.
 */
class ObservationTimerTask(
    private val fragment: RegisterActivityLogsInCalendarDetailsFragment,
    private val text: Editable?
) : TimerTask() {
    override fun run() {
        // TimerTask.run executes on the Timer's background thread, so all the fragment and view
        // work is posted to the main thread.
        fragment.requireActivity().runOnUiThread {
            fragment.saveInProgress.set(true)
            ObservationSavingRunnable(fragment).run()
            fragment.saveSerie(fragment.editSerie, text.toString())
        }
    }
}
