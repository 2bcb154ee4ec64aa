/*
 * Declares one paged Retrofit call for notices. isPopUp is always sent as is_popup, and the JSend
 * payload stays wrapped in Response so callers can see the status.
 */
package com.norlanor.norvovia.api

import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.NoticesResponse

import io.reactivex.Flowable

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface NoticeApi {

    @GET("/api/v1/notice_for_userables")
    fun getNotices(
            @Query("page[number]") page: Int,
            @Query("page[size]") size: Int,
            @Query("is_popup") isPopUp: Boolean
    ): Flowable<Response<JSendResponse<NoticesResponse>>>

}
