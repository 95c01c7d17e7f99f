/*
 * One holder is shared by the three action click classes. listener is a var, so the handler can be
 * swapped after they are built.
 */
package app.ui.delegate

/**
 * Holds the listener that the primary, secondary and tertiary action buttons forward their clicks to
 * ([PrimaryActionClick], [SecondaryActionClick], [TertiaryActionClick]).
 */
class CancelCallback(@JvmField var listener: ActionListener) {

    interface ActionListener {
        fun onPrimaryActionClick()
        fun onSecondaryActionClick()
        fun onTertiaryActionClick()
    }
}
