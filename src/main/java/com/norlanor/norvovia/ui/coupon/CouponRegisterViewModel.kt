/*
 * Holds the coupon code typed on the registration screen and submits it. setCouponCode must run
 * before onRegisterClick. onRegisterClick normalizes the stored code and calls the download-coupon
 * use case on the schedulers from SchedulerProvider. It reports success or failure through
 * postMessage.
 */
package com.norlanor.norvovia.ui.coupon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import util.ActivityLauncher
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.ActivityViewModel
import ye.ResourceManager
import com.norlanor.norvovia.R
import io.reactivex.rxkotlin.addTo
import ef.SchedulerProvider
import usecase.PostDownloadCouponUseCase

class CouponRegisterViewModel(
    private val resourceManager: ResourceManager,
    private val postDownloadCouponUseCase: PostDownloadCouponUseCase
): ActivityViewModel() {
    private val resultLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val resultMessage: LiveData<String> get() = resultLiveData
    private var couponCode = ""

    fun setCouponCode(input: String) {
        // The trimmed value is what onRegisterClick checks for emptiness, so a code of only spaces
        // counts as empty.
        couponCode = input.trim()
        resultLiveData.postValue(couponCode)
    }

    fun onRegisterClick() {
        if (couponCode.isEmpty()) {
            postMessage(resourceManager.getString(R.string.coupon_code_empty))
            return
        }

        // A code with inner spaces has all whitespace stripped. For example, " AB 12 " is trimmed
        // to "AB 12" and sent as "AB12".
        if (!isValidCode(couponCode))
            couponCode = removeBlanks(couponCode)

        postDownloadCouponUseCase.execute(null, couponCode)
            .compose(SchedulerProvider.applySingleSchedulers())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribe({
                postMessage(resourceManager.getString(R.string.coupon_register_success))
                // The analytics event carries the id and name of the returned result.
                analyticsManager.logEvent(it.id, it.name, FAenums.POINT_VALUE_SALE_PRIVATE.value)
            }, {
                postMessage(ActivityLauncher.errorMessage(it, resourceManager))
            })
            .addTo(compositeDisposable)
    }

    private fun isValidCode(code: String): Boolean {
        // remove all blanks if input code contains at least one blank
        return !code.contains(" ")
    }

    private fun removeBlanks(code: String) =
        code.filterNot { it.isWhitespace() }
}
