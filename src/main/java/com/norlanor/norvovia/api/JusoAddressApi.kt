/*
 * Retrofit endpoint that searches addresses by keyword through a form-encoded POST and returns the
 * parsed JusoAddress body directly.
 */
package com.norlanor.norvovia.api

import com.norlanor.norvovia.models.JusoAddress
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface JusoAddressApi {
    /**
     * confmKey and resultType are sent as form fields with defaults, and resultType "json"
     * requests a JSON reply. There is no Response wrapper, so a non-2xx status reaches subscribers
     * as an error.
     */
    @FormUrlEncoded
    @POST("/addrlink/addrLinkApi.do")
    fun search(@Field("keyword") keyword: String,
               @Field("currentPage") page: Int,
               @Field("countPerPage") countPerPage: Int,
               @Field("confmKey") confmKey: String = "YOUR_CONFM_KEY",
               @Field("resultType") resultType: String = "json"): Flowable<JusoAddress>
}
