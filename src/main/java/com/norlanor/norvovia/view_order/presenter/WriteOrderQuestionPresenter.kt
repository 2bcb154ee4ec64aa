/*
 * Backs a screen for writing a question about one order. It reads the order number from the
 * launching intent, loads the question types to choose from, and sends the question after a local
 * check. onPostCreate also listens on OrderNumBus and finishes the view when that stream ends. A
 * successful send publishes on UnitSignalBus before the server's reply text is shown, and the
 * loading indicator spans the request.
 */
package com.norlanor.norvovia.view_order.presenter

import android.content.Intent
import com.norlanor.norvovia.R
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.events.OrderNumBus
import com.norlanor.norvovia.events.UnitSignalBus
import com.norlanor.norvovia.models.requests.OrderQuestionBody
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_order.contract.WriteOrderQuestionContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import timber.log.Timber

class WriteOrderQuestionPresenter(view: WriteOrderQuestionContract.View, environment: Environment)
    : WriteOrderQuestionContract.Presenter(view, environment) {

    private var orderNum: String = ""

    override fun intent(intent: Intent) {
        super.intent(intent)
        // A missing extra becomes an empty string, so the request body is still built but carries
        // no order number.
        orderNum = intent.getStringExtra("product_order_num") ?: ""
    }

    override fun onPostCreate() {
        super.onPostCreate()
        environment.apiManager
            .getService(MemberApi::class.java)
            .getOrderQuestionType()
            .subscribeOn(Schedulers.io())
            .map { it.typeList }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.showQuestionTypes(it)
            }, {
                // On failure, the view shows the API's error message instead of a type list.
                Timber.e(it, "orderProductContactsTypeList: ")
                view.showErrorMessage(environment.apiManager.getErrorMessage(it))
            })

        // Emitted items are ignored and only termination matters: an error is logged and replaced
        // by an empty completion, so doFinally finishes the screen in both cases.
        OrderNumBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .onErrorResumeNext { t: Throwable ->
                Timber.e(t, "OrderCreatedEvent: ")
                Flowable.empty()
            }
            .doFinally {
                view.finish()
            }
            .subscribe()
    }

    override fun inquire(position: Int, typeOf: String, content: String) {
        when {
            // Position 0 counts as no type chosen, so sending is refused.
            position == 0 -> {
                view.showErrorRes(R.string.order_product_contact_us_typeof_message)
            }
            // Content needs at least five characters: "thanks" (6) passes, while "help" (4) is
            // rejected.
            content.isEmpty() || content.length < 5 -> {
                view.showErrorRes(R.string.order_product_contact_error_content_length)
            }
            else -> {
                sendUserOrderProductContactUs(typeOf, content)
                    .doOnNext { UnitSignalBus.publish() }
                    .map { it.string() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view.setLoading(true) }
                    .doFinally { view.setLoading(false) }
                    .subscribe({
                        view.showSuccessMessage(it)
                    }, {
                        Timber.e(it, "inquire: ")
                        view.showErrorMessage(environment.apiManager.getErrorMessage(it))
                    })
            }
        }
    }

    private fun sendUserOrderProductContactUs(typeOf: String, message: String): Flowable<ResponseBody> {
        val body = OrderQuestionBody(orderNum, typeOf, message)
        return environment.apiManager
            .getService(MemberApi::class.java)
            .createOrderQuestion(body)
            .subscribeOn(Schedulers.io())
    }
}
