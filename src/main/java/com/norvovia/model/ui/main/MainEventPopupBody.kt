/*
 * Immutable data class grouping login, deep-link and skip flags, a previous order number, notice
 * id and new-coupon count.
 */
package com.norvovia.model.ui.main

data class MainEventPopupBody(
    val isLogin : Boolean,
    val isFormDeepLink : Boolean,
    val isSkipAgeInput : Boolean,
    val prevOrderProductNum : String,
    val isSkipLaunchEvent : Boolean,
    val prevNoticePopupId : Int,
    val countNewCouponEvent : Int,
    val isSkipOnboardingCoordiRecommendPopup : Boolean
)
