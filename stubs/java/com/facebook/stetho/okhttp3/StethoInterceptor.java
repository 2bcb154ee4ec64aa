/*
 * Stand-in for Stetho's OkHttp 3 interceptor (com.facebook.stetho:stetho-okhttp3, not served by the
 * registry). Stetho shows traffic in Chrome's developer tools; without it the request passes
 * through unchanged.
 */
package com.facebook.stetho.okhttp3;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
