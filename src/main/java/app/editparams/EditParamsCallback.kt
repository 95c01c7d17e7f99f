/*
 * Declares two no-argument callbacks, one for dismissing and one for confirming.
 */
package app.editparams

interface EditParamsCallback {
    fun onDismiss()
    fun onConfirm()
}
