/*
 * This sets the JVM class name for this file. The default would be UnitsKt, the name of the Java
 * class these functions call, and the two would clash in this package.
 */
@file:JvmName("UnitsKtFunctions")

package app.units

// Kotlin forms of the formatters in UnitsKt (the Java file facade): Kotlin code calls them both as
// extensions (32000.0.kmToMiles()) and as plain functions (kmToMiles(distance)).

fun Double.kmToMiles(): Double = UnitsKt.kmToMiles(this)

/**
 * Each plain form needs its own JVM name, since otherwise it would have the same static signature
 * as its extension, e.g. kmToMiles(double).
 */
@JvmName("kmToMilesOf")
fun kmToMiles(value: Double): Double = UnitsKt.kmToMiles(value)

fun Double.metersToFeet(): Int = UnitsKt.metersToFeet(this)

@JvmName("metersToFeetOf")
fun metersToFeet(value: Double): Int = UnitsKt.metersToFeet(value)

fun Double.formatDouble(decimals: Int): String = UnitsKt.formatDouble(this, decimals)

@JvmName("formatDoubleOf")
fun formatDouble(value: Double, decimals: Int): String = UnitsKt.formatDouble(value, decimals)

fun Float.formatFloat(decimals: Int): String = UnitsKt.formatFloat(this, decimals)

@JvmName("formatFloatOf")
fun formatFloat(value: Float, decimals: Int): String = UnitsKt.formatFloat(value, decimals)

fun String.trimTrailingZeros(): String = UnitsKt.trimTrailingZeros(this)

@JvmName("trimTrailingZerosOf")
fun trimTrailingZeros(value: String): String = UnitsKt.trimTrailingZeros(value)
