package com.norlanor.norvovia

import android.os.Looper
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.api.UserApi
import com.norlanor.norvovia.models.requests.PublishUserTokenBody
import com.norlanor.norvovia.models.requests.LoginBody
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.FragmentLifecycleProvider
import com.norlanor.norvovia.view.base.ActivityView
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared by the account tests: the app's environment, a view that records calls, waiting for Rx. */
object AccountTestSupport {
    val environment: Environment
        get() = (RuntimeEnvironment.getApplication() as NorvoviaApplication).appComponent.environment

    /** Points the app created for the next test at the stand-in server, whatever ran before. */
    fun pointAtServer() {
        System.setProperty("norvovia.api.base_url", stubserver.SharedServer.server.baseUrl())
    }

    /** What the splash does first: the device gets its user token, which every request needs. */
    fun startAsUser() {
        val env = environment
        if (env.currentUser.authToken.isEmpty()) {
            // A device has an Android id; the test device gets one.
            android.provider.Settings.Secure.putString(
                env.applicationContext.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "account-test-device"
            )
            env.currentUser.authToken = env.apiManager.getService(UserApi::class.java)
                .publishUserToken(PublishUserTokenBody(env.deviceManager.getDeviceToken(env.applicationContext)))
                .blockingFirst()
        }
    }

    fun logIn(email: String, password: String) {
        startAsUser()
        val member = environment.apiManager.getService(MemberApi::class.java)
            .signIn(LoginBody(email, password)).blockingFirst()
        environment.currentMember.login(member)
    }

    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}

/** Base of the test views: lives for the whole test and writes down what the presenter asks. */
open class RecordingView : ActivityView {
    val calls = mutableListOf<String>()
    override fun lifecycleEvents(): Observable<ActivityEvent> = Observable.never()
    override fun finish() { calls += "finish" }
    fun saw(call: String) = calls.any { it == call }
}

/** The same for a fragment's view. */
open class RecordingFragmentView : FragmentLifecycleProvider {
    val calls = mutableListOf<String>()
    override fun lifecycleEvents(): Observable<FragmentEvent> = Observable.never()
    fun saw(call: String) = calls.any { it == call }
}
