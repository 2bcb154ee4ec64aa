/*
 * Retrofit endpoint that loads the basic app configs as a Flowable of a Response wrapping a
 * JSendResponse.
 */
package com.norlanor.norvovia.api

import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.NorvoviaBasicConfigResponse
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.GET

interface NorvoviaBasicConfigApi {
    @GET("/api/v1/norvovia_basic/configs")
    fun getNorvoviaBasicConfig(): Flowable<Response<JSendResponse<NorvoviaBasicConfigResponse>>>
}
