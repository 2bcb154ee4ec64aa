/*
 * Shows a payment result and related product recommendations. The intent's order number triggers
 * two calls in sequence, order detail and then the pay result. A successful result publishes
 * OrderNumBus. Separately, onPostCreate takes the product ids that PayWebPresenter cached, builds
 * a recommendation query and loads products. Purchase analytics are sent only if both the order
 * and those ids are already set when the pay result arrives.
 */
package com.norlanor.norvovia.view_pay.presenter

import android.content.Intent
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.api.UserableApi
import com.norlanor.norvovia.events.OrderNumBus
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.models.Order
import com.norlanor.norvovia.models.PayResult
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_pay.contract.PayResultContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class PayResultPresenter(
  view: PayResultContract.View,
  environment: Environment
): PayResultContract.Presenter(view, environment) {
  /**
   * Set on the io thread by the order response and read later on the main thread for analytics.
   */
  private var order: Order? = null
  /**
   * Copy of the cached product ids made in onPostCreate; it stays null if nothing was cached.
   */
  private var productIdList: ArrayList<Long>? = null

  private fun getOrdersDetail(orderNum: String) {
    // An empty order number sends no request, so the loading indicator never shows.
    if(orderNum.isEmpty()) return
    environment.apiManager.getService(MemberApi::class.java)
      .getOrder(orderNum)
      .subscribeOn(Schedulers.io())
      .doOnNext { order = it }
      .switchMap { getPayResultInfo(orderNum) }
      .doOnNext {
        if(it.isSuccess) {
          OrderNumBus.publish(orderNum)
        }
      }
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe { view.setLoadingVisible(true) }
      .doFinally { view.setLoadingVisible(false) }
      .compose(bindToLifecycle())
      .subscribe({
        // Each payment-info entry whose first element matches the label sends one purchase event
        // with its second element. If the result is not successful, no event is sent.
        if(it.data != null) {
          view.showPayResult(it.data)

          // Send payment info
          order?.let { order ->
            productIdList?.let { productIds ->
              it.data
                .takeIf { data -> data.isSuccess }
                ?.paymentInfo
                ?.filter { data -> data[0] == "적립금사용" }
                ?.forEach { data ->
                  environment.analyticsManager.sendPurchaseEvent(it.data.totalPrice?.get(1) ?: "",
                    data[1], order, productIds)
                }
            }
          }
        }
      }) {
        Timber.e(it, "getOrdersDetail: ")
        view.showMessage(environment.apiManager.getErrorMessage(it))
      }
  }

  /**
   * The response transformer is applied before the io scheduler, and its result feeds
   * getOrdersDetail through switchMap.
   */
  private fun getPayResultInfo(orderNum: String): Flowable<JSendResponse<PayResult>> {
    return environment.apiManager.getService(MemberApi::class.java)
      .getPayResult(orderNum)
      .lift(environment.apiManager.createResponseTransformer())
      .subscribeOn(Schedulers.io())
  }

  //region api
  private fun getPurchaseTogetherProducts(productIds: String) {
    environment.apiManager.getService(UserableApi::class.java)
      .getRecommendProductsByUrl(productIds)
      .lift(environment.apiManager.createResponseTransformer())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .compose(bindToLifecycle())
      .subscribe({ response ->
        response.data?.products?.let {
          view.showProducts(it)
        }
      }) {
        Timber.e(it, "getPurchaseTogetherProducts: ")
        // On failure the view receives an empty list, so it is updated on both paths.
        view.showProducts(listOf())
      }
  }
  //endregion

  override fun intent(intent: Intent) {
    super.intent(intent)
    intent.getStringExtra("order_num")?.let {
      getOrdersDetail(it)
    }
  }

  override fun onPostCreate() {
    super.onPostCreate()
    (MemoryCache.take("pay_web_product_ids") as? HashSet<Long>)
      ?.let { productIds ->
        val query = buildString {
          append("/userables/products/recommend_purchase_together_view?")
          append("gender_id=${environment.preferencesManager.gender}")
          append("&")
          productIds.forEach { append("product_ids[]=$it&") }
        }
        productIdList = ArrayList(productIds)
        getPurchaseTogetherProducts(query)
      }
  }
}
