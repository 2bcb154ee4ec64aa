/*
 * Obtains a user token for a device through UserApi, pins product 101 on the server, then calls
 * PinFetchJobIntentService's work method directly. It polls until PinIdCache holds 101, with a
 * deadline so a lost result fails instead of hanging.
 */
package com.norlanor.norvovia.service

import android.content.Intent
import android.os.Looper
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.api.UserApi
import com.norlanor.norvovia.manager.PinIdCache
import com.norlanor.norvovia.models.requests.PinBody
import com.norlanor.norvovia.models.requests.PublishUserTokenBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The pin sync job, injected from the application's component, fills PinIdCache from the stand-in server. */
@RunWith(AppTestRunner::class)
class PinSyncJobTest {
    @Test
    fun thePinFetchJobPutsTheServersPinIdsIntoTheCache() {
        val environment = (RuntimeEnvironment.getApplication() as NorvoviaApplication).appComponent.environment
        val users = environment.apiManager.getService(UserApi::class.java)
        // The token is set on the current user before addUserPin, so the pin is added for the user
        // whose token the environment holds.
        environment.currentUser.authToken = users.publishUserToken(PublishUserTokenBody("pin-sync-device")).blockingFirst()
        users.addUserPin(PinBody(101)).blockingFirst()

        // buildService().create() gives an instance attached to the application without enqueueing
        // any work.
        val service = Robolectric.buildService(PinFetchJobIntentService::class.java).create().get()
        // The system hands the enqueued work to onHandleWork on the job's worker thread.
        PinFetchJobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, Intent())
        // onHandleWork is protected, so reflection calls it. Its result may land asynchronously,
        // so the loop idles the main looper and sleeps in 20 ms steps for up to 5 s.
        val until = System.currentTimeMillis() + 5_000
        while (!PinIdCache.containsPinId(101) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Fails only if the 5 s deadline passed without the id arriving.
        assertTrue(PinIdCache.containsPinId(101))
    }
}
