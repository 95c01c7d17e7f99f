/*
 * Creates a QuestionnaireApi from the Retrofit instance found in the given scope; resolution fails
 * without Retrofit, and the parameters are ignored.
 */
package app.di

import g.k.a.h.questionnaires.QuestionnaireApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object QuestionnaireApiFactory : (Scope, DefinitionParameters) -> QuestionnaireApi {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): QuestionnaireApi = scope.get<Retrofit>().create(QuestionnaireApi::class.java)
}
