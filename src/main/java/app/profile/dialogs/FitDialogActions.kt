/*
 * One method per dialog button; implementers act on the user's choice.
 */
package app.profile.dialogs

/**
 * The two choices of the profile dialogs: the positive one (gallery) and the negative one (camera).
 */
interface FitDialogActions {
    fun onPositiveClick()
    fun onNegativeClick()
}
