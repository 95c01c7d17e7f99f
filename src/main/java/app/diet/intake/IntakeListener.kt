/*
 * Callbacks from an intake row: note edits, validation toggles along with their progress bar, and
 * row clicks by position.
 */
package app.diet.intake

import android.widget.ProgressBar

interface IntakeListener {
    fun onNoteChanged(title : String, note : String)
    fun onValidationChanged(position: Int, isChecked: Boolean, pb: ProgressBar)
    fun onIntakeClicked(position: Int)
}
