/*
 * Loads the member's own coupon list for the given query from CouponRepository.
 */
package coupons

import com.norvovia.model.query.CouponQueryParams
import repository.CouponRepository

class GetMyCouponListUseCase(private val repository: CouponRepository) {
    operator fun invoke(query: CouponQueryParams) = repository.getMyCouponList(query)
}
