/*
 * Declares the userable endpoints for info, categories, recent and pinned products,
 * recommendations, review likes, stores and id-only lists. Every method wraps its body in
 * Response, so error statuses reach subscribers as items to check rather than as stream errors.
 * The only_ids calls all share IdsResponse. The bulk pin delete uses a path with no leading '/',
 * so it resolves against the base URL's path, unlike the '/'-prefixed paths.
 */
package com.norlanor.norvovia.api

import com.norlanor.norvovia.models.CreateReviewLike
import com.norlanor.norvovia.models.MyProductCategories
import com.norlanor.norvovia.models.OrderProductReviewsData
import com.norlanor.norvovia.models.RecommendProductsWithMetaResponse
import com.norlanor.norvovia.models.UserableInfo
import com.norlanor.norvovia.models.UserableInfoData
import com.norlanor.norvovia.models.requests.PinDeleteRequestBody
import com.norlanor.norvovia.models.responses.IdsResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.ProductsResponse
import com.norlanor.norvovia.models.responses.ProductsWithMetaResponse
import com.norlanor.norvovia.models.responses.ReviewLikeResponse
import com.norlanor.norvovia.models.responses.StoresWithMetaResponse
import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface UserableApi {
    /**
     * updateUserableInfo posts to the same /userable_info path and returns the same
     * UserableInfoData, so GET and POST results can be handled alike.
     */
    @GET("/userable_info")
    fun getUserableInfo(@Query("gender_id") genderId: String): Flowable<Response<JSendResponse<UserableInfoData>>>

    @POST("/userable_info")
    fun updateUserableInfo(@Body body: UserableInfo): Flowable<Response<JSendResponse<UserableInfoData>>>

    @GET("/api/v1/userables/products/only_categories")
    fun getMyProductCategories(): Flowable<Response<JSendResponse<MyProductCategories>>>

    @GET("/userables/products/recent")
    fun getRecentProducts(@Query("page[number]") pageNumber: Int, @Query("page[size]") pageSize: Int): Flowable<Response<JSendResponse<ProductsResponse>>>

    @GET("/userables/products/recommend_ranking_view")
    fun getRecommendRankingProducts(
            @Query("gender_id") genderId: String,
    ): Flowable<Response<JSendResponse<RecommendProductsWithMetaResponse>>>

    /**
     * Returns the same type as getRecommendRankingProducts, but the caller supplies the URL. An
     * absolute URL replaces the base URL, and a relative one resolves against it.
     */
    @GET
    fun getRecommendProductsByUrl(
            @Url url: String,
    ): Flowable<Response<JSendResponse<RecommendProductsWithMetaResponse>>>

    /**
     * Unlike the ranking call, this one also needs a productId to anchor the recommendations.
     */
    @GET("/userables/products/recommend_click_together_view")
    fun getRecommendClickTogetherProducts(
            @Query("gender_id") genderId: String,
            @Query("product_id") productId: Long
    ): Flowable<Response<JSendResponse<RecommendProductsWithMetaResponse>>>

    @GET("/userable_like/order_product_reviews")
    fun getReviewLikes(@Query("page[number]") pageNumber: Int, @Query("page[size]") pageSize: Int): Flowable<Response<JSendResponse<OrderProductReviewsData>>>

    /**
     * Creates a like and returns ReviewLikeResponse, the same type deleteReviewLike returns when a
     * like is removed.
     */
    @POST("/userable_like/order_product_reviews")
    fun createReviewLike(@Body body: CreateReviewLike): Flowable<Response<JSendResponse<ReviewLikeResponse>>>

    @DELETE("/userable_like/order_product_reviews/{id}")
    fun deleteReviewLike(@Path("id") id: Long?): Flowable<Response<JSendResponse<ReviewLikeResponse>>>

    @GET("/api/v1/userables/stores")
    fun getUserableStores(@Query("page[number]") pageNumber: Int, @Query("page[size]") pageSize: Int): Flowable<Response<JSendResponse<StoresWithMetaResponse>>>

    /**
     * getCoordiIds, getUserableStoreIds and getUserableProductIds all return IdsResponse, which
     * holds ids only, without full store or product bodies.
     */
    @GET("/api/v1/userables/coordi/only_ids")
    fun getCoordiIds(): Flowable<Response<JSendResponse<IdsResponse>>>

    @GET("/api/v1/userables/stores/only_ids")
    fun getUserableStoreIds(): Flowable<Response<JSendResponse<IdsResponse>>>

    @GET("/api/v1/userables/products/only_ids")
    fun getUserableProductIds(): Flowable<Response<JSendResponse<IdsResponse>>>

    /**
     * status and name default to null and are then dropped, so omitting them returns the
     * unfiltered paged list.
     */
    @GET("/api/v1/userables/products")
    fun getPinProducts(@Query("page[number]") pageNumber: Int,
                       @Query("page[size]") pageSize: Int,
                       @Query("status") status: String? = null,
                       @Query("name") name: String? = null
    ): Flowable<Response<JSendResponse<ProductsWithMetaResponse>>>

    // DELETE request that carries a body
    @HTTP(path = "api/v1/userables/products/bulk_destroy", method = "DELETE", hasBody = true)
    fun deleteUserablePins(@Body body: PinDeleteRequestBody): Flowable<Response<ResponseBody>>
}
