/*
 * Adds to the header callbacks a selection event that carries an item of type T.
 */
package app.healthtest.header

interface TypedHeaderListener<T> : TestHeaderListener {

    fun onItemSelected(item: T)

}
