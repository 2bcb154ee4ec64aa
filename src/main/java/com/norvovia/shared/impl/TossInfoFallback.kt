/*
 * Acts as an RxJava error-resume function. Whatever throwable arrives, it logs a fixed
 * PurchaseV2Exception and returns a Single that fails with a RetrofitException carrying a fixed
 * user-facing message.
 */
package com.norvovia.shared.impl

import com.norvovia.model.error.RetrofitException
import com.norvovia.model.error.toss.PurchaseV2Exception
import com.norvovia.model.ui.purchase.TossPaymentInfoModel
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal object TossInfoFallback : Function<Throwable, SingleSource<TossPaymentInfoModel>> {
    override fun apply(it: Throwable): SingleSource<TossPaymentInfoModel> {
        // The incoming throwable itself is neither logged nor attached.
        timber.log.Timber.e(PurchaseV2Exception("Toss Key Info is Null"))
        val exception =
            RetrofitException(msg = "예시샵을 일시적으로 이용할 수 없습니다. 잠시후 다시 이용해주세요!")
        return Single.error(exception)
    }
}
