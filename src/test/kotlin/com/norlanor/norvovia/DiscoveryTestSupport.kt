package com.norlanor.norvovia

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.api.UserApi
import com.norlanor.norvovia.models.requests.PublishUserTokenBody
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.SplashActivity
import com.norlanor.norvovia.view_main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared steps of the discovery tests: a user token from the stand-in server, waiting for the app's answers. */
object DiscoveryTestSupport {
    val environment: Environment
        get() = (RuntimeEnvironment.getApplication() as NorvoviaApplication).appComponent.environment

    /** What the start path does before any screen: the device gets a user token. */
    fun signInAsUser() {
        if (environment.currentUser.authToken.isNotEmpty()) return
        environment.currentUser.authToken = environment.apiManager.getService(UserApi::class.java)
            .publishUserToken(PublishUserTokenBody("discovery-test-device"))
            .blockingFirst()
    }

    /** A list the app's pager can page on: empty adapter, linear layout. */
    fun emptyList(): RecyclerView = RecyclerView(RuntimeEnvironment.getApplication()).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = throw UnsupportedOperationException()
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            override fun getItemCount() = 0
        }
    }

    /** Runs the main looper until probe answers, the app's requests running on their own threads. */
    fun <T : Any> waitFor(timeoutMs: Long = 20_000, probe: () -> T?): T {
        val until = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing shown within ${timeoutMs}ms")
    }

    /** The start path: the launcher activity (given an app link or not) runs its start calls and opens the main screen. */
    fun openMain(appLink: android.net.Uri? = null): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4a60") // a device has one
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply { data = appLink }
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val next = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shadowOf(splash).nextStartedActivity }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /** Taps a bottom tab of the main screen as a user does. */
    fun MainActivity.tapTab(index: Int) {
        val nav = findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navigation)
        findViewById<View>(nav.menu.getItem(index).itemId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The activity the given one starts next, built and shown as Android would. */
    fun <A : Activity> next(from: Activity, type: Class<A>): A {
        // The main screen also asks a device whose user has no gender for one; that screen is another job's.
        val intent: Intent = waitFor { shadowOf(from).nextStartedActivity?.takeIf { !it.component!!.className.endsWith("GenderCategorySettingsActivity") } }
        check(intent.component!!.className == type.name) { "opened ${intent.component}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The visible texts under a view, as a user reads them. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList<String>()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList<String>()
    }
}
