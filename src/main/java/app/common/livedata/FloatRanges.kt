/*
 * Holds fixed inclusive bounds: one Int range and four Float ranges.
 */
package app.common.livedata

object FloatRanges {
    val SIZE_RANGE = IntRange(100, 290)
    val firstRange = 1F..200.9F
    val secondRange = 1F..200.9F
    val thirdRange = 1F..99.9F
    val fourthRange = 1F..149.9F
}
