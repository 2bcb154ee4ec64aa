/*
 * Asks CouponRepository for the possible coupon count and takes no arguments.
 */
package coupon

import repository.CouponRepository

class GetPossibleCouponCountUseCase(private val repository: CouponRepository) {
    fun execute() = repository.getPossibleCouponCount()
}
