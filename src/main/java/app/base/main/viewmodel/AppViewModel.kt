/*
 * Holds plain mutable fields whose defaults mean no push: false, an empty message and an id of -1.
 */
package app.base.main.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The push that opened MainActivity, if any: set from the launch intent's extras.
 */
class AppViewModel : ViewModel() {
    var pushReceived: Boolean = false
    var messageInformationPush: String = ""
    var idPush: Int = -1
}
