/*
 * Declares the Retrofit endpoints for member calls: orders and order products, claims, reviews,
 * cart, shipping addresses, refund accounts, coupons, points, questions, special-price topics,
 * private sales, pay methods and social-account links. Each method returns a Flowable that makes
 * one HTTP call per subscription. Methods typed as Response<JSendResponse<…>> hand the status and
 * error body to the caller. Methods typed as a bare model, ResponseBody or Any report a non-2xx
 * reply as a stream error. Paths come in three forms: root-absolute with /api/v1, root-absolute
 * without it, and relative paths resolved against the base URL.
 */
package com.norlanor.norvovia.api

import com.norlanor.norvovia.models.CreateOrderProductReviewsBody
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.models.Meta
import com.norlanor.norvovia.models.Order
import com.norlanor.norvovia.models.OrderPointsDetail
import com.norlanor.norvovia.models.OrderPointsHistory
import com.norlanor.norvovia.models.OrderPointsSimple
import com.norlanor.norvovia.models.OrderPointsValid
import com.norlanor.norvovia.models.OrderProductContactsBadge
import com.norlanor.norvovia.models.OrderProductReviewsData
import com.norlanor.norvovia.models.PayResult
import com.norlanor.norvovia.models.PrepareOptions
import com.norlanor.norvovia.models.ProductQuestionBadge
import com.norlanor.norvovia.models.RefundAccount
import com.norlanor.norvovia.models.ShippingInfos
import com.norlanor.norvovia.models.TypeOf
import com.norlanor.norvovia.models.cart_event.PreparedOrderInfo
import com.norlanor.norvovia.models.requests.LoginBody
import com.norlanor.norvovia.models.requests.OptionIdsBody
import com.norlanor.norvovia.models.requests.OrderQuestionBody
import com.norlanor.norvovia.models.requests.OrderStatusBody
import com.norlanor.norvovia.models.requests.PasswordBody
import com.norlanor.norvovia.models.requests.SignUpBody
import com.norlanor.norvovia.models.requests.SocialAccountsBody
import com.norlanor.norvovia.models.requests.SubscribeSpecialPriceBody
import com.norlanor.norvovia.models.requests.UpdateMemberBody
import com.norlanor.norvovia.models.requests.WriteProductQuestionBody
import com.norlanor.norvovia.models.responses.AuthSocialAccountsSuccessResponse
import com.norlanor.norvovia.models.responses.CalculateDiscountPriceCouponSuccessResponse
import com.norlanor.norvovia.models.responses.CartsWithMetaResponse
import com.norlanor.norvovia.models.responses.IamportResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.MemberResponse
import com.norlanor.norvovia.models.responses.MyCouponSuccessResponse
import com.norlanor.norvovia.models.responses.OrderProductResponse
import com.norlanor.norvovia.models.responses.OrderProductsResponse
import com.norlanor.norvovia.models.responses.OrderQuestionResponse
import com.norlanor.norvovia.models.responses.OrderSummaryResponse
import com.norlanor.norvovia.models.responses.PayMethodsResponse
import com.norlanor.norvovia.models.responses.PossibleCouponSuccessResponse
import com.norlanor.norvovia.models.responses.PrivateSaleResponse
import com.norlanor.norvovia.models.responses.ProductQuestionsResponse
import com.norlanor.norvovia.models.responses.RefundAccountResponse
import com.norlanor.norvovia.models.responses.ShippingInfosResponse
import com.norlanor.norvovia.models.responses.ShippingInfosUpdateResponse
import com.norlanor.norvovia.models.responses.SubscribeSpecialPriceResponse
import com.norlanor.norvovia.models.responses.UpdateMemberResponse
import com.norlanor.norvovia.models.responses.WithdrawsResponse

import io.reactivex.Flowable

import okhttp3.ResponseBody

import java.util.ArrayList

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface MemberApi {

    /**
     * Posts the chosen option ids to create an order and parses the reply as IamportResponse.
     * addToCart sends the same OptionIdsBody type, so both calls share one request shape.
     */
    @POST("/api/v1/members/orders")
    fun createOrder(@Body body: OptionIdsBody): Flowable<Response<JSendResponse<IamportResponse>>>

    /**
     * Returns a bare Order, so a non-2xx status arrives as an error in the stream. orderNum is
     * URL-encoded into the path segment.
     */
    @GET("/members/orders/{order_num}")
    fun getOrder(@Path("order_num") orderNum: String): Flowable<Order>

    /**
     * This is a relative path, so it resolves against the base URL's path and not the host root.
     */
    @GET("members/order_products/claim_prepare")
    fun getClaimPrepare(): Flowable<Response<JSendResponse<JSendData<Meta>>>>

    /**
     * page and pageSize are required, and every other filter defaults to null. Retrofit drops a
     * query parameter whose value is null, so a call with only the two page numbers sends only
     * page[number] and page[size]. startDate and endDate go out as plain strings under the
     * created_at[gte] and created_at[lte] keys.
     */
    @GET("/api/v1/members/order_products")
    fun getOrderProducts(
            @Query("page[number]") page: Int,
            @Query("page[size]") pageSize: Int,
            @Query("created_at[gte]") startDate: String? = null,
            @Query("created_at[lte]") endDate: String? = null,
            @Query("filter_group") filterGroup: String? = null,
            @Query("order") order: String? = null,
            @Query("filter") filter: String? = null,
            @Query("order_order_num") orderOrderNum: String? = null
    ): Flowable<Response<JSendResponse<OrderProductsResponse>>>

    @GET("/members/order_product_reviews")
    fun getOrderProductReviews(
            @Query("page[number]") page: Int,
            @Query("page[size]") pageSize: Int
    ): Flowable<Response<JSendResponse<OrderProductReviewsData>>>

    /**
     * Addresses the same resource as getOrderProducts, but fetches one item named by its order
     * number in the path.
     */
    @GET("/api/v1/members/order_products/{order_num}")
    fun getOrderProduct(
            @Path("order_num") orderNum: String
    ): Flowable<Response<JSendResponse<OrderProductResponse>>>

    /**
     * Sends PrepareOptions as the JSON body and reads PreparedOrderInfo back inside the JSend
     * envelope.
     */
    @POST("/members/orders/prepare")
    fun prepareOrder(
            @Body options: PrepareOptions
    ): Flowable<Response<JSendResponse<PreparedOrderInfo>>>

    /**
     * Returns the raw ResponseBody without parsing it, so callers read or ignore its content
     * themselves.
     */
    @PUT("/members/order_products/{order_num}")
    fun updateOrderProductStatus(
            @Path("order_num") orderNum: String,
            @Body body: OrderStatusBody
    ): Flowable<ResponseBody>

    /**
     * Sends no request body; the withdrawal is identified only by the path.
     */
    @POST("/members/auth/withdraws")
    fun withdraw(): Flowable<Response<JSendResponse<WithdrawsResponse>>>

    @GET("/members/orders/{order_num}/detail")
    fun getPayResult(@Path("order_num") orderNum: String): Flowable<Response<JSendResponse<PayResult>>>

    /**
     * Uses the singular /member path, the same one that updateMember patches.
     */
    @GET("/member")
    fun getMember(): Flowable<Member>

    // /members/auth
    @POST("/members/auth/sign_in")
    fun signIn(@Body body: LoginBody): Flowable<Member>

    /**
     * Both signIn and signUp return a bare Member, so a rejected login or sign-up surfaces as a
     * stream error and not as a Response with a status.
     */
    @POST("/members/auth")
    fun signUp(@Body body: SignUpBody): Flowable<Member>

    /**
     * Sends a partial update via PATCH to the same /member path that getMember reads.
     */
    @PATCH("/member")
    fun updateMember(
            @Body updateMemberBody: UpdateMemberBody
    ): Flowable<Response<JSendResponse<UpdateMemberResponse>>>

    @PATCH("/members/change_password")
    fun changePassword(@Body body: PasswordBody): Flowable<Response<JSendResponse<MemberResponse>>>

    /**
     * Both the delete and the put return Flowable<Any>, which leaves the parsed shape of the reply
     * to the converter.
     */
    @DELETE("/members/refund_accounts")
    fun deleteRefundAccount(): Flowable<Any>

    @PUT("/members/refund_accounts")
    fun updateRefundAccount(@Body body: RefundAccount): Flowable<Any>

    //Cart
    @DELETE("/members/carts/{id}")
    fun deleteCartItem(@Path("id") id: Int): Flowable<ResponseBody>

    // Order QnA
    @POST("/members/order_product_contacts")
    fun createOrderQuestion(@Body body: OrderQuestionBody): Flowable<ResponseBody>

    @GET("/members/order_product_contacts/new")
    fun getOrderQuestionType(): Flowable<TypeOf>

    @GET("/api/v1/members/order_product_contacts")
    fun getOrderQuestions(
            @Query("page[number]") page: Int,
            @Query("page[size]") pageSize: Int
    ): Flowable<Response<JSendResponse<OrderQuestionResponse>>>

    /**
     * Both date bounds are optional, and a null bound is dropped from the query. Calling with no
     * arguments therefore requests the summary without any created_at range.
     */
    @GET("/api/v1/members/order_products/summary")
    fun getOrderSummary(
            @Query("created_at[gte]") startDate: String? = null,
            @Query("created_at[lte]") endDate: String? = null
    ): Flowable<Response<JSendResponse<OrderSummaryResponse>>>

    @GET("/api/v1/members/carts")
    fun getCartsWithMeta(
            @Query("page[number]") page: Int,
            @Query("page[size]") pageSize: Int
    ): Flowable<Response<JSendResponse<CartsWithMetaResponse>>>

    /**
     * Shares the OptionIdsBody type with createOrder.
     */
    @POST("/members/carts")
    fun addToCart(@Body optionIds: OptionIdsBody): Flowable<ResponseBody>

    @GET("/members/refund_accounts")
    fun getRefundAccount(): Flowable<Response<JSendResponse<RefundAccountResponse>>>

    /**
     * Takes a raw Gson JsonObject, so the caller picks the field names. No typed model fixes the
     * shape of this body.
     */
    @POST("/members/auth/password")
    fun resetPassword(@Body body: com.google.gson.JsonObject): Flowable<ResponseBody>

    @GET("/members/badges/order_product_contacts")
    fun getOrderProductContactsBadge(): Flowable<OrderProductContactsBadge>

    @GET("/members/issued_discount_coupons")
    fun getIssuedCoupons(
            @Query("page[number]") page: Int,
            @Query("page[size]") pageSize: Int
    ): Flowable<Response<JSendResponse<MyCouponSuccessResponse>>>

    @GET("/members/order_points/detail")
    fun getOrderPointsDetail(): Flowable<OrderPointsDetail>

    @GET("/members/order_points/simple")
    fun getOrderPointsSimple(): Flowable<OrderPointsSimple>

    /**
     * Pages with a single page parameter instead of the page[number]/page[size] pair, and the
     * reply is a bare list.
     */
    @GET("/members/order_points")
    fun getOrderPointsHistory(@Query("page") page: Int): Flowable<ArrayList<OrderPointsHistory>>

    @GET
    fun getPossibleCoupons(
            @Url url: String
    ): Flowable<Response<JSendResponse<PossibleCouponSuccessResponse>>>

    @GET
    fun getOrderPointsValid(@Url url: String): Flowable<OrderPointsValid>

    @GET
    fun getCalculatedDiscountPrice(
            @Url url: String
    ): Flowable<Response<JSendResponse<CalculateDiscountPriceCouponSuccessResponse>>>

    /**
     * The shipping-info paths here are relative. Each is appended to the base URL's path, so these
     * requests pick up whatever prefix the base URL carries.
     */
    @DELETE("api/v1/members/shipping_infos/{shippingInfoId}")
    fun deleteShippingInfo(
            @Path("shippingInfoId") shippingInfoId: Int
    ): Flowable<ResponseBody>

    @GET("api/v1/members/shipping_infos")
    fun getShippingInfos(): Flowable<Response<JSendResponse<ShippingInfosResponse>>>

    /**
     * Create, update and save-latest all send a ShippingInfos body and read back
     * ShippingInfosUpdateResponse.
     */
    @POST("api/v1/members/shipping_infos")
    fun createShippingInfo(
            @Body shippingInfo: ShippingInfos
    ): Flowable<Response<JSendResponse<ShippingInfosUpdateResponse>>>

    @PUT("api/v1/members/shipping_infos/{shippingInfoId}")
    fun updateShippingInfo(
            @Path("shippingInfoId") shippingInfoId: Int,
            @Body shippingInfo: ShippingInfos
    ): Flowable<Response<JSendResponse<ShippingInfosUpdateResponse>>>

    /**
     * Posts to the latest sub-resource instead of to a numbered shipping-info id.
     */
    @POST("api/v1/members/shipping_infos/latest")
    fun saveLatestShippingInfo(@Body shippingInfo: ShippingInfos): Flowable<Response<JSendResponse<ShippingInfosUpdateResponse>>>

    @POST("api/v1/members/product_questions")
    fun createProductQuestion(@Body body: WriteProductQuestionBody): Flowable<ResponseBody>

    /**
     * Here size is sent as page[size].
     */
    @GET("api/v1/members/product_questions")
    fun getProductQuestions(
        @Query("page[number]") page: Int,
        @Query("page[size]") size: Int
    ): Flowable<Response<JSendResponse<ProductQuestionsResponse>>>

    /**
     * The reply is parsed with the same CreateOrderProductReviewsBody class that is used for the
     * request body.
     */
    @POST("/api/v1/members/order_products/{order_product_order_num}/order_product_reviews")
    fun createOrderProductReview(
        @Path("order_product_order_num") num: String,
        @Body body: CreateOrderProductReviewsBody
    ): Flowable<Response<JSendResponse<CreateOrderProductReviewsBody>>>

    /**
     * Takes two path values: the order number and the review id, which is a Long.
     */
    @PUT("/api/v1/members/order_products/{order_product_order_num}/order_product_reviews/{id}")
    fun updateOrderProductReview(
        @Path("order_product_order_num") num: String,
        @Path("id") id: Long,
        @Body body: CreateOrderProductReviewsBody
    ): Flowable<Response<JSendResponse<CreateOrderProductReviewsBody>>>

    /**
     * The gender string is sent as the gender_id query parameter.
     */
    @GET("/api/v1/members/today_special_price_notification_topics")
    fun getSpecialPriceNotificationTopics(
        @Query("gender_id") gender: String
    ): Flowable<Response<JSendResponse<SubscribeSpecialPriceResponse>>>

    /**
     * Sends the subscription state and parses the reply with the same SubscribeSpecialPriceBody
     * type.
     */
    @PUT("/api/v1/members/today_special_price_notification_topics")
    fun updateSpecialPriceNotification(
        @Body body: SubscribeSpecialPriceBody
    ): Flowable<Response<JSendResponse<SubscribeSpecialPriceBody>>>

    @GET("api/v1/members/product_questions/badge")
    fun getProductQuestionBadge(): Flowable<Response<JSendResponse<ProductQuestionBadge>>>

    /**
     * resetCache is a non-null Boolean, so it is always sent as true or false.
     */
    @GET("api/v1/members/private_sales")
    fun getPrivateSales(
            @Query("gender_id") gender: String,
            @Query("reset_cache") resetCache: Boolean
    ): Flowable<Response<JSendResponse<PrivateSaleResponse>>>

    /**
     * A POST with no body that marks the given question as read.
     */
    @POST("api/v1/members/product_questions/{id}/read")
    fun markProductQuestionRead(@Path("id") id: Int): Flowable<ResponseBody>

    @GET("/api/v1/pay/methods")
    fun getPayMethods(): Flowable<Response<JSendResponse<PayMethodsResponse>>>

    /**
     * Linking posts the accounts; unlinking below uses the same path and body type with DELETE.
     */
    @POST("/members/social_accounts")
    fun linkSocialAccounts(@Body body: SocialAccountsBody): Flowable<Response<JSendResponse<AuthSocialAccountsSuccessResponse>>>

    @HTTP(method = "DELETE", path = "/members/social_accounts", hasBody = true)
    fun unlinkSocialAccounts(@Body body: SocialAccountsBody): Flowable<Response<JSendResponse<AuthSocialAccountsSuccessResponse>>>
}
