/*
 * Puts the app's fixed header set on every request that passes through this OkHttp interceptor.
 * intercept builds the headers anew for each request, so the token, the preference values and the
 * timestamp are read at send time.
 */
package com.norlanor.norvovia.api.base

import com.norlanor.norvovia.manager.AppPreferences
import com.norlanor.norvovia.utils.AppVersionInfo
import com.norlanor.norvovia.utils.MemberSessionManager
import com.norlanor.norvovia.utils.UserSessionManager
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class AuthHeaderInterceptor(private val currentUser: UserSessionManager,
                                            private val currentMember: MemberSessionManager,
                                            private val build: AppVersionInfo,
                                            private val preferencesManager: AppPreferences) : Interceptor {

    /**
     * Uses the member's login token when a member is present, otherwise the user's token.
     */
    private fun buildAuthToken(): String {
        return "Token " + if (currentMember.hasMember()) currentMember.loginToken else currentUser.authToken
    }

    private fun buildHeaders(): Headers {

        // User-Agent joins "Android" and the OS version with no separator, then adds the app
        // version, the device token and the current millis, separated by slashes. For example, OS
        // "11" and app "2.3.0" give Android11/2.3.0/<token>/<millis>.
        return Headers.Builder()
            .add("Authorization", buildAuthToken())
            .add("Norvovia-Platform", "Android")
            .add("Norvovia-Platform-Version", build.osVersion)
            .add("Norvovia-App-Version", build.versionName)
            .add("X-Context-Source", preferencesManager.getString("x_context_source"))
            .add("Norvovia-Device-Uuid", preferencesManager.getString("norvovia_devicetoken"))
            .add("User-Agent",
                "Android" + build.osVersion + "/" + build.versionName + "/" + preferencesManager.getString("norvovia_devicetoken") + "/" + System.currentTimeMillis()
            )
            .build()

    }

    /**
     * headers() replaces the request's whole header set instead of adding to it, so headers set on
     * the original request are not kept.
     */
    private fun request(request: Request): Request {
        return request.newBuilder()
            .headers(buildHeaders())
            .build()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val withHeaders = request(chain.request())
        return chain.proceed(withHeaders)
    }
}
