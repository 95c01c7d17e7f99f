/*
 * Extends TextCallback so implementers also receive confirm and dismiss events.
 */
package app.calendar

interface ActionCallback : TextCallback{

    fun onConfirm()

    fun onDismiss()
}
