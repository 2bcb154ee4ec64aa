package com.norlanor.norvovia.api

import com.google.gson.n
import com.norlanor.norvovia.models.requests.PinBody
import com.norlanor.norvovia.models.requests.PublishUserTokenBody
import com.norlanor.norvovia.models.responses.CoordiResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.UserResponse
import f.b.f_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {
    @GET("/user")
    fun getUser(): f_2<Response<JSendResponse<UserResponse>>>

    /**
     * The response body is typed as a plain String, with no JSend wrapper.
     */
    @POST("/users/auth")
    fun publishUserToken(@Body body: PublishUserTokenBody): f_2<String>

    /**
     * Both paging values are nullable. Passing null leaves that parameter off the URL.
     */
    @GET("/users/coordi")
    fun getCoordi(@Query("page[number]") pageNumber: Int?, @Query("page[size]") pageSize: Int?): f_2<Response<JSendResponse<CoordiResponse>>>

    @PATCH("/user")
    fun updateUser(@Body body: n): f_2<Any>

    /**
     * The ResponseBody is returned undecoded, and the Response keeps the status for the caller to
     * check.
     */
    @POST("/users/stores")
    fun addUserStore(@Body body: n): f_2<Response<ResponseBody>>

    @DELETE("/users/stores/{id}")
    fun deleteUserStore(@Path("id") id: Long): f_2<Response<ResponseBody>>

    @POST("/users/products")
    fun addUserPin(@Body body: PinBody): f_2<Response<ResponseBody>>
}
