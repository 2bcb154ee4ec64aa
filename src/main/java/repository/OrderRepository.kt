package repository

import com.norvovia.model.base.EmptyResponse
import com.norvovia.model.ui.purchase.PurchaseStartModel
import com.norvovia.model.ui.purchase_complete.PurchaseCompletedModel
import io.reactivex.Single

interface OrderRepository {
    fun getOrderClaimPrepare(productOrderNum: String): Single<EmptyResponse>
    fun getPurchaseCompleted(orderNum: String): Single<PurchaseCompletedModel>
    fun getPurchaseStart(req: PurchaseStartModel.Req): Single<PurchaseStartModel.Res>
    fun deleteShipping(shippingId: Long): Single<EmptyResponse>
    fun deleteBasketItems(ids: List<Int>): Single<EmptyResponse>
    fun getBasketCount(): Single<Int>
    fun getTossVariantKey(): Single<String>
}
