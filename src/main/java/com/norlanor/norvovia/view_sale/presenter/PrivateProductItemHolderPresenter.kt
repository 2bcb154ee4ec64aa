/*
 * Handles a product click in a private-sale item holder. It sends a product-detail analytics
 * event, saves the private-sale point as both the cart point and the entrance point, and then asks
 * the view to open the product's detail screen.
 */
package com.norlanor.norvovia.view_sale.presenter

import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_sale.contract.PrivateProductItemHolderContract

class PrivateProductItemHolderPresenter(view: PrivateProductItemHolderContract.View,
                                        environment: Environment)
    : PrivateProductItemHolderContract.Presenter(view, environment) {

    override fun onProductItemClicked(product: Product) {
        with(environment.analyticsManager) {
            sendProductDetailEvent(product.store.name, AnalyticsEvent.POINT_VALUE_SALE_PRIVATE.value, product.id)

            cartTracker.saveCartPoint(AnalyticsEvent.POINT_VALUE_SALE_PRIVATE.value)
            setEntrancePoint(AnalyticsEvent.POINT_VALUE_SALE_PRIVATE.value)
        }
        // The detail screen opens only after the entrance point has been recorded.
        view.openProductDetail(product.id)
    }
}
