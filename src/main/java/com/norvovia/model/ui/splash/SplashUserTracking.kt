/*
 * Groups the request and response shapes for splash-time user tracking under one sealed interface.
 * A Request gathers account and splash settings, and a Response carries test groups and tab flags
 * that fall back to defaults.
 */
package com.norvovia.model.ui.splash

import com.norvovia.model.ui.AccountModel

internal sealed interface SplashUserTracking {
    data class Request(
        val accountCreatedAt: String?,
        val isLogin: Boolean,
        val memberEmail: String?,
        val isMain3rdTabIsCategory: Boolean,
        val splashContentModel: SplashDynamicContentModel? = null,
    ) : SplashUserTracking {
        /**
         * The email is filled only when the account is an AccountModel.Member. Without res, the
         * category flag is false and no splash content is attached.
         */
        constructor(isLogin: Boolean, currentModel: AccountModel?, res: Splash.Res? = null) : this(
            accountCreatedAt = currentModel?.createdAt,
            isLogin = isLogin,
            memberEmail = (currentModel as? AccountModel.Member)?.email,
            isMain3rdTabIsCategory = res?.is3rdTabIsCategory ?: false,
            splashContentModel = res?.dynamicContentModel
        )
    }

    /**
     * productDimensionSizeType and crmAbTest default to "base", the other strings default to
     * empty, and every flag defaults to false.
     */
    data class Response(
        val isCategoryTab: Boolean = false,
        val homeCurationType: String = "",
        val homeItemType: String = "",
        val productDimensionSizeType: String = "base",
        val crmAbTest: String = "base",
        val isHomeStoreDetailRanking: Boolean = false,
        val coordiFilterCombineGroupTest: String = "",
        val isRecommendCoordisBottomSheet: Boolean = false,
        val isPurchaseShippingInfoTop: Boolean = false,
        val productCategorySearchCoordiButtonGroup: String = "",
        val recommendOnboardingGroup: String = "",
    ) : SplashUserTracking
}
