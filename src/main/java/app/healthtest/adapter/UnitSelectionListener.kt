/*
 * Single-method callback that hands its implementer a unit string through onUnitSelected.
 */
package app.healthtest.adapter

interface UnitSelectionListener {
    fun onUnitSelected(unit: String)
}
