package com.norlanor.norvovia.ui.purchase.coupon

import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norvovia.model.ui.purchase.PurchaseProductWithOptionModel
import com.norvovia.model.ui.purchase_coupon.PurchaseCouponConfirmModel

/** The order's coupon sheet of the purchase start screen: it takes the ordered products and reports the confirmed coupons. */
class CouponBottomSheet : BottomSheetDialogFragment() {
    private var coupons: List<PurchaseProductWithOptionModel> = emptyList()
    private var listener: Listener? = null

    fun setCoupons(list: List<PurchaseProductWithOptionModel>) = apply { coupons = list }

    fun setViewModel(l: Listener) = apply { listener = l }

    fun show(fragmentManager: FragmentManager) = show(fragmentManager, javaClass.simpleName)

    interface Listener {
        fun onCouponConfirmed(coupon: PurchaseCouponConfirmModel)
    }
}
