/*
 * Static helpers that convert distances and turn numbers into display strings. formatDouble and
 * formatFloat round to a fixed number of decimals, and trimTrailingZeros removes zero decimals
 * from such strings.
 */
package app.units;

import kotlin.text.StringsKt;

public final class UnitsKt {
    public static final double kmToMiles(double $this$kmToMiles) {
        // Divides by 1000 before applying 0.621371, so 5000.0 returns 3.106855.
        return (($this$kmToMiles / 1000) * 0.621371d);
    }

    public static final int metersToFeet(double $this$metersToFeet) {
        // Dividing by 0.0328... is the same as multiplying by about 30.48, and the result is then
        // rounded up: 10.0 gives 304.8 and returns 305.
        return (int) Math.ceil(($this$metersToFeet / 0.03280839895013123d));
    }

    public static final String formatDouble(double $this$formatDouble, int decimals) {
        // Uses the default locale, so the separator can be a comma: 2.5 with 2 decimals gives
        // "2.50" or "2,50". The decimals value must be zero or more, or the built pattern is not a
        // valid format.
        return String.format("%." + decimals + 'f', Double.valueOf($this$formatDouble));
    }

    public static final String formatFloat(float $this$formatFloat, int decimals) {
        // Same pattern and locale rule as formatDouble, applied to a float.
        return String.format("%." + decimals + 'f', Float.valueOf($this$formatFloat));
    }

    /**
     * Strips ".0", ",0", ".00" and ",00" anywhere in the string, not only at the end, once any of
     * them ends the string.
     */
    public static final String trimTrailingZeros(String $this$trimTrailingZeros) {
        // Replacing ".00" before ".0" matters: "2.00" becomes "2", whereas replacing ".0" first
        // would leave "20". The same order holds for ",00" before ",0".
        return (StringsKt.endsWith($this$trimTrailingZeros, ".0", false) || StringsKt.endsWith($this$trimTrailingZeros, ",0", false) || StringsKt.endsWith($this$trimTrailingZeros, ".00", false) || StringsKt.endsWith($this$trimTrailingZeros, ",00", false)) ? StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace($this$trimTrailingZeros, ".00", "", false), ",00", "", false), ",0", "", false), ".0", "", false) : $this$trimTrailingZeros;
    }
}
