/*
 * Handles taps on a basket product row. Delete asks for confirmation first. It then sends one
 * delete request for each cart id across all selected options and runs them together. When they
 * finish, it publishes ReloadBus, or shows an error message if any request failed. An image tap
 * records analytics, stores a purchase-point preference, navigates to the product and publishes
 * TickBus.
 */
package com.norlanor.norvovia.view_pay.presenter

import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.events.ReloadBus
import com.norlanor.norvovia.events.TickBus
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_pay.contract.BasketProductItemHolderContract
import okhttp3.ResponseBody
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class BasketProductItemHolderPresenter(
  view: BasketProductItemHolderContract.View,
  environment: Environment
): BasketProductItemHolderContract.Presenter(view, environment) {

  override fun onDeleteClicked(productWithCoupons: PartnerProductWithSelectedOption) {
    view.showDeleteConfirm(productWithCoupons)
  }

  override fun onDeleteConfirmClicked(productWithCoupons: PartnerProductWithSelectedOption) {
    // zipIterable with delayError set to true waits for every delete before reporting an error,
    // and its combiner discards the responses. ReloadBus is published once for each zipped
    // emission. If no option has any cart id, the zip has no sources and completes without
    // emitting, so no reload happens.
    productWithCoupons.selectedOptions.flatMap { it.cartIdList }
      .map { reqDeleteCart(it) }
      .let { completions -> Flowable.zipIterable(completions, { }, true, Flowable.bufferSize()) }
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe { view.showLoading(true) }
      .doFinally { view.showLoading(false) }
      .subscribe({
        ReloadBus.publish()
      }, {
        Timber.e(it, "onDeleteConfirmClicked: ")
        view.showMessage(environment.apiManager.getErrorMessage(it))
      })
  }

  override fun onProductImageClicked(productWithCoupons: PartnerProductWithSelectedOption) {
    // A row with no partner product falls back to id 0, which still goes to analytics and
    // navigation.
    val productId = productWithCoupons.partnerProduct?.id ?: 0L
    environment.analyticsManager.setEntrancePoint(AnalyticsEvent.PURCHASE_POINT_CART.value)
    environment.analyticsManager.sendProductDetailEvent(productWithCoupons.partnerProduct?.store?.name ?: "",
      AnalyticsEvent.ITEM_CLICK_POINT_CART.value,
      productId)
    environment.preferencesManager.putString("mall_purchase_point_category", "cart_purchase_mall")
    view.navigateToProduct(productId)

    TickBus.publish()
  }

  //region request
  private fun reqDeleteCart(cartId: Int): Flowable<ResponseBody> {
    // Each request subscribes on the io scheduler, so the zipped deletes run concurrently rather
    // than one after another.
    return environment.apiManager.getService(MemberApi::class.java)
      .deleteCartItem(cartId)
      .subscribeOn(Schedulers.io())
  }
  //endregion
}
