package com.norlanor.norvovia.api

import com.norlanor.norvovia.models.responses.ConfigResponse
import f.b.f_2
import retrofit2.http.GET

interface ConfigApi {
    /**
     * Bare ConfigResponse, not wrapped in Response or JSendResponse like other endpoints.
     */
    @GET("/config.json")
    fun getConfig(): f_2<ConfigResponse>
}
