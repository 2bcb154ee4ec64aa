/*
 * Posts social account link data and returns the Retrofit Response, so callers inspect the status
 * and JSend body themselves for success or failure.
 */
package com.norlanor.norvovia.api

import com.norlanor.norvovia.models.requests.SocialAccountsBody
import com.norlanor.norvovia.models.responses.AuthSocialAccountsV2SuccessResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SocialAccountsApi {
    @POST("/api/v1/social_accounts")
    fun linkSocialAccounts(@Body body: SocialAccountsBody): Flowable<Response<JSendResponse<AuthSocialAccountsV2SuccessResponse>>>
}
