/*
 * Forwards a coupon id, the mine flag and a PagingQueryMap to CouponRepository.getCouponProducts;
 * execute and getCouponProducts make the same call with the same arguments.
 */
package usecase

import com.norvovia.model.query.PagingQueryMap
import repository.CouponRepository

class GetCouponProductsUseCase(private val repository: CouponRepository) {
    fun execute(id: Int, mine: Boolean, query: PagingQueryMap) = repository.getCouponProducts(id, mine, query)
    fun getCouponProducts(id: Int, mine: Boolean, query: PagingQueryMap) = repository.getCouponProducts(id, mine, query)
}
