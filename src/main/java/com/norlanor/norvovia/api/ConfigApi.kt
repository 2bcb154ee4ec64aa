/*
 * Retrofit endpoint that fetches the config JSON as an RxJava Flowable.
 */
package com.norlanor.norvovia.api

import com.norlanor.norvovia.models.responses.ConfigResponse
import io.reactivex.Flowable
import retrofit2.http.GET

interface ConfigApi {
    @GET("/config.json")
    fun getConfig(): Flowable<ConfigResponse>
}
