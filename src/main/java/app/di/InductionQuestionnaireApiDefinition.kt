/*
 * Builds a FormsApi proxy from the container's Retrofit, sharing its base URL and converters.
 */
package app.di

import g.k.a.h.questionnaires.FormsApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val InductionQuestionnaireApiDefinition: Definition<FormsApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(FormsApi::class.java)
}
