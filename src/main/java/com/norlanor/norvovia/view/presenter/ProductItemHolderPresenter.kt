/*
 * Handles taps and pin toggles for a product list item. A tap records analytics, then opens the
 * product or shows a purchase error depending on its status. Pin and unpin call the user API on an
 * io thread, update PinIdCache and publish the product id on LongBus before the view is told.
 */
package com.norlanor.norvovia.view.presenter

import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.api.UserApi
import com.norlanor.norvovia.api.UserableApi
import com.norlanor.norvovia.events.LongBus
import com.norlanor.norvovia.events.TickBus
import com.norlanor.norvovia.manager.PinIdCache
import com.norlanor.norvovia.manager.ProductPricing
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.requests.PinBody
import com.norlanor.norvovia.models.requests.PinDeleteRequestBody
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.contract.ProductItemHolderContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ProductItemHolderPresenter(view: ProductItemHolderContract.View,
                                 environment: Environment
) : ProductItemHolderContract.Presenter(view, environment) {

    /**
     * All three analytics calls run before the status check, so they are recorded even when the
     * product cannot be opened.
     */
    override fun onProductClicked(product: Product,
                                  itemClickPoint: AnalyticsEvent,
                                  cartPoint: AnalyticsEvent,
                                  purchasePoint: AnalyticsEvent
    ) {
        environment.analyticsManager.sendProductDetailEvent(product.store.name, itemClickPoint.value, product.id)
        environment.analyticsManager.cartTracker.saveCartPoint(cartPoint.value)
        environment.analyticsManager.setEntrancePoint(purchasePoint.value)
        // ProductPricing is the receiver here, so its isSaleOrSoldOut can be applied to the
        // product status.
        if (ProductPricing.run { product.status.isSaleOrSoldOut() }) {
            view.showProduct(product)
            TickBus.publish()
        } else view.showMessageRes(R.string.pay_error_message_buy)
    }

    override fun pin(product: Product, point: AnalyticsEvent?) {
        // The doOnNext steps run on the io thread for each response, before the switch to the main
        // thread. A failed request skips them, leaves the cache unchanged and is only logged.
        environment.apiManager.getService(UserApi::class.java).addUserPin(PinBody(product.id))
                .subscribeOn(Schedulers.io())
                .doOnNext { environment.analyticsManager.sendPinEvent(product.store.name, point?.value, product) }
                .doOnNext { PinIdCache.addPinId(product.id) }
                .doOnNext { LongBus.publish(product.id) }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ view.showPinned() }, { Timber.d(it) })
    }

    override fun unpin(productId: Long) {
        // Only one id is sent in the list. On success the response is replaced by the
        // cancel-message resource id, which the view then shows.
        environment.apiManager.getService(UserableApi::class.java)
                .deleteUserablePins(PinDeleteRequestBody(productIds = listOf(productId)))
                .subscribeOn(Schedulers.io())
                .doOnNext { PinIdCache.removePinId(productId) }
                .doOnNext { LongBus.publish(productId) }
                .map { R.string.store_product_pin_cancel }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ view.showMessageRes(it) }, { Timber.d(it) })
    }
}
