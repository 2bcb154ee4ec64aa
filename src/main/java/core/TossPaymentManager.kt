package core

import com.norvovia.model.ui.purchase.TossPaymentInfoModel
import io.reactivex.Single

/** Toss payment keys of the MVVM purchase (com.norvovia.shared.impl.TossPaymentManagerImpl of the first commit). */
interface TossPaymentManager {
    fun getTossPaymentInfo(variantKey: String): Single<TossPaymentInfoModel>
    fun refreshTossInfo()
}
