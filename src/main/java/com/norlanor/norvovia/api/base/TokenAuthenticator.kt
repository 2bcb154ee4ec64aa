/*
 * OkHttp authenticator that answers an authentication challenge by retrying the request once with
 * freshly built app headers. Before the retry it logs out the member session if there is one, so
 * the rebuilt Authorization header can fall back to the user's token. A second challenge in the
 * same chain returns null, and OkHttp then gives up and delivers that response to the caller.
 */
package com.norlanor.norvovia.api.base

import com.norlanor.norvovia.manager.AppPreferences
import com.norlanor.norvovia.utils.AppVersionInfo
import com.norlanor.norvovia.utils.MemberSessionManager
import com.norlanor.norvovia.utils.UserSessionManager
import okhttp3.Authenticator
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber
import java.io.IOException

class TokenAuthenticator(private val currentUser: UserSessionManager,
                                        private val currentMember: MemberSessionManager,
                                        private val build: AppVersionInfo,
                                        private val preferencesManager: AppPreferences) : Authenticator {

    /**
     * Chooses the member's login token while hasMember is true, otherwise the user's token. It is
     * called after any logout in authenticate.
     */
    private fun buildTokenHeader(): String {
        return "Token " + if (currentMember.hasMember()) currentMember.loginToken else currentUser.authToken

    }

    private fun buildHeaders(): Headers {

        return Headers.Builder()
            .add("Authorization", buildTokenHeader())
            .add("Norvovia-Platform", "Android")
            .add("Norvovia-Platform-Version", build.osVersion)
            .add("Norvovia-App-Version", build.versionName)
            .add("X-Context-Source", preferencesManager.getString("x_context_source"))
            .add("Norvovia-Device-Uuid", preferencesManager.getString("norvovia_devicetoken"))
            .add("User-Agent", "Android" + build.osVersion + "/" + build.versionName + "/" + preferencesManager.getString("norvovia_devicetoken") + "/" + System.currentTimeMillis()
            )
            .build()

    }

    /**
     * Counts the response plus each earlier response in its priorResponse chain. A first challenge
     * gives 1, and a challenge to the retried request gives 2.
     */
    private fun countPriorResponses(response: Response): Int {
        var result = 1
        var priorResponse: Response? = response
        while (true) {
            priorResponse = priorResponse?.priorResponse()
            if (priorResponse == null) {
                return result
            }
            result++
        }
    }

    @Throws(IOException::class)
    override fun authenticate(route: Route?, response: Response): Request? {

        // Only a count of 1 is retried, so each call gets at most one retry from this
        // authenticator.
        return if (countPriorResponses(response) <= 1) {
            Timber.d("authenticate: logout and retry")

            if (currentMember.hasMember()) {
                currentMember.logout()
            }

            // headers() replaces the original headers entirely with the rebuilt set, including a
            // new User-Agent timestamp.
            response.request().newBuilder().headers(buildHeaders()).build()
        } else null

    }

    companion object
}
