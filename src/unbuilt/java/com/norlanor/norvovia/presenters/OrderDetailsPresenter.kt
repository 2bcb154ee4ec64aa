/*
 * Loads and shows the products of one order. It reads the order identifiers from the intent,
 * requests details once after creation if the user is logged in, and requests them again on every
 * OrderEvents emission. requestOrderHistoryDetails picks the API by which identifier is non-empty,
 * then shows the first item on its own and the rest as a list. intent() has to run before
 * onPostCreate, because the request reads the fields it sets.
 */
package com.norlanor.norvovia.presenters

import android.app.Activity.RESULT_OK
import android.content.Intent
import bs.Logger
import com.norlanor.norvovia.contracts.OrderDetailsContract
import com.norlanor.norvovia.libs.Environment
import fg.ActivityResultEvent
import fg.OrderEvents
import go.AndroidSchedulers

class OrderDetailsPresenter(view: OrderDetailsContract.View, environment: Environment
) : OrderDetailsContract.Presenter(view, environment) {

    private var orderNum: String? = null
    private var orderProductNum : String ?= null
    private var firstOrderProductNum : String ?= null

    override fun activityResult(activityResultEvent: ActivityResultEvent) {
        super.activityResult(activityResultEvent)
        // Any result other than RESULT_OK closes the screen.
        if(activityResultEvent.resultCode != RESULT_OK) view.finish()
    }

    override fun intent(intent: Intent) {
        super.intent(intent)
        orderNum = intent.getStringExtra("com_norlanor_norvovia_intent_order_num")
        orderProductNum = intent.getStringExtra("com_norlanor_norvovia_intent_product_order_num")
        firstOrderProductNum = intent.getStringExtra("com_norlanor_norvovia_first_order_product_num")
    }

    override fun onPostCreate() {
        super.onPostCreate()
        if(!environment.accountManager.isLoggedIn()) {
            view.hideLoading()
        }
        else {
            // The catch turns the IllegalArgumentException, thrown when both identifiers are
            // empty, into the load-error view.
            try {
                requestOrderHistoryDetails(orderNum, orderProductNum, firstOrderProductNum)
            } catch (e: Exception) {
                view.showOrderLoadError()
            }
        }

        // Each order event repeats the request with the stored identifiers. An error in the event
        // stream itself logs and closes the screen.
        OrderEvents.observe()
                .compose(bindToLifecycle())
                .subscribe({
                    try {
                        requestOrderHistoryDetails(orderNum,orderProductNum,firstOrderProductNum)
                    } catch (e: Exception) {
                        view.showOrderLoadError()
                    }
                }, {
                    Logger.instance.error(it, "OrderStatusChangedEvent: ")
                    view.finish()
                })
    }

    override fun requestOrderHistoryDetails(orderNum: String?, orderProductNum: String?,firstOrderProductNum: String?) {
        // orderNum takes priority. With orderNum "" and orderProductNum "P1",
        // getOrderProductDetails("P1") is called, and firstOrderProductNum is used only in the
        // first branch.
        val api = when {
            orderNum.isNullOrEmpty().not() ->
                environment.dataRepository.orderApi().getOrderHistoryDetails(orderNum!!, firstOrderProductNum)
            orderProductNum.isNullOrEmpty().not() ->
                environment.dataRepository.orderApi().getOrderProductDetails(orderProductNum!!)
            else -> throw IllegalArgumentException("Invalid Parameter Error")
        }

        // The loading indicator is turned on at subscribe and off in doFinally, so it also clears
        // after an error.
        api
                .doOnSubscribe { view.setLoading(true) }
                .doFinally { view.setLoading(false) }
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // runCatching swallows failures such as an empty list, whose index 0 would
                    // throw, and in that case nothing is shown.
                    runCatching {
                        val orderProductFirstEntity = it.list[0]
                        view.showOrderProduct(orderProductFirstEntity)
                        if(it.list.size>1){
                            // Worked example: with 3 items, the first is shown alone, the sublist
                            // holds 2, and the count shows 2 + 1 = 3.
                            val orderProducts = it.list.subList(1,it.list.size)
                            view.showEmptyOrder()
                            view.showProductCount(orderProducts.size+1)
                            view.showOrderProducts(orderProducts)
                        }
                    }
                }
                .doOnError { view.showOrderLoadError() }
                .subscribe({ }, { Logger.instance.error(it, "requestOrderHistoryDetails: ") })
    }
}
