/*
 * Declares the order, purchase and basket calls as RxJava Singles. Purchase data moves through the
 * PurchaseStartModel and PurchaseOrderModel types. A start request loads the purchase start data,
 * and a create-order request returns the order that the purchase list wraps for the Toss payment
 * widget. completeOrder takes a pay-gate result. The other calls cover order history and detail,
 * claims and status changes, point checks, shipping deletion and the basket.
 */
package repository

import com.norvovia.model.base.EmptyResponse
import com.norvovia.model.base.JSendListWithMeta
import com.norvovia.model.body.OrderStatusV3Body
import com.norvovia.model.body.PointValidBody
import com.norvovia.model.entity.BasketV3Entity
import com.norvovia.model.entity.PointValidEntity
import com.norvovia.model.entity.order.OrderDetailV3Entity
import com.norvovia.model.entity.order.OrderProductV3Entity
import com.norvovia.model.meta.PaginationMeta
import com.norvovia.model.query.OrderListQueryMap
import com.norvovia.model.query.PagingQueryMapV2
import com.norvovia.model.ui.OrderHistorySummaryModel
import com.norvovia.model.ui.order_detail.OrderDetailUiModel
import com.norvovia.model.ui.purchase.PurchaseOrderModel
import com.norvovia.model.ui.purchase.PurchaseStartModel
import com.norvovia.model.ui.purchase_complete.PurchaseCompletedModel
import io.reactivex.Single

interface OrderRepository {
    fun getOrderList(params: OrderListQueryMap): Single<List<OrderProductV3Entity>>
    fun getOrderSummary(params: OrderListQueryMap): Single<OrderHistorySummaryModel>
    /**
     * The first order product number is nullable.
     */
    fun getOrderDetail(orderNum: String, firstOrderProductNum: String?): Single<OrderDetailUiModel>
    fun getOrderClaimPrepare(productOrderNum: String): Single<EmptyResponse>
    fun updateOrderStatus(productOrderNum: String, body: OrderStatusV3Body): Single<EmptyResponse>
    fun getOrderProductDetail(orderNum: String): Single<OrderDetailV3Entity>
    fun getPurchaseCompleted(orderNum: String): Single<PurchaseCompletedModel>
    fun getPurchaseStart(req: PurchaseStartModel.Req): Single<PurchaseStartModel.Res>
    /**
     * OrderCompleteItem reads amount, orderNum and orderName from this result to build the amount
     * and the Toss payment request.
     */
    fun createOrder(req: PurchaseOrderModel.CreateOrderReq): Single<PurchaseOrderModel.CreateOrderRes>
    fun completeOrder(res: PurchaseOrderModel.PayGateRes): Single<EmptyResponse>
    fun postPointValid(body: PointValidBody): Single<PointValidEntity>
    fun deleteShipping(shippingId: Long): Single<EmptyResponse>
    /**
     * Returns the JSend list with its pagination meta rather than an unwrapped pair.
     */
    fun getBasketList(query: PagingQueryMapV2): Single<JSendListWithMeta<BasketV3Entity, PaginationMeta>>
    /**
     * Deletes several basket rows by Int ids in one call.
     */
    fun deleteBasketItems(ids: List<Int>): Single<EmptyResponse>
    fun getBasketCount(): Single<Int>
    fun getTossVariantKey(): Single<String>
}
