/*
 * Handles a banner click by opening the SALE_MIDDLE banner destination through ProductNavigator,
 * using the clicked view's context.
 */
package com.norlanor.norvovia.ui.viewholders

import android.view.View
import com.norvovia.model.enums.BannerPositionEnum
import navigation.ProductNavigator

internal object SaleMiddleBannerClickListener : (View) -> Unit {
    override fun invoke(view: View) {
        ProductNavigator.navigateToBanner(view.context, BannerPositionEnum.SALE_MIDDLE)
    }
}
