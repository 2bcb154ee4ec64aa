package com.norvovia.shared.impl

import com.norvovia.model.error.RetrofitException
import com.norvovia.model.error.toss.PurchaseV2Exception
import com.norvovia.model.ui.purchase.TossPaymentInfoModel
import ho.s_2
import ho.w_2
import ko.k_2

internal object TossInfoFallback : k_2<Throwable, w_2<TossPaymentInfoModel>> {
    /**
     * Whatever the cause, the original throwable is dropped and callers get one fixed user-facing
     * message.
     */
    override fun apply(it: Throwable): w_2<TossPaymentInfoModel> {
        bs.a_2.a.b(PurchaseV2Exception("Toss Key Info is Null"))
        val exception =
            RetrofitException(message = "예시샵을 일시적으로 이용할 수 없습니다. 잠시후 다시 이용해주세요!")
        return s_2.l(exception)
    }
}
