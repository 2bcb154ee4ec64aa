/*
 * Declares the Retrofit endpoints for products, their reviews and questions, daily lists, search,
 * categories and order points. Retrofit builds the implementation, and each call returns a cold
 * Flowable that sends the request when subscribed. Most methods wrap the body in
 * Response<JSendResponse<…>>, so a non-2xx status still arrives as an item that callers must
 * check. The three that return a bare model type fail the stream with an HttpException instead.
 * Any query argument that is null is left out of the URL.
 */
package com.norlanor.norvovia.api

import com.norlanor.norvovia.models.OrderProductReviewData
import com.norlanor.norvovia.models.OrderProductReviewsData
import com.norlanor.norvovia.models.OrderProductReviewsSummariesData
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.ProductCategoriesData
import com.norlanor.norvovia.models.ProductMainCategoriesData
import com.norlanor.norvovia.models.ProductsOrderPointsByLevel
import com.norlanor.norvovia.models.ProductsOrderPointsRange
import com.norlanor.norvovia.models.responses.BasePhotoReviewsResponse
import com.norlanor.norvovia.models.responses.IdsResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.PartnerProductWithResponse
import com.norlanor.norvovia.models.responses.ProductQuestionsResponse
import com.norlanor.norvovia.models.responses.ProductsResponse
import com.norlanor.norvovia.models.responses.ProductsWithMetaResponse
import com.norlanor.norvovia.models.responses.SaleRankingProductsWithMetaResponse
import com.norlanor.norvovia.models.responses.SpecialPriceProductsWithMetaResponse
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.ArrayList

interface ProductApi {

    /**
     * Puts a numeric id into {id}. getProductReviewsSummariesByKey calls the same URL with a
     * string key instead.
     */
    @GET("/products/{id}/reviews_summaries")
    fun getProductReviewsSummaries(@Path("id") id: Long): Flowable<Response<JSendResponse<OrderProductReviewsSummariesData>>>

    /**
     * Same endpoint as getProductReviewsSummaries. The string is path-encoded before it fills
     * {id}, so a '/' in the key is escaped rather than adding a segment.
     */
    @GET("/products/{id}/reviews_summaries")
    fun getProductReviewsSummariesByKey(@Path("id") key: String): Flowable<Response<JSendResponse<OrderProductReviewsSummariesData>>>

    /**
     * Returns the same OrderProductReviewsData shape as getExternalProductReviews and
     * UserableApi.getReviewLikes, so one parser can handle all three.
     */
    @GET("/products/{product_id}/order_product_reviews")
    fun getOrderProductReviews(@Path("product_id") productId: Long,
                               @Query("page[number]") pageNumber: Int,
                               @Query("page[size]") pageSize: Int,
                               @Query("sort") sort: String
    ): Flowable<Response<JSendResponse<OrderProductReviewsData>>>

    @GET("/order_product_reviews/{review_id}")
    fun getOrderProductReview(@Path("review_id") reviewId: Long): Flowable<Response<JSendResponse<OrderProductReviewData>>>

    /**
     * Uses the same paging, sort and result type as getOrderProductReviews. source defaults to
     * null, which drops it from the query.
     */
    @GET("/products/{product_id}/crema_product_reviews")
    fun getExternalProductReviews(@Path("product_id") productId: Long,
                                  @Query("page[number]") pageNumber: Int,
                                  @Query("page[size]") pageSize: Int,
                                  @Query("sort") sort: String,
                                  @Query("source") source: String? = null
    ): Flowable<Response<JSendResponse<OrderProductReviewsData>>>

    @GET("/products/{product_id}/matching_products")
    fun getMatchingProducts(@Path("product_id") id: Long): Flowable<Response<JSendResponse<ProductsResponse>>>

    /**
     * Returns the list body directly, so an error status fails the stream. The default of 6 for
     * per_page applies only when a Kotlin caller omits limit.
     */
    @GET("/products/{product_id}/search_similar")
    fun getSimilarProducts(@Path("product_id") productId: Long,
                           @Query("gender_id") genderId: String,
                           @Query("per_page") limit: Int = 6
    ): Flowable<ArrayList<Product>>

    /**
     * name and productId default to null and are then omitted, so a call with neither filters only
     * by gender, sort and page. page[size] defaults to 30.
     */
    @GET("/base_photo_reviews/search")
    fun getBasePhotoReviewsSearchData(@Query("name") name: String? = null,
                                      @Query("product_id") productId: Long? = null,
                                      @Query("gender_id") genderId: String,
                                      @Query("sort") sort: String,
                                      @Query("page[number]") pageNumber: Int,
                                      @Query("page[size]") pageSize: Int = 30
    ): Flowable<Response<JSendResponse<BasePhotoReviewsResponse>>>

    /**
     * Unlike the other fixed paths here, this one has no leading '/', so it resolves against the
     * base URL's path. With a base ending in /v2/ it becomes /v2/api/v1/product_questions, while
     * '/'-prefixed paths always start at the host root.
     */
    @GET("api/v1/product_questions")
    fun getProductQuestions(@Query("product_id") productId: Long,
                            @Query("page[number]") pageNumber: Int,
                            @Query("page[size]") pageSize: Int,
                            @Query("visible") visible: Boolean
    ): Flowable<Response<JSendResponse<ProductQuestionsResponse>>>

    @GET("/api/v1/products/today_pin")
    fun getTodayPinProducts(@Query("gender_id") genderId: String,
                            @Query("page[number]") pageNumber: Int,
                            @Query("page[size]") pageSize: Int
    ): Flowable<Response<JSendResponse<ProductsWithMetaResponse>>>

    @GET("/api/v1/products/today_special_price")
    fun getTodaySpecialPriceProducts(@Query("gender_id") genderId: String,
                                     @Query("page[number]") pageNumber: Int,
                                     @Query("page[size]") pageSize: Int
    ): Flowable<Response<JSendResponse<SpecialPriceProductsWithMetaResponse>>>

    @GET("/api/v1/products/sale_rank")
    fun getSaleRankingProducts(@Query("gender_id") genderId: String,
                                     @Query("page[number]") pageNumber: Int,
                                     @Query("page[size]") pageSize: Int
    ): Flowable<Response<JSendResponse<SaleRankingProductsWithMetaResponse>>>

    /**
     * onlyLikeStores defaults to false rather than null, so only_like_stores=false is sent unless
     * a caller passes null explicitly. The other optional filters default to null and are dropped.
     */
    @GET("/api/v1/products/today_new")
    fun todayNew(@Query("gender_id") genderId: String,
                 @Query("page[number]") pageNumber: Int,
                 @Query("page[size]") pageSize: Int,
                 @Query("name") name: String? = null,
                 @Query("shipping") shipping: String? = null,
                 @Query("store_group_id") storeGroupId: String? = null,
                 @Query("price[gte]") priceGte: String? = null,
                 @Query("price[lte]") priceLte: String? = null,
                 @Query("order") order: String? = null,
                 @Query("only_like_stores") onlyLikeStores: Boolean? = false

    ): Flowable<Response<JSendResponse<ProductsWithMetaResponse>>>

    /**
     * Takes the same filters as todayNew but has no defaults, so a Kotlin caller must supply every
     * argument. Nulls are still omitted from the query.
     */
    @GET("/api/v1/products/today_rising")
    fun getTodayRisingProducts(@Query("gender_id") genderId: String,
                               @Query("page[number]") pageNumber: Int,
                               @Query("page[size]") pageSize: Int,
                               @Query("name") name: String?,
                               @Query("shipping") shipping: String?,
                               @Query("store_group_id") storeGroupId: String?,
                               @Query("price[gte]") priceGte: String?,
                               @Query("price[lte]") priceLte: String?,
                               @Query("order") order: String?,
                               @Query("only_like_stores") onlyLikeStores: Boolean?

    ): Flowable<Response<JSendResponse<ProductsWithMetaResponse>>>

    /**
     * Calls the same today_rising URL as getTodayRisingProducts but sends only gender, paging and
     * a required order.
     */
    @GET("/api/v1/products/today_rising")
    fun getTodayRisingProductsSorted(@Query("gender_id") genderId: String,
                                     @Query("page[number]") pageNumber: Int,
                                     @Query("page[size]") pageSize: Int,
                                     @Query("order") order: String
    ): Flowable<Response<JSendResponse<ProductsWithMetaResponse>>>

    /**
     * pageNumber and genderId have no default but sit among defaulted parameters, so callers pass
     * them by name. For example, search(pageNumber = 1, genderId = g) sends page[size]=25,
     * page[number]=1, only_like_stores=false and gender_id=g.
     */
    @GET("/api/v1/products/search")
    fun search(@Query("name") name: String? = null,
               @Query("page[size]") pageSize: Int = 25,
               @Query("page[number]") pageNumber: Int,
               @Query("order") order: String? = null,
               @Query("price[gte]") priceGte: String? = null,
               @Query("price[lte]") priceLte: String? = null,
               @Query("only_like_stores") onlyLikeStores: Boolean? = false,
               @Query("store_group_id") storeGroupId: String? = null,
               @Query("gender_id") genderId: String,
               @Query("context_source") contextSource: String? = null,
               @Query("shipping") shipping: String? = null

    ): Flowable<Response<JSendResponse<ProductsWithMetaResponse>>>

    @GET("/api/v1/products/{product_id}")
    fun getPartnerProduct(@Path("product_id") productId: Long
    ): Flowable<Response<JSendResponse<PartnerProductWithResponse>>>

    @GET("/api/v1/products/ids")
    fun getProductIds(@Query("type") type: String): Flowable<Response<JSendResponse<IdsResponse>>>

    @GET("/product_combination_categories")
    fun getProductCombinationCategories(@Query("product_main_category_name") categoryName: String,
                                        @Query("gender_id") genderId: String
    ): Flowable<Response<JSendResponse<ProductCategoriesData>>>

    @GET("/product_main_categories")
    fun getProductMainCategories(@Query("type") type: String,
                                 @Query("gender_id") genderId: String
    ): Flowable<Response<JSendResponse<ProductMainCategoriesData>>>

    @GET
    fun getProductsOrderPointsByLevel(@Url url: String): Flowable<ProductsOrderPointsByLevel>

    /**
     * Handles the URL and errors the same way as getProductsOrderPointsByLevel.
     */
    @GET
    fun getProductsOrderPointsRange(@Url url: String): Flowable<ProductsOrderPointsRange>
}
