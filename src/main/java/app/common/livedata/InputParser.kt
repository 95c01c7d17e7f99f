package app.common.livedata

import android.widget.EditText
import kotlin.math.roundToInt

object InputParser {

    // Values entered in pounds are converted to kilograms
    fun readWeight(editText: EditText, isPoundsKey: Boolean): Double {
        return when {
            editText.text.toString().isEmpty() -> 0.0
            // Pounds are converted by dividing by 2.20462, so 110 lb becomes about 49.9 kg. Commas
            // become dots and minus signs are stripped before parsing, so "-72,5" reads as 72.5.
            isPoundsKey -> (editText.text.toString().replace(",", ".").replace("-", "").trim().toDouble() / 2.20462)
            else -> (editText.text.toString().replace(",", ".").replace("-", "").trim().toDouble())
        }
    }

    /**
     * The text is parsed as a decimal and then truncated, so "7,9" gives 7, not 8. Empty text
     * gives 0.
     */
    fun readInt(editText: EditText): Int = when {
        editText.text.toString().isEmpty() -> 0
        else -> editText.text.toString().replace(",", ".").replace("-", "").trim().toDouble().toInt()
    }

    fun readDecimal(editText: EditText): Double {
        return when {
            editText.text.toString().length == 0 -> 0.0
            else -> (editText.text.toString().replace(",", ".").replace("-", "").trim().toDouble())
        }
    }

    fun readHeightCm(feet: EditText, inches: EditText): Int {
        // Both fields must be empty to return 0. If only one is filled, the other counts as 0,
        // so feet "5" and inches "" give 5 feet.
        return if(feet.text.toString().isEmpty() && inches.text.toString().isEmpty()) return 0 else {
            val feetText = feet.text.toString().replace(",", ".").replace("-", "").trim()
            val inchesText = inches.text.toString().replace(",", ".").replace("-", "").trim()
            val feetValue = if (feetText.isEmpty()) 0.0 else feetText.toDouble()
            val inchesValue = if (inchesText.isEmpty()) 0.0 else inchesText.toDouble()
            // Feet and inches are converted to centimeters
            (feetValue * 30.48 + inchesValue * 2.54).roundToInt()
        }
    }

}
