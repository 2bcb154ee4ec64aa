package repository

import com.norvovia.model.base.EmptyResponse
import com.norvovia.model.entity.CouponCountEntity
import com.norvovia.model.entity.CouponEntity
import io.reactivex.Single

interface CouponRepository {
    fun getPossibleCouponCount(): Single<CouponCountEntity>
    fun postDownloadCoupon(couponId: Int?, couponCode: String?): Single<CouponEntity>
}
