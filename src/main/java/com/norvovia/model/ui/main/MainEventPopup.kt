/*
 * Models the popups the main screen may show as a sealed hierarchy, with one sealed interface per
 * popup kind. Each kind has a Skip object, which marks that the popup is not shown, and data
 * classes carrying what to display. Because every level is sealed, a when over MainEventPopup can
 * be exhaustive without an else branch.
 */
package com.norvovia.model.ui.main

import com.norvovia.model.entity.EventBannerEntity
import com.norvovia.model.entity.event.NewCouponAbTestEntity
import com.norvovia.model.entity.event.PredictNoticeEntity
import com.norvovia.model.entity.notice.NoticeDetailEntity
import com.norvovia.model.entity.order.OrderV3Entity
import com.norvovia.model.entity.remote.RemoteAgeInputEntity

/**
 * isShowSkip, defined below, is true only for the Skip objects of AgeInput, OrderConfirm,
 * LaunchEvent and Notice, so NewMemberCoupon.Skip and PredictNotice.Skip give false.
 */
sealed interface MainEventPopup {
    sealed interface NewMemberCoupon : MainEventPopup {
        data class Normal(val entity: NewCouponAbTestEntity): NewMemberCoupon
        object Skip: NewMemberCoupon
    }

    sealed interface PredictNotice : MainEventPopup {
        data class Normal(val entity: PredictNoticeEntity) : PredictNotice
        object Skip : PredictNotice
    }


    sealed interface Notice : MainEventPopup {
        data class Normal(val entity: NoticeDetailEntity) : Notice
        object Skip : Notice
    }

    sealed interface OrderConfirm : MainEventPopup {
        data class Normal(
            val imageUrl: String = "",
            val productCount: Int = 0,
            val recentOrderProductNum: String = "",
        ) : OrderConfirm {
            /**
             * Builds the popup from an order, turning a null imageThumb into an empty string and a
             * null totalCount into 0.
             */
            constructor(
                entity: OrderV3Entity,
                totalCount: Int?,
            ) : this(
                imageUrl = entity.imageThumb ?: "",
                productCount = totalCount ?: 0,
                recentOrderProductNum = entity.orderProductNum,
            )
        }
        object Skip : OrderConfirm
    }

    sealed interface LaunchEvent : MainEventPopup {
        data class Normal(val list: List<EventBannerEntity>) : LaunchEvent
        object Skip : LaunchEvent
    }

    /**
     * Age input has three showable cases: only Purpose carries birthYear, and
     * OnboardingCoordiRecommend has no entity.
     */
    sealed interface AgeInput : MainEventPopup {
        data class Purpose(
            val entity: RemoteAgeInputEntity,
            val birthYear: Int,
        ) : AgeInput
        data class OnboardingCoordiRecommend(
            val purposeYear: Int,
            val yearRange: Pair<Int, Int>
        ) : AgeInput
        object Skip : AgeInput
        data class Normal(
            val entity: RemoteAgeInputEntity,
            val purposeYear: Int,
            val yearRange: Pair<Int, Int>
        ) : AgeInput
    }

    // region [Ext]
    val isShowSkip: Boolean get() = this is AgeInput.Skip
        || this is OrderConfirm.Skip
        || this is LaunchEvent.Skip
        || this is Notice.Skip
    // endregion
}
