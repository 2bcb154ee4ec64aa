/*
 * Handles taps on a slider product item. It records analytics, then opens the product or shows a
 * purchase error depending on its sale status.
 */
package com.norlanor.norvovia.view.presenter

import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.events.TickBus
import com.norlanor.norvovia.manager.ProductPricing
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.contract.SliderProductItemHolderContract

class SliderProductItemHolderPresenter(view: SliderProductItemHolderContract.View,
                                       environment: Environment
) : SliderProductItemHolderContract.Presenter(view, environment) {

    /**
     * Parameter order differs from ProductItemHolderPresenter: purchasePoint comes before
     * cartPoint here, so callers must pass them in this order or the two points get swapped.
     */
    override fun onProductClicked(product: Product,
                                  itemClickPoint: AnalyticsEvent,
                                  purchasePoint: AnalyticsEvent,
                                  cartPoint: AnalyticsEvent,
                                  isRecommended: Boolean
    ) {
        environment.analyticsManager.sendProductDetailEvent(product.store.name, itemClickPoint.value, product.id)
        environment.analyticsManager.setEntrancePoint(purchasePoint.value)
        environment.analyticsManager.cartTracker.saveCartPoint(cartPoint.value)
        if (ProductPricing.run { product.status.isSaleOrSoldOut() }) {
            view.showProduct(product)
            // Recommended items open the product without publishing on TickBus.
            if (!isRecommended) TickBus.publish()
        } else view.showMessageRes(R.string.pay_error_message_buy)
    }
}
