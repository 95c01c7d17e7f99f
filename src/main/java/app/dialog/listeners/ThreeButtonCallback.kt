package app.dialog.listeners

/**
 * Callbacks for the three buttons of a fee and credits choice.
 */
interface ThreeButtonCallback {
    fun onFeeClick()
    fun onCreditsClick()
    fun onCancelClick()
}
