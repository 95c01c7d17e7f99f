/*
 * Single-method callback; implementers get the zero-based adapter position of the tapped row.
 */
package app.healthtest.adapter

/**
 * Callback for a tapped row, given by its adapter position.
 */
interface PositionListener {
    fun onPositionSelected(position: Int)
}
