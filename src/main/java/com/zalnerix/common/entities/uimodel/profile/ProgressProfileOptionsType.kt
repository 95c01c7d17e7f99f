/*
 * Lists thirteen progress profile options, each with a button label string resource and an icon
 * drawable.
 */
package com.zalnerix.common.entities.uimodel.profile

import com.proyecto.be24fit.R

/**
 * resourceIcon defaults to R.drawable.ic_graphic, and no constant here overrides it, so all
 * thirteen options share that icon; passing resourceIcon on one entry gives it its own.
 */
enum class ProgressProfileOptionsType(
    val resourceName: Int,
    val resourceIcon: Int = R.drawable.ic_graphic
) {
    WEIGING_HISTORY(resourceName = R.string.btn_txt_weighing_history),
    PARQ(resourceName = R.string.btn_txt_par_q),
    TRACING(resourceName = R.string.btn_txt_tracing),
    MEASUREMENTS(resourceName = R.string.btn_txt_measurements),
    STRENGTH_TEST(resourceName = R.string.btn_txt_strength_test),
    BLOOD_PRESSURE(resourceName = R.string.btn_txt_blood_preassure),
    FLEXIBILITY_TEST(resourceName = R.string.btn_txt_flexibility_test),
    COOPER_TEST(resourceName = R.string.btn_txt_cooper_test),
    ROCKPORT_TEST(resourceName = R.string.btn_txt_rockport_test),
    VO2_TEST(resourceName = R.string.btn_txt_v02_test),
    FQ_SCORE(resourceName = R.string.btn_txt_fq_score),
    MICROFIT_TEST(resourceName = R.string.btn_txt_microfit_test),
    NUTRITIONAL_ANALYSIS(resourceName = R.string.btn_txt_nutritional_analysis)
}
