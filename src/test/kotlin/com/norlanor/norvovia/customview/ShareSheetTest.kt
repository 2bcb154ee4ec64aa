/*
 * A RecordingView stands in for the share sheet and stores what the real presenter asks it to
 * show, share or dismiss. The test registers two share targets for a plain-text ACTION_SEND in
 * Robolectric's package manager. It gives the environment a device token from the API, then drives
 * the presenter in order: onCreate, arguments, then one click per app. A plain app should get the
 * product URL at once. KakaoTalk should get template arguments only after an asynchronous product
 * request.
 */
package com.norlanor.norvovia.customview

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.os.Looper
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.NorvoviaUrls
import com.norlanor.norvovia.api.UserApi
import com.norlanor.norvovia.models.requests.PublishUserTokenBody
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The share sheet lists the apps that take a text share; a plain app gets the
 * product's link, KakaoTalk gets a Kakao Link filled from the product the server returns.
 */
@RunWith(AppTestRunner::class)
class ShareSheetTest {

    /**
     * Each callback stores its argument in a field that starts empty, null or false, so the
     * assertions can tell which calls happened.
     */
    private class RecordingView(override val packageManager: PackageManager?) : ShareBottomSheetDialogFragmentContract.View {
        var apps: List<ResolveInfo> = emptyList()
        var shared: Pair<ComponentName, String>? = null
        var kakaoArgs: Map<String, String>? = null
        var dismissed = false
        /**
         * A fresh subject that never emits, so nothing tied to the lifecycle is cut short during
         * the test.
         */
        override fun lifecycleEvents(): Observable<FragmentEvent> = PublishSubject.create()
        override fun setLoading(isLoading: Boolean) {}
        override fun showShareApps(resolveInfo: List<ResolveInfo>) { apps = resolveInfo }
        override fun startShareActivity(action: String, type: String, componentName: ComponentName, resId: Int, url: String) { shared = componentName to url }
        override fun dismiss() { dismissed = true }
        override fun shareProductLink(templateArgs: Map<String, String>) { kakaoArgs = templateArgs }
        override fun shareCoordiLink(templateArgs: Map<String, String>) {}
    }

    /**
     * The smallest ResolveInfo that can be shared to: an exported activity named after its
     * package.
     */
    private fun app(packageName: String) = ResolveInfo().apply {
        activityInfo = ActivityInfo().apply {
            this.packageName = packageName
            name = "$packageName.ShareActivity"
            exported = true
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
        }
    }

    @Test
    fun aProductGoesToTheChosenAppAsItsLinkOrToKakaoTalkAsALink() {
        val application = RuntimeEnvironment.getApplication() as NorvoviaApplication
        val pm = application.packageManager
        val shareIntent = Intent(Intent.ACTION_SEND).setType("text/plain")
        // KakaoTalk is registered first, so the expected order in the assertion below is not
        // simply the registration order.
        shadowOf(pm).addResolveInfoForIntent(shareIntent, app("com.kakao.talk"))
        shadowOf(pm).addResolveInfoForIntent(shareIntent, app("com.example.messenger"))

        val environment = application.appComponent.environment
        // The device token the start screen publishes, as every request carries it.
        environment.currentUser.authToken = environment.apiManager.getService(UserApi::class.java)
            .publishUserToken(PublishUserTokenBody("share-device")).blockingFirst()

        val view = RecordingView(pm)
        val presenter = ShareBottomSheetDialogFragmentPresenter(view, environment)
        presenter.onCreate()
        presenter.arguments(Bundle().apply {
            putString("intent_action", Intent.ACTION_SEND)
            putString("intent_type", "text/plain")
            putString("share_type", "product")
            putString("share_content", "101")
        })
        // The list reaches the view with the messenger first and KakaoTalk second, and the clicks
        // below index into that order.
        assertEquals(listOf("com.example.messenger", "com.kakao.talk"), view.apps.map { it.activityInfo.packageName })

        // A plain app gets the products URL with share_content 101 appended, and the sheet is
        // dismissed.
        presenter.onAppItemClicked(view.apps[0])
        assertEquals("com.example.messenger", view.shared?.first?.packageName)
        assertEquals("${NorvoviaUrls.productsUrl}/101", view.shared?.second)
        assertTrue(view.dismissed)

        presenter.onAppItemClicked(view.apps[1])
        // The Kakao arguments arrive only after the product request finishes off the main thread.
        // The loop idles the main looper in 50 ms steps so the result is delivered, and gives up
        // after 20 s.
        val deadline = System.currentTimeMillis() + 20_000
        while (view.kakaoArgs == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20) // the request runs on an Rx io thread
        }
        // The keys are the literal placeholder strings; the backslash escapes Kotlin's string
        // template.
        assertEquals("101", view.kakaoArgs?.get("\${product_id}"))
        // The product name comes from the server's answer for product 101, not from the bundle.
        assertEquals("Basic Cotton Tee", view.kakaoArgs?.get("\${product_name}"))
    }
}
