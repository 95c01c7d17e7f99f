/*
 * Turns one WeightData reading into a list of display rows, one for each WeightDataDetailsType
 * constant. The single method reads nine fields from the reading. It pairs each field with its
 * type and a description string resource. It returns the rows in a fixed order.
 */
package com.zalnerix.common.entities.uimodel.health.weight

import com.proyecto.be24fit.R
import java.util.ArrayList

object WeightDataMapper {

    /**
     * Returns a new list on every call with exactly nine entries, in the order
     * WeightDataDetailsType declares its constants, from WEIGHT first to PROTEIN last. Field
     * values are passed through as they are. Adding a constant to WeightDataDetailsType adds no
     * row here unless an entry is also added to this list.
     */
    fun getListWeightDetailsBascule(data: WeightData): ArrayList<WeightDataDetails> {
        return arrayListOf(
            WeightDataDetails(
                WeightDataDetailsType.WEIGHT,
                data.weight,
                R.string.txt_description_weight
            ),
            WeightDataDetails(
                WeightDataDetailsType.BODY_FAT,
                data.bodyFat,
                R.string.txt_fat_description
            ),
            WeightDataDetails(
                WeightDataDetailsType.MUSCLE_MASS,
                data.muscleMass,
                R.string.txt_mass_muscle_description
            ),
            WeightDataDetails(
                WeightDataDetailsType.IMC,
                data.imc,
                R.string.txt_imc_description
            ),
            WeightDataDetails(
                WeightDataDetailsType.VISCERAL_FAT,
                data.visceralFat,
                R.string.txt_adiposity_description
            ),
            WeightDataDetails(
                WeightDataDetailsType.BASAL_METABOLISM,
                data.basalMetabolism,
                R.string.txt_tmb_description
            ),
            WeightDataDetails(
                WeightDataDetailsType.BONE_MASS,
                data.boneMass,
                R.string.txt_mass_bone_description
            ),
            WeightDataDetails(
                WeightDataDetailsType.PORCENTAGE_WATER,
                data.percentageWater,
                R.string.txt_water_description
            ),
            WeightDataDetails(
                WeightDataDetailsType.PROTEIN,
                data.proteins,
                R.string.txt_description_protein
            )
        )
    }
}
