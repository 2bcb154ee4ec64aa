/*
 * Models a personal-account screen in three states: the Loading placeholder, a User with only wish
 * counts and pinned or recent product lists, and a Member that also carries profile, order
 * summary, review points and Q&A badges. The getters on the sealed base branch on the concrete
 * type, so callers can read Member-only data without casting. Non-members get 0, null or false
 * from these getters.
 */
package com.norvovia.model.ui.my_norvovia

import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.entity.order.OrderSummaryV3Entity
import com.norvovia.model.enums.OrderFilterEnum

sealed class MyNorvoViaUiModel(
    open val wish: Wish,
    open val pinTotalCount: Int,
    open val pinProducts: List<ProductV3Entity>,
    open val recentlyTotalCount: Int,
    open val recentlyProducts: List<ProductV3Entity>,
) {

    /**
     * Only a Member's wish count is read; a User gets 0 here even if its own Wish holds cartCount
     * = 3.
     */
    val cartCount: Int
        get() {
            return when (this) {
                is Member -> wish.cartCount
                else -> 0
            }
        }

    /**
     * Returns null rather than 0 for non-members, so a caller can tell "no coupon data" apart from
     * a member who has zero coupons; point follows the same rule.
     */
    val couponCount: Int?
        get() {
            return when (this) {
                is Member -> profile.couponCount
                else -> null
            }
        }

    val latestOrderGroup: OrderFilterEnum?
        get() {
            return when (this) {
                is Member -> orderSummary.latestFilterGroup
                else -> null
            }
        }

    val orderSummary_Member: OrderSummary?
        get() {
            return when (this) {
                is Member -> orderSummary
                else -> null
            }
        }

    val point: Int?
        get() {
            return when (this) {
                is Member -> profile.point
                else -> null
            }
        }

    val isOrderQnABadge_Member: Boolean
        get() {
            return when (this) {
                is Member -> {
                    isOrderQnABadge
                }
                else -> false
            }
        }

    val isProductQnABadge_Member: Boolean
        get() {
            return when (this) {
                is Member -> {
                    isProductQnABadge
                }
                else -> false
            }
        }

    /**
     * A single shared instance, with a default Wish of all zero counts and empty lists, so every
     * counter reads as zero while loading.
     */
    object Loading : MyNorvoViaUiModel(Wish(), 0, listOf(), 0, listOf())

    data class User(
        override val wish: Wish,
        override val pinTotalCount: Int,
        override val pinProducts: List<ProductV3Entity>,
        override val recentlyTotalCount: Int,
        override val recentlyProducts: List<ProductV3Entity>,
    ) : MyNorvoViaUiModel(wish, pinTotalCount, pinProducts, recentlyTotalCount, recentlyProducts)

    /**
     * The badge flags default to false and maxReviewPoint to null, so a Member can be built
     * without them.
     */
    data class Member(
        val profile: Profile,
        val orderSummary: OrderSummary,
        val maxReviewPoint: Int? = null,
        val isProductQnABadge: Boolean = false,
        val isOrderQnABadge: Boolean = false,
        override val wish: Wish,
        override val pinTotalCount: Int,
        override val pinProducts: List<ProductV3Entity>,
        override val recentlyTotalCount: Int,
        override val recentlyProducts: List<ProductV3Entity>,
    ) : MyNorvoViaUiModel(wish, pinTotalCount, pinProducts, recentlyTotalCount, recentlyProducts)

    data class Wish(
        val cartCount: Int = 0,
        val coordiCount: Int = 0,
        val storeCount: Int = 0,
    )

    data class Profile(
        val email: String,
        val pointRateTxt: CharSequence,
        val level: Int,
        val levelTxt: CharSequence,
        val levelColorHexCode: String,
        val point: Int,
        val pointText: CharSequence,
        val couponCount: Int,
        val couponCountText: CharSequence,
    )

    data class OrderSummary(
        val pay: Int = 0,// 결제대기
        val shipWait: Int = 0, // 배송준비중
        val shipIng: Int = 0, // 배송중
        val shipDone: Int = 0, // 배송완료
        val claim: Int = 0, // 취소/반품/교환
        val latestFilterGroup: OrderFilterEnum? = null,
    ) {
        // Copies the entity's five per-status counts one for one, and passes its latest group
        // through OrderFilterEnum.from to get the enum value.
        constructor(entity: OrderSummaryV3Entity) : this(
            pay = entity.payFilterGroup,
            shipWait = entity.shipWaitFilterGroup,
            shipIng = entity.shipIngFilterGroup,
            shipDone = entity.shipDoneFilterGroup,
            claim = entity.claimFilterGroup,
            latestFilterGroup = OrderFilterEnum.from(entity.latestFilterGroup),
        )
    }
}
