/*
 * Creates Retrofit services for the host described below, with the same client settings as
 * ApiClientFactory: 60-second timeouts, the logging interceptor, Stetho only in debug builds, the
 * Rx error call adapter and a default Gson converter. Each create call builds new Gson,
 * OkHttpClient and Retrofit instances and caches nothing.
 */
package com.norlanor.norvovia.api.base

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.norlanor.norvovia.utils.AppVersionInfo
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds services for the juso.go.kr host (or the one set in the system property
 * norvovia.juso.base_url). No auth interceptor is added, so these requests carry none of the app
 * headers.
 */
class JusoClientFactory(private val httpLoggingInterceptor: HttpLoggingInterceptor,
                                       private val stethoInterceptor: StethoInterceptor,
                                       private val build: AppVersionInfo) {

    private fun createClient(loggingInterceptor: HttpLoggingInterceptor, stethoInterceptor: StethoInterceptor): OkHttpClient {
        val client = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
        if (build.isDebug) {
            client.addNetworkInterceptor(stethoInterceptor)
        }
        return client.build()
    }

    private fun createRetrofit(baseUrl: String, gson: Gson, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxErrorCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build()
    }

    fun <T> create(apiClass: Class<T>): T {

        val gson = GsonBuilder().create()

        // The system property is read on each create call, so setting it redirects only services
        // created afterwards. When the property is unset, the fixed host is used.
        val retrofit = this.createRetrofit(System.getProperty("norvovia.juso.base_url") ?: "https://www.juso.go.kr", gson, createClient(httpLoggingInterceptor, stethoInterceptor))
        return retrofit.create(apiClass)
    }

    companion object
}
