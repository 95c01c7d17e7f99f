/*
 * Because Result is sealed, a when over it needs only the Success and Failure cases.
 */
package app.result

/**
 * Outcome of a repository call: [Success] with its data, or [Failure] with the error thrown and,
 * when the server sent one, its error body.
 */
sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()

    /**
     * Result<Nothing> lets one Failure fit any Result<T> through the out variance.
     */
    data class Failure(val throwable: Throwable, val error: Any? = null) : Result<Nothing>()
}
