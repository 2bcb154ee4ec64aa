/*
 * Drives the my-coupon screen. After creation it subscribes to the empty-member state, the integer
 * event subject and the position bus, and passes each value to the view on the main thread for as
 * long as the lifecycle lasts. Every resume asks for the cart count again. The incoming intent
 * picks the coupon row to refresh, and the activity result decides whether the screen closes.
 */
package com.norlanor.norvovia.view_coupon.presenter

import com.norlanor.norvovia.models.responses.JSendResponse
import android.app.Activity
import android.content.Intent
import com.norlanor.norvovia.R
import com.norlanor.norvovia.events.ActivityResult
import com.norlanor.norvovia.events.IntegerEventSubject
import com.norlanor.norvovia.events.PositionBus
import com.norlanor.norvovia.models.responses.CartsWithMetaResponse
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_coupon.contract.MyCouponContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class MyCouponPresenter(view: MyCouponContract.View, environment: Environment) :
    MyCouponContract.Presenter(view, environment) {
    override fun onPostCreate() {
        super.onPostCreate()
        // Any emission here only hides the loading indicator; the emitted value is not used.
        environment.currentMember
            .emptyMemberStateFlowable
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ view.hideLoading() }, Timber::e)

        // The coupon list presenter sends its total coupon count on this subject after each page,
        // so the badge follows the list.
        IntegerEventSubject.observeInteger()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(Consumer { view.showCouponBadge(R.string.my_coupon_format, it) }, Timber::e)

        PositionBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(Consumer { view.showCouponCount(R.string.coupon_download_format, it) }, Timber::e)
    }

    override fun onResume() {
        super.onResume()
        reqGetCart()
    }

    /**
     * Each member emission switches to a new one-item cart request, so a newer member cancels a
     * request still in flight. Only meta.totalCount is read, and a missing data or meta gives 0.
     */
    override fun reqGetCart() {
        val singleObs = environment.currentMember
            .memberFlowable
            .switchMap<String> {
                environment
                    .apiManager
                    .getService(MemberApi::class.java)
                    .getCartsWithMeta(page = 1, pageSize = 1)
                    .lift(environment.apiManager.createResponseTransformer<JSendResponse<CartsWithMetaResponse>>())
                    .subscribeOn(Schedulers.io())
                    .map { response -> response.data?.meta?.totalCount ?: 0 }
                    // The badge shows at most 99
                    .map { totalCount -> (if (totalCount > 99) 99 else totalCount).toString() }
            }
        singleObs
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { view.setEmptyVisible(true) }
            .compose(bindToLifecycle()).subscribe(view::showCountText, Timber::d)
    }

    override fun intent(intent: Intent) {
        super.intent(intent)
        // If the extra is missing, position 0 is used, so row 0 is refreshed.
        val couponPos = intent.getIntExtra("adapter_position", 0)
        view.notifyCouponChanged(couponPos)
    }

    override fun activityResult(activityResultEvent: ActivityResult) {
        super.activityResult(activityResultEvent)

        // Any result other than RESULT_OK, including a cancel, closes the screen.
        if (activityResultEvent.resultCode != Activity.RESULT_OK) {
            view.finish()
        }
    }
}
