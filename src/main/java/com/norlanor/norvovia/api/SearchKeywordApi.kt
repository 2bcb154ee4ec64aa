/*
 * Fetches search keywords filtered by gender, returning the Retrofit Response so the caller checks
 * the status.
 */
package com.norlanor.norvovia.api

import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.KeywordsResponse
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchKeywordApi {
    /**
     * keyword_type is always sent and defaults to "product" when omitted.
     */
    @GET("/api/v1/search/keywords")
    fun keywords(
            @Query("keyword_type") keywordType: String = "product",
            @Query("gender_id") genderId: String
    ): Flowable<Response<JSendResponse<KeywordsResponse>>>
}
