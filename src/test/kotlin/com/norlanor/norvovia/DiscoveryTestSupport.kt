package com.norlanor.norvovia

import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.api.UserApi
import com.norlanor.norvovia.models.requests.PublishUserTokenBody
import com.norlanor.norvovia.utils.Environment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
}
