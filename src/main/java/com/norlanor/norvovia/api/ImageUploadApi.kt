/*
 * Retrofit endpoint that uploads an image as a multipart form and returns the upload result inside
 * a JSend envelope.
 */
package com.norlanor.norvovia.api

import com.norlanor.norvovia.models.responses.ImageUploadResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.PartMap
import retrofit2.http.POST

interface ImageUploadApi {
    @Multipart
    @POST("/common/upload")
    fun uploadImage(@PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>)
            : Flowable<Response<JSendResponse<ImageUploadResponse>>>
}
