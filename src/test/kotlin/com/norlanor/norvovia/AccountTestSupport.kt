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

/** Screen runs: the activity Android would build from an intent, and the next screen it asks for. */
object Screens {
    fun <T : android.app.Activity> open(cls: Class<T>, intent: android.content.Intent = android.content.Intent(RuntimeEnvironment.getApplication(), cls)): T {
        val activity = org.robolectric.Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    fun next(from: android.app.Activity): android.content.Intent {
        var intent: android.content.Intent? = null
        AccountTestSupport.waitUntil { intent = shadowOf(from).nextStartedActivity; intent != null }
        return intent!!
    }

    fun type(view: android.widget.EditText, text: String) {
        view.setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A tap as a user makes it: the app's click debounce (300 ms) has run out since the last one. */
    fun tap(activity: android.app.Activity, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        activity.findViewById<android.view.View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger on [view] where it is drawn, once a user has scrolled it into sight: it fails where the view is out of reach. */
    fun touch(view: android.view.View) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val seen = android.graphics.Rect().also { check(view.getGlobalVisibleRect(it)) { "out of sight" } }
        val now = android.os.SystemClock.uptimeMillis()
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, it, seen.exactCenterX(), seen.exactCenterY(), 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun toast(): String? = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
}
