/*
 * Declares the store endpoints: fetching one store, its categories, its paged products and a store
 * search. getStore and search return bare bodies, so an error status fails their streams. The
 * other two wrap the body in Response for the caller to check.
 */
package com.norlanor.norvovia.api

import com.norlanor.norvovia.models.ProductCategoryInStoreData
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.ProductsWithMetaResponse
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StoreApi {
    /**
     * Emits the Store body directly, or an HttpException on an error status.
     */
    @GET("/stores/{id}")
    fun getStore(@Path("id") id: Long): Flowable<Store>

    @GET("/stores/{id}/categories")
    fun getStoreCategories(@Path("id") id: Long, @Query("gender_id") genderId: String): Flowable<Response<JSendResponse<ProductCategoryInStoreData>>>

    /**
     * The category argument is sent under the query key "name". serializer is always sent and
     * defaults to "v1".
     */
    @GET("/api/v1/stores/{id}/products")
    fun getProducts(@Path("id") id: Long,
                    @Query("page[number]") pageNumber: Int,
                    @Query("page[size]") pageSize: Int,
                    @Query("name") category: String,
                    @Query("order") order: String,
                    @Query("gender_id") genderId: String,
                    @Query("serializer") serializer: String = "v1"
    ): Flowable<Response<JSendResponse<ProductsWithMetaResponse>>>

    /**
     * Each element of storeTags becomes its own store_tags[] parameter, and an empty array adds
     * none. query, new and storeGroup are omitted when null.
     */
    @GET("/stores/search")
    fun search(@Query("query") query: String? = null,
               @Query("is_new") new: Boolean? = null,
               @Query("store_group") storeGroup: String? = null,
               @Query("store_tags[]") storeTags: Array<String>,
               @Query("gender_id") genderId: String,
               @Query("page[number]") pageNumber: Int,
               @Query("page[size]") pageSize: Int
    ): Flowable<List<Store>>
}
