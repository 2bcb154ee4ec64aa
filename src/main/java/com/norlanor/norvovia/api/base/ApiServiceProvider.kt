/*
 * Hands out service instances from one injected Retrofit, plus the response operator, the current
 * auth token string and a user-facing error message. getService caches each created service by
 * interface class, so repeated requests for the same class return the same object. getErrorMessage
 * pairs with ResponseTransformer, whose errors arrive as RetrofitException.
 */
package com.norlanor.norvovia.api.base

import android.content.Context
import com.norlanor.norvovia.R
import com.norlanor.norvovia.utils.MemberSessionManager
import com.norlanor.norvovia.utils.UserSessionManager
import retrofit2.Retrofit
import timber.log.Timber

class ApiServiceProvider(private val context: Context,
                         private val retrofit: Retrofit,
                         private val currentUser: UserSessionManager,
                         private val currentMember: MemberSessionManager) {

    fun <T> createResponseTransformer(): ResponseTransformer<T> {
        return ResponseTransformer()
    }

    /** The name most callers use for createResponseTransformer. */
    fun <T> apiOperator(): ResponseTransformer<T> = createResponseTransformer()

    private val serviceCache = HashMap<Retrofit, HashMap<Class<*>, Any>>()

    /**
     * Only the injected retrofit is ever used as the outer key, so the outer map holds at most one
     * entry. The inner map is stored back on every cache miss.
     */
    fun <T> getService(apiClass: Class<T>): T {
        var apiObjectCache = serviceCache[retrofit]
        if (apiObjectCache == null)
            apiObjectCache = HashMap()

        var apiObject: T? = apiObjectCache[apiClass] as? T
        if (apiObject == null) {
            apiObject = retrofit.create(apiClass)?.also { apiObjectCache[apiClass] = it }
            serviceCache[retrofit] = apiObjectCache
        }

        return apiObject as T
    }

    /** The name most callers use for getService. */
    fun <T> create(apiClass: Class<T>): T = getService(apiClass)

    /**
     * Uses the member's login token when a member is present, otherwise the user's token.
     */
    fun getAuthToken(): String {
        return "Token " + if (currentMember.hasMember()) currentMember.loginToken else currentUser.authToken
    }

    /**
     * A RetrofitException yields its errorMessage, which may be empty. Any other throwable is
     * logged and replaced by the generic error_msg string.
     */
    fun getErrorMessage(throwable: Throwable): String {
        var message: String
        if (throwable is RetrofitException) {
            message = throwable.errorMessage
        } else {
            Timber.e(throwable)
            message = context.getString(R.string.error_msg)
        }

        return message
    }

    companion object
}
