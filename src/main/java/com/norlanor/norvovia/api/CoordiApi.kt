/*
 * Retrofit endpoints for liking, unliking, searching and loading coordi entries. Each call returns
 * a Flowable of a Retrofit Response, so callers can check the HTTP status before reading the body.
 * The search and detail calls unwrap their payload from a JSendResponse envelope.
 */
package com.norlanor.norvovia.api

import com.norlanor.norvovia.models.requests.LikeCoordiBody
import com.norlanor.norvovia.models.responses.CoordiDetailsResponse
import com.norlanor.norvovia.models.responses.CoordiSearchResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface CoordiApi {
    @POST("/users/coordi") fun likeCoordi(@Body body: LikeCoordiBody): Flowable<Response<ResponseBody>>

    /**
     * The id goes into the path, so unliking needs only the coordi id and sends no body.
     */
    @DELETE("/users/coordi/{coordi_id}") fun unlikeCoordi(@Path("coordi_id") coordiId: Long): Flowable<Response<ResponseBody>>

    /**
     * Each keyword in the list becomes a repeated search_keywords[] query parameter. Retrofit
     * leaves out null optional values, while genderId and the page pair are always sent.
     */
    @GET("/api/v1/coordi/search") fun getCoordi(
            @Query("search_keywords[]") keywords: List<String>? = null,
            @Query("order") order: String? = null,
            @Query("keywords_combine_option") keywordsCombineOption: String? = null,
            @Query("gender_id") genderId: String,
            // 이하 페이지네이션
            @Query("page[number]") pageNumber: Int,
            @Query("page[size]") pageSize: Int
    ): Flowable<Response<JSendResponse<CoordiSearchResponse>>>

    @GET("/api/v1/coordi/{id}") fun getCoordiDetails(@Path("id") id: Long): Flowable<Response<JSendResponse<CoordiDetailsResponse>>>
}
