/*
 * Declares the coupon calls as RxJava Singles. They cover purchase coupon calculation, coupon
 * lists for any member or only the member's own, the products a coupon covers, the usable coupon
 * count, and downloads.
 */
package repository

import com.norvovia.model.entity.CouponCountEntity
import com.norvovia.model.entity.CouponEntity
import com.norvovia.model.entity.CouponV3Entity
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.meta.PaginationMeta
import com.norvovia.model.query.CouponQueryParams
import com.norvovia.model.query.PagingQueryMap
import com.norvovia.model.ui.purchase_coupon.PurchaseCouponCalculateModel
import io.reactivex.Single

interface CouponRepository {
    /**
     * ProductItem.applyCalculatedCoupon looks up its option id in the result's list. An ordered
     * option with no matching entry falls back to couponId -1 and a discount of 0, so its selected
     * coupon is cleared.
     */
    fun calculateCoupons(req: PurchaseCouponCalculateModel.Req): Single<PurchaseCouponCalculateModel.Res>
    fun getCouponList(isLogin: Boolean, query: CouponQueryParams): Single<Pair<PaginationMeta?, List<CouponV3Entity>>>
    /**
     * The mine flag travels with the coupon id and a paging query; the products come back without
     * pagination meta.
     */
    fun getCouponProducts(id: Int, mine: Boolean, query: PagingQueryMap): Single<List<ProductV3Entity>>
    fun getMyCouponList(query: CouponQueryParams): Single<Pair<PaginationMeta?, List<CouponV3Entity>>>
    fun getPossibleCouponCount(): Single<CouponCountEntity>
    /**
     * Both the coupon id and the coupon code are nullable.
     */
    fun postDownloadCoupon(couponId: Int?, couponCode: String?): Single<CouponEntity>
}
