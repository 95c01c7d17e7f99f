package app.push.token

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches token registration with a token held in a shared mutable ref.
 */
class RegisterParseLauncher(
    private val viewModel: RegisterViewModel,
    private val resultRef: Ref.ObjectRef<String>,
) {
    fun invoke(scope: CoroutineScope) {
        // Registers the token in a child coroutine of the given scope.
        scope.launch {
            // The token is read from the ref when the coroutine runs, not when the launcher is
            // built, so later writes to it are seen.
            viewModel.registerTokenRepository.registerToken(resultRef.element)
        }
    }
}
