package debug

import okhttp3.Interceptor
import okhttp3.Response

/** The debug-build interceptor of the MVVM HTTP clients; it passes each request on unchanged. */
class DebugInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
