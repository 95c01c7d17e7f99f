/*
 * Three satisfaction levels, each with a label string, an icon drawable and an id running 0 to 2
 * in declaration order, the same as ordinal.
 */
package com.zalnerix.common.entities.uimodel.commons

import com.proyecto.be24fit.R
import java.io.Serializable

enum class Satisfaction(
    val resourceString: Int,
    val resourceImage: Int,
    val id: Int
) : Serializable {
    VERY_DIFFICULT(R.string.txt_very_difficult, R.drawable.ic_very_difficult, 0),
    FINE(R.string.txt_fine, R.drawable.ic_fine, 1),
    VERY_EASY(R.string.txt_very_easy, R.drawable.ic_very_easy, 2)
}
