/*
 * Fetches the coupon list from CouponRepository, passing whether the user is logged in along with
 * the query parameters.
 */
package coupon

import com.norvovia.model.query.CouponQueryParams
import repository.CouponRepository

class GetCouponListUseCase(private val repository: CouponRepository) {
    operator fun invoke(isLogin: Boolean, query: CouponQueryParams) = repository.getCouponList(isLogin, query)
    fun execute(isLogin: Boolean, query: CouponQueryParams) = repository.getCouponList(isLogin, query)
}
