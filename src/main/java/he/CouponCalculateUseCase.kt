/*
 * Sends a coupon calculation request to CouponRepository and returns its calculated result.
 */
package he

import com.norvovia.model.ui.purchase_coupon.PurchaseCouponCalculateModel
import repository.CouponRepository

class CouponCalculateUseCase(private val repository: CouponRepository) {
    fun execute(req: PurchaseCouponCalculateModel.Req) = repository.calculateCoupons(req)
}
