/*
 * Retrofit endpoints for discount coupons: listing coupons, issuing one, checking a coupon's
 * status, and fetching the products a coupon applies to. All calls return a Flowable of a Retrofit
 * Response wrapping a JSendResponse, so callers see the HTTP status and the JSend envelope
 * together. Listing endpoints are paged by page[number] and page[size]. Optional filters left null
 * do not appear in the request.
 */
package com.norlanor.norvovia.api

import com.norlanor.norvovia.models.requests.IssueCouponBody
import com.norlanor.norvovia.models.responses.CheckCouponStatusSuccessResponse
import com.norlanor.norvovia.models.responses.CouponSuccessResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.MyCouponOnlyOneSuccessResponse
import com.norlanor.norvovia.models.responses.ProductsWithMetaResponse
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface CouponApi {
    /**
     * Paged by page[number] and page[size]. Null sort and filter values are dropped from the URL.
     */
    @GET("/api/v1/discount_coupons/{id}/products")
    fun getProductsOfCoupon(
            @Path("id") id: Int,
            ////////////////////////////////
            // page
            ////////////////////////////////
            @Query("page[number]") pageNumber: Int,
            @Query("page[size]") pageSize: Int,
            ////////////////////////////////
            // sort and filter
            ////////////////////////////////
            @Query("order") order: String? = null,
            @Query("price[gte]") priceGte: String? = null,
            @Query("price[lte]") priceLte: String? = null,
            @Query("shipping") shipping: String? = null,
            @Query("store_group_id") storeGroupId: String? = null,
            @Query("only_like_stores") onlyLikeStores: Boolean? = null
    ): Flowable<Response<JSendResponse<ProductsWithMetaResponse>>>

    /**
     * Takes the coupon id in the path and has no paging parameters, unlike the full product list
     * above.
     */
    @GET("/api/v1/discount_coupons/{id}/md_pick")
    fun getCouponMdPick(@Path("id") id: Int)
            : Flowable<Response<JSendResponse<ProductsWithMetaResponse>>>

    @GET
    fun checkCouponStatus(@Url url: String)
            : Flowable<Response<JSendResponse<CheckCouponStatusSuccessResponse>>>

    /**
     * A null productId or onlyIssuable is left out of the query, which lists coupons without that
     * filter.
     */
    @GET("/discount_coupons")
    fun getDiscountCoupons(
            @Query("product_id") productId: Long? = null,
            // 이하 페이지네이션
            @Query("page[number]") pageNumber: Int,
            @Query("page[size]") pageSize: Int,
            @Query("issuable") onlyIssuable: Boolean? = null): // 발행 할 수 있는(issueable) coupon 만
            Flowable<Response<JSendResponse<CouponSuccessResponse>>>

    /**
     * The coupon to issue is described by the JSON body. The response carries the single resulting
     * coupon.
     */
    @POST("/discount_coupons/issue")
    fun issueCoupon(@Body body: IssueCouponBody)
            : Flowable<Response<JSendResponse<MyCouponOnlyOneSuccessResponse>>>
}
