/*
 * Holds two fixed inclusive ranges, one of Int and one of Double.
 */
package app.common.livedata

object ChartRanges {
    val SIZE_RANGE = IntRange(100, 200)
    val DOUBLE_RANGE = 0.0..200.0
}
