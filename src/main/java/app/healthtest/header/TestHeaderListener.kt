/*
 * Callbacks for the two actions of a test header, primary and secondary.
 */
package app.healthtest.header

interface TestHeaderListener {

    fun onPrimaryAction()

    fun onSecondaryAction()

}
