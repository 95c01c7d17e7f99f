/*
 * Declares only a nested callback interface; the dialog fragment itself adds no behaviour.
 */
package app.dialog.listeners

import androidx.fragment.app.DialogFragment

class BookingActionDialog : DialogFragment() {

    /**
     * Told when a booking action (a place chosen, a booking asked for) starts.
     */
    interface Listener {
        fun onActionStarted()
    }
}
