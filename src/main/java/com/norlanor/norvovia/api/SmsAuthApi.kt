/*
 * Declares the SMS verification endpoints: one POST requests a code, one POST verifies a submitted
 * code, and a GET looks up an email by phone number. The two POSTs share one response shape. Every
 * call yields a Response, so error statuses arrive as items to inspect.
 */
package com.norlanor.norvovia.api

import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta
import com.norlanor.norvovia.models.requests.RequestVerificationCodeBody
import com.norlanor.norvovia.models.requests.VerifyCodeBody
import com.norlanor.norvovia.models.responses.FindEmailResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SmsAuthApi {
    @POST("/api/v1/sms_auth")
    fun requestVerificationCode(@Body body: RequestVerificationCodeBody): Flowable<Response<JSendResponse<JSendData<Meta>>>>

    @POST("/api/v1/sms_auth/verify")
    fun verifySmsCode(@Body body: VerifyCodeBody): Flowable<Response<JSendResponse<JSendData<Meta>>>>

    /**
     * Both the phone number and the verification code go into the query string, so they appear in
     * the request URL.
     */
    @GET("/api/v1/sms_auth/find_email")
    fun findEmailByPhone(@Query("phone_number") phone: String, @Query("verification_code") verificationCode: String): Flowable<Response<JSendResponse<FindEmailResponse>>>
}
