/*
 * Asks CouponRepository to download a coupon; couponId and couponCode are both nullable and passed
 * as given.
 */
package usecase

import repository.CouponRepository

class PostDownloadCouponUseCase(private val repository: CouponRepository) {
    fun execute(couponId: Int?, couponCode: String?) = repository.postDownloadCoupon(couponId, couponCode)
}
