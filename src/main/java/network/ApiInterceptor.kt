package network

import core.BuildInfo
import core.PrefManager
import okhttp3.Interceptor
import okhttp3.Response

/** The MVVM HTTP clients' API interceptor (its header rules are not in the first commit): passes each request on. */
class ApiInterceptor(private val prefManager: PrefManager, private val build: BuildInfo) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
