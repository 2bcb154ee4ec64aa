package com.norlanor.norvovia.view

import com.norlanor.norvovia.AppTestRunner
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.events.CancelBus
import com.norlanor.norvovia.events.DeepLinkBus
import com.norlanor.norvovia.view.contract.SplashContract
import com.norlanor.norvovia.view.presenter.SplashPresenter
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 1 of issue 6, the start pipeline: Splash's presenter makes its start calls against the
 * stand-in server (config, user token, user, basic config, config vars) and then asks its view to
 * open the main screen (showMaintenance). The view here records what it is asked.
 */
@RunWith(AppTestRunner::class)
class SplashStartTest {

    private class RecordingView : SplashContract.View {
        var mainOpened = false
        val asked = mutableListOf<String>()
        override fun lifecycleEvents(): Observable<ActivityEvent> = PublishSubject.create()
        override fun finish() { asked += "finish" }
        override fun showLoading() { asked += "showLoading" }
        override fun showMaintenance() { mainOpened = true }
        override fun showUpdateDialog() { asked += "showUpdateDialog" }
        override fun showIntro() { asked += "showIntro" }
        override fun showMessage(message: String) { asked += "showMessage $message" }
        override fun startUpdateFlow(appUpdateManager: AppUpdateManager?, appUpdateInfo: AppUpdateInfo?, appUpdateType: Int, requestCode: Int) = false
    }

    @Test
    fun startCallsRunAgainstTheServerThenMainOpens() {
        val app = RuntimeEnvironment.getApplication() as NorvoviaApplication
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4a60") // a device has one
        val environment = app.appComponent.environment
        val view = RecordingView()
        val presenter = SplashPresenter(view, environment)
        presenter.onCreate()
        presenter.intent(Intent(Intent.ACTION_MAIN))
        presenter.onPostCreate()
        DeepLinkBus.publish("") // the attribution SDK's answer (no deep link)
        CancelBus.publish() // the splash animation has ended
        presenter.checkSystem()

        val deadline = System.currentTimeMillis() + 20_000
        while (!view.mainOpened && view.asked.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20) // the requests run on Rx io threads
        }
        assertTrue("view was asked ${view.asked}", view.mainOpened)
        assertTrue(environment.currentUser.authToken.isNotEmpty())
    }
}
