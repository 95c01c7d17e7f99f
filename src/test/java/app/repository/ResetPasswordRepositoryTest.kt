/*
 * Checks the repository's network path as the running app builds it. Each test starts a loopback
 * HttpServer that records every request's headers and answers with the status and body the test
 * set beforehand. The test then resolves ResetPasswordRepository from Koin's global context and
 * blocks on its call. The assertions read both the Result and the recorded headers. Koin is
 * stopped after each test so the next application start can begin a fresh graph.
 */
package app.repository

import app.prefs.entries.LoginPreferences
import app.prefs.entries.SelectedCenterPreferences
import app.result.Result
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import java.net.InetSocketAddress

/**
 * The network foundations as App's Koin joins them: a repository's Deferred call through the app's Retrofit
 * and OkHttp, with the stored session in its headers, against a server on the app's URL.
 */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordRepositoryTest {

    private lateinit var server: HttpServer
    /**
     * Headers of every request received, in arrival order; the handler appends to this list.
     */
    private val seen = mutableListOf<Headers>()
    /**
     * The handler reads status and body when each request arrives, so a test must set them before
     * calling the repository.
     */
    private var status = 200
    private var body = "{}"

    @Before
    fun startServer() {
        // Bound to the port of the app's configured URL; on any other port, the repository would
        // reach no server.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 8089), 0)
        server.createContext("/") { exchange ->
            seen.add(exchange.requestHeaders)
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() {
        // Koin's global context is stopped so the next test's application can start it again;
        // starting it while it is still running fails.
        stopKoin()
        server.stop(0)
    }

    /**
     * runBlocking holds the test thread until the repository call returns its Result.
     */
    private fun resetPassword() = runBlocking {
        GlobalContext.get().get<ResetPasswordRepository>().resetPassword("ana@example.com", "New.2026")
    }

    @Test
    fun callCarriesTheStoredSessionAndItsAnswerIsParsed() {
        val context = RuntimeEnvironment.getApplication()
        LoginPreferences(context).setAccessToken("token-7")
        SelectedCenterPreferences(context).setCenterId("3")
        // This must be set before the call, because the handler reads it only when the request
        // arrives.
        body = "{\"d\":{\"d\":\"{}\"}}"

        val result = resetPassword()

        assertTrue(result is Result.Success)
        // single() also asserts that exactly one request was made, so a retry or a second call
        // fails the test.
        assertEquals("token-7", seen.single().getFirst("token"))
        assertEquals("3", seen.single().getFirst("idCentro"))
    }

    @Test
    fun failingCallComesBackAsFailure() {
        // A 500 answer makes Retrofit raise HttpException, which the repository hands back inside
        // a Failure rather than throwing.
        status = 500

        val result = resetPassword()

        assertTrue(result is Result.Failure)
        assertTrue((result as Result.Failure).throwable is HttpException)
    }

    @Test
    fun unreachableServerComesBackAsFailure() {
        // With the server stopped, the connection itself fails, and the repository must still
        // return a Failure instead of throwing.
        server.stop(0)

        val result = resetPassword()

        assertTrue(result is Result.Failure)
    }
}
