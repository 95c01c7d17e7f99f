package app.push.token

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches token registration with a token fixed at construction.
 */
class ResultTokenLauncher(
    private val viewModel: RegisterViewModel,
    private val resultToken: String?,
) {
    fun invoke(scope: CoroutineScope) {
        // Registers the token in a child coroutine of the given scope.
        scope.launch {
            // Throws NullPointerException inside the coroutine if the token is null; nothing here
            // catches it.
            viewModel.registerTokenRepository.registerToken(resultToken!!)
        }
    }
}
