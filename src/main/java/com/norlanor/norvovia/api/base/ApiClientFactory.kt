/*
 * Builds Retrofit service implementations for the application's base URL. Each create call reads
 * the base URL and builds a new Gson, OkHttpClient and Retrofit before asking Retrofit for the
 * interface, so nothing is shared or cached between calls. Responses go through the Rx error call
 * adapter and a default Gson converter.
 */
package com.norlanor.norvovia.api.base

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.utils.AppVersionInfo
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiClientFactory(private val httpLoggingInterceptor: HttpLoggingInterceptor,
                                       private val stethoInterceptor: StethoInterceptor,
                                       private val build: AppVersionInfo) {

    /**
     * All three timeouts are 60 seconds. The logging interceptor runs as an application
     * interceptor, while Stetho is a network interceptor that is added only in debug builds.
     */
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

    /**
     * The base URL is read on every call, so a change to it affects services created afterwards
     * but not ones already returned.
     */
    fun <T> create(apiClass: Class<T>): T {

        val baseUrl = NorvoviaApplication.getBaseUrl()

        val gson = GsonBuilder().create()

        val retrofit = this.createRetrofit(baseUrl, gson, createClient(httpLoggingInterceptor, stethoInterceptor))
        return retrofit.create(apiClass)
    }
}
