/*
 * Retrofit endpoint that fetches event banners for a gender and position, paged and wrapped in a
 * JSend envelope.
 */
package com.norlanor.norvovia.api

import com.norlanor.norvovia.models.responses.EventBannerSuccessResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface EventBannerApi {
    /**
     * storeGroupId defaults to "default", so a store_group_id parameter is always sent even when
     * callers omit it.
     */
    @GET("/event_banners")
    fun getEventBanners(@Query("gender_id") genderId :String,
                        @Query("store_group_id") storeGroupId: String = "default",
                        // 이하 페이지네이션
                        @Query("page[number]") pageNumber: Int,
                        @Query("page[size]") pageSize: Int,
                        @Query("position") position: String
    ): Flowable<Response<JSendResponse<EventBannerSuccessResponse>>>
}
