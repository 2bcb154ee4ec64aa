/*
 * Describes a coupon-calculation exchange. A Req is either a plain list of calculate items or a
 * coupon id with product-option models. A Res is Success or Fail, and both carry totals and
 * per-product entities. Both Res variants can be built straight from a CalculateCouponEntity, and
 * Fail also keeps the entity's failedReason as its message. Because both types are sealed, a when
 * over Req or Res covers every case without an else branch.
 */
package com.norvovia.model.ui.purchase_coupon

import com.norvovia.model.body.CouponCalculateBody
import com.norvovia.model.entity.CalculateCouponEntity
import com.norvovia.model.entity.coupon.CalculateCouponProductEntity
import com.norvovia.model.ui.purchase.PurchaseProductWithOptionModel

interface PurchaseCouponCalculateModel {

    sealed interface Req {
        data class Normal(
            val list: List<CouponCalculateBody.CouponCalculateItemBody>
        ) : Req

        data class AutoCoupon(
            val couponId: Int,
            val list: List<PurchaseProductWithOptionModel>,
        ) : Req
    }

    /**
     * The shared fields are open so each data-class variant can redeclare them as its own
     * constructor properties, which keeps them in equals, hashCode and copy.
     */
    sealed class Res(
        open val totalPrice : Int,
        open val totalDiscountedCouponPrice: Int,
        open val list: List<CalculateCouponProductEntity>,
    )
    {
        data class Success(
            override val totalPrice : Int = 0,
            override val totalDiscountedCouponPrice: Int = 0,
            override val list: List<CalculateCouponProductEntity> = emptyList(),
        ) : Res(totalPrice, totalDiscountedCouponPrice, list) {
            constructor(entity: CalculateCouponEntity) : this(
                totalPrice = entity.totalPrice,
                totalDiscountedCouponPrice = entity.totalDiscountedCouponPrice,
                list = entity.list,
            )
        }
        /**
         * The defaults let a failure be reported with only a message, with totals at 0 and an
         * empty list.
         */
        data class Fail(
            val message: String? = null,
            override val totalPrice : Int = 0,
            override val totalDiscountedCouponPrice: Int = 0,
            override val list: List<CalculateCouponProductEntity> = emptyList(),
            ) : Res(totalPrice, totalDiscountedCouponPrice, list) {
            constructor(entity: CalculateCouponEntity) : this(
                message = entity.failedReason,
                totalPrice = entity.totalPrice,
                totalDiscountedCouponPrice = entity.totalDiscountedCouponPrice,
                list = entity.list,
            )
        }
    }
}
