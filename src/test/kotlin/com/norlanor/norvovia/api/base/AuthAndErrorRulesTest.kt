/*
 * Each test starts a MockWebServer, points the app's API base URL at it and builds a fresh Dagger
 * component whose Environment supplies the ApiManager and the current user and member. A test
 * queues canned responses, runs getUser through the ApiManager's response transformer, then reads
 * the recorded requests in the order they were sent. That order lets it check which Authorization
 * header each attempt carried.
 */
package com.norlanor.norvovia.api.base

import com.norlanor.norvovia.AppTestRunner
import com.google.gson.Gson
import com.norlanor.norvovia.DaggerAppComponent
import com.norlanor.norvovia.AppModule
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.api.UserApi
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.UserResponse
import com.norlanor.norvovia.utils.Environment
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The rules every request rests on: the auth header, the 401 retry and the error path. */
@RunWith(AppTestRunner::class)
class AuthAndErrorRulesTest {
    private val server = MockWebServer()
    private lateinit var environment: Environment

    @Before
    fun setUp() {
        server.start()
        // The base URL is set before the component is built just below, so the component is built
        // after it changes.
        NorvoviaApplication.apiBaseUrl = server.url("/").toString()
        environment = DaggerAppComponent.builder().setAppModule(AppModule(RuntimeEnvironment.getApplication())).build().environment
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * The transformer is what turns failed calls into RetrofitException, as the second test
     * checks.
     */
    private fun getUser() = environment.apiManager.getService(UserApi::class.java).getUser()
        .lift(environment.apiManager.createResponseTransformer<JSendResponse<UserResponse>>())

    @Test
    fun memberTokenWinsAndA401LogsTheMemberOutAndRetriesWithTheUserToken() {
        environment.currentUser.authToken = "user-token"
        server.enqueue(MockResponse().setBody(USER))
        // With no member logged in, the request carries the user token as "Token user-token".
        getUser().blockingFirst()
        assertEquals("Token user-token", server.takeRequest().getHeader("Authorization"))

        // Once a member is logged in, the member token takes precedence over the user token.
        environment.currentMember.login(Gson().fromJson("""{"id":7,"email":"m@app.example","token":"member-token"}""", Member::class.java))
        // Two responses are queued: the first attempt gets 401, the retry gets the USER body.
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody(USER))
        // The 3 comes from the USER constant's user id, so this passes only once the retry has
        // succeeded.
        assertEquals(3, getUser().blockingFirst().data?.user?.id)
        assertEquals("Token member-token", server.takeRequest().getHeader("Authorization"))
        assertEquals("Token user-token", server.takeRequest().getHeader("Authorization"))
        assertFalse(environment.currentMember.hasMember())
    }

    @Test
    fun aFailedCallBecomesARetrofitExceptionCarryingTheServersMessage() {
        server.enqueue(MockResponse().setResponseCode(422).setBody("""{"status":"fail","data":null,"message":"잘못된 요청입니다."}"""))
        // await blocks until the stream ends, and single requires exactly one error.
        val error = getUser().test().await().errors().single()
        assertEquals(RetrofitException.Kind.HTTP, (error as RetrofitException).kind)
        // The message text comes from the JSend body's message field.
        assertEquals("잘못된 요청입니다.", environment.apiManager.getErrorMessage(error))
    }

    private companion object {
        const val USER = """{"status":"success","data":{"user":{"id":3,"gender_id":"1"}},"message":null}"""
    }
}
