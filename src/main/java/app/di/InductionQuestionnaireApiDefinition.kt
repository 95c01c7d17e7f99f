package app.di

import app.network.api.questionnaires.InductionQuestionnaireApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Built from the shared Retrofit, so questionnaire calls use the same base URL and Gson
 * conversion.
 */
val InductionQuestionnaireApiDefinition: Definition<InductionQuestionnaireApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(InductionQuestionnaireApi::class.java)
}
