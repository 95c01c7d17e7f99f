/*
 * Refreshes the icons and titles of the progress fragment's fit items when the fit dialog closes.
 */
package app.profile.progress

import app.profile.dialogs.GoogleFitDialogFragment

class FitStatsRefresher(
    private val fragment: ProgressProfileFragment
): GoogleFitDialogFragment.DialogCallback {
    override fun onDismissed() {
        fragment.bindFitStats()
    }
}
