package repository

import com.norvovia.model.entity.CouponCountEntity
import com.norvovia.model.entity.CouponEntity
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.query.PagingQueryMap
import com.norvovia.model.ui.purchase_coupon.PurchaseCouponCalculateModel
import io.reactivex.Single

interface CouponRepository {
    fun calculateCoupons(req: PurchaseCouponCalculateModel.Req): Single<PurchaseCouponCalculateModel.Res>
    fun getCouponProducts(id: Int, mine: Boolean, query: PagingQueryMap): Single<List<ProductV3Entity>>
    fun getPossibleCouponCount(): Single<CouponCountEntity>
    fun postDownloadCoupon(couponId: Int?, couponCode: String?): Single<CouponEntity>
}
