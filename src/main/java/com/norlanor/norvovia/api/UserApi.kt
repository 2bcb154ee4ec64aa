/*
 * Declares the user endpoints for reading and patching the user, publishing a token, coordi
 * paging, adding or removing a store and adding a pin. The store and pin calls return the raw
 * ResponseBody inside Response, so callers judge success from the status alone.
 */
package com.norlanor.norvovia.api

import com.google.gson.JsonObject
import com.norlanor.norvovia.models.requests.PinBody
import com.norlanor.norvovia.models.requests.PublishUserTokenBody
import com.norlanor.norvovia.models.responses.CoordiResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.UserResponse
import io.reactivex.Flowable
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
    fun getUser(): Flowable<Response<JSendResponse<UserResponse>>>

    @POST("/users/auth")
    fun publishUserToken(@Body body: PublishUserTokenBody): Flowable<String>

    /**
     * Both page parameters are nullable. Passing null omits them, leaving paging to the server.
     */
    @GET("/users/coordi")
    fun getCoordi(@Query("page[number]") pageNumber: Int?, @Query("page[size]") pageSize: Int?): Flowable<Response<JSendResponse<CoordiResponse>>>

    @PATCH("/user")
    fun updateUser(@Body body: JsonObject): Flowable<Any>

    /**
     * The body is a free-form JsonObject, so the request's fields are not checked at compile time.
     */
    @POST("/users/stores")
    fun addUserStore(@Body body: JsonObject): Flowable<Response<ResponseBody>>

    @DELETE("/users/stores/{id}")
    fun deleteUserStore(@Path("id") id: Long): Flowable<Response<ResponseBody>>

    @POST("/users/products")
    fun addUserPin(@Body body: PinBody): Flowable<Response<ResponseBody>>
}
