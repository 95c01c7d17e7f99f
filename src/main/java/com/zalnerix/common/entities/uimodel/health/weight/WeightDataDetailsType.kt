/*
 * Lists nine body-composition measures, each with an icon drawable and a label string resource id;
 * WeightDataMapper builds its detail rows in this same order.
 */
package com.zalnerix.common.entities.uimodel.health.weight

import com.proyecto.be24fit.R

/**
 * Both properties are var, so reassigning one on a constant changes the value seen by every user
 * of that constant.
 */
enum class WeightDataDetailsType(var resourceIcon: Int, var resourceText: Int) {
    WEIGHT(R.drawable.ic_weight_bascule, R.string.txt_weight_text_label),
    BODY_FAT(R.drawable.ic_body_fat, R.string.txt_body_fat_label),
    MUSCLE_MASS(R.drawable.ic_muscle, R.string.txt_muscle_mass_label),
    IMC(R.drawable.ic_imc, R.string.txt_imc_label),
    VISCERAL_FAT(R.drawable.ic_visceral_fat, R.string.txt_visceral_fat_label),
    BASAL_METABOLISM(R.drawable.ic_basal_metabolism, R.string.txt_basal_metabolism_label),
    BONE_MASS(R.drawable.ic_bone_mass, R.string.txt_bone_mass_label),
    PORCENTAGE_WATER(R.drawable.ic_water, R.string.txt_percentage_water_label),
    PROTEIN(R.drawable.ic_protein, R.string.txt_protein_label)
}
