package lib.app.format

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Rounding and display of measured values.
 */
object NumberUtils {

    /** Rounds half up to the given number of decimals. */
    fun round(value: Float, decimals: Int): Float =
        BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP).toFloat()

    /** Plain text of the value without trailing zeros, so 70.50 shows as 70.5 and 70.0 as 70. */
    fun format(value: Float): String =
        BigDecimal(value.toString()).stripTrailingZeros().toPlainString()
}
