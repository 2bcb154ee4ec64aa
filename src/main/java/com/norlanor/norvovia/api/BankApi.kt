/*
 * Declares Retrofit endpoints that list bank names and validate a bank account. Each one wraps the
 * JSend payload in Response, so callers can see the HTTP status.
 */
package com.norlanor.norvovia.api

import com.norlanor.norvovia.models.AcntCert
import com.norlanor.norvovia.models.responses.BankNamesResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.ValidBankAccountResponse

import io.reactivex.Flowable

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface BankApi {

    @GET("/api/v1/pay/bank_names")
    fun getBankNames(): Flowable<Response<JSendResponse<BankNamesResponse>>>

    /**
     * With no leading slash, this path is appended to the base URL's path instead of starting from
     * the host root as the path above does.
     */
    @POST("pay/validate_bank_account")
    fun validateBankAccount(@Body body: AcntCert): Flowable<Response<JSendResponse<ValidBankAccountResponse>>>

}
