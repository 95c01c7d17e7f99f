/*
 * Retrofit asks get about each API method's return type. For Deferred types it picks one of two
 * adapters; for any other type it returns null so that other factories can handle it. Each adapter
 * wraps the Retrofit Call in a CompletableDeferred, enqueues the call at once and completes the
 * deferred from the callback. So adapt returns immediately, and awaiting the deferred suspends
 * until a response or error arrives. The parent Job is shared by every deferred this factory
 * creates.
 */
package app.network

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets API methods return Deferred<T> or Deferred<Response<T>>. The Deferred is a child of
 * [parent] (none when null), and cancelling it cancels the HTTP call. Deferred<T> fails with an
 * HttpException on a non-2xx response; Deferred<Response<T>> completes with the response whatever
 * its code. Only network and conversion errors fail both.
 */
class CallAdapterFactory(private val parent: Job?) : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Deferred::class.java) {
            return null
        }
        // A raw Deferred with no type argument fails here with IllegalStateException when Retrofit
        // sets up the method.
        check(returnType is ParameterizedType) { "Deferred return type must be parameterized as Deferred<Foo>" }
        // The upper bound resolves wildcards, so Deferred<out Foo> gives Foo.
        val responseType = getParameterUpperBound(0, returnType)
        // Deferred<Response<Foo>> goes to ResponseCallAdapter with Foo as the body type; any other
        // Deferred<Foo> goes to BodyCallAdapter with Foo.
        return if (getRawType(responseType) == Response::class.java) {
            check(responseType is ParameterizedType) { "Response must be parameterized as Response<Foo>" }
            ResponseCallAdapter<Any?>(getParameterUpperBound(0, responseType), parent)
        } else {
            BodyCallAdapter<Any?>(responseType, parent)
        }
    }

    private class BodyCallAdapter<T>(
        private val responseType: Type,
        private val parent: Job?
    ) : CallAdapter<T, Deferred<T>> {

        override fun responseType(): Type = responseType

        override fun adapt(call: Call<T>): Deferred<T> {
            // As a child of parent, this deferred is cancelled when parent is, and that cancels
            // the call through the handler below.
            val deferred = CompletableDeferred<T>(parent)
            // If the deferred is cancelled before a response, the queued or running call is
            // cancelled too. A response arriving later cannot complete a deferred that has already
            // ended.
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) {
                    call.cancel()
                }
            }
            // enqueue runs the call asynchronously, so the deferred is returned before any result
            // exists.
            call.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) {
                    deferred.completeExceptionally(t)
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    if (response.isSuccessful) {
                        // An empty body (e.g. 204) completes with null.
                        @Suppress("UNCHECKED_CAST")
                        deferred.complete(response.body() as T)
                    } else {
                        // A 404, for example, fails the deferred with an HttpException that holds
                        // the response.
                        deferred.completeExceptionally(HttpException(response))
                    }
                }
            })
            return deferred
        }
    }

    private class ResponseCallAdapter<T>(
        private val responseType: Type,
        private val parent: Job?
    ) : CallAdapter<T, Deferred<Response<T>>> {

        /**
         * Retrofit converts the body to this inner type, Foo in Deferred<Response<Foo>>.
         */
        override fun responseType(): Type = responseType

        override fun adapt(call: Call<T>): Deferred<Response<T>> {
            val deferred = CompletableDeferred<Response<T>>(parent)
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) {
                    call.cancel()
                }
            }
            call.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) {
                    deferred.completeExceptionally(t)
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Any status, whether 200 or 500, completes normally, so callers must check
                    // isSuccessful themselves.
                    deferred.complete(response)
                }
            })
            return deferred
        }
    }
}
