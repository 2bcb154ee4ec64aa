/*
 * Declares one Retrofit POST that converts a notification by its id and parses the reply as Any.
 */
package com.norlanor.norvovia.api

import io.reactivex.Flowable

import retrofit2.http.POST
import retrofit2.http.Path

interface NotificationApi {

    @POST("/v1/notifications/{notificationId}/convert")
    fun convertNotification(@Path("notificationId") id: String): Flowable<Any>
}
