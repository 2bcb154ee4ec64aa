/*
 * Fetches config vars as a one-item Flowable that fails with HttpException on a non-2xx status.
 */
package com.norlanor.norvovia.api

import com.norlanor.norvovia.models.ConfigVars
import io.reactivex.Flowable
import retrofit2.http.GET

interface ConfigVarsApi {
    @GET("/status/config_vars")
    fun getConfigVars(): Flowable<ConfigVars>
}
