/*
 * Passes the ordered products to its view model through the fragment arguments. Once the view
 * exists, it starts the view model and then observes the view model's confirm and close events. On
 * a confirm, the Listener hears the result before the sheet dismisses itself. A close only
 * dismisses the sheet.
 */
package com.norlanor.norvovia.ui.purchase.coupon

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.norlanor.norvovia.R
import com.norlanor.norvovia.base.ViewModelBottomSheet
import com.norlanor.norvovia.databinding.BottomSheetCouponBinding
import com.norvovia.model.ui.purchase.PurchaseProductWithOptionModel
import com.norvovia.model.ui.purchase_coupon.PurchaseCouponConfirmModel
import com.norvovia.presentation.models.purchase.coupon.CouponSelectIntentModel

/**
 * The order's coupon sheet of the purchase start screen (CouponSelectBottomSheetViewModel): it
 * takes the ordered products and reports the confirmed coupons to the listener.
 */
class CouponBottomSheet : ViewModelBottomSheet<CouponSelectBottomSheetViewModel, BottomSheetCouponBinding>(R.layout.bottom_sheet_coupon) {
    override val viewModel: CouponSelectBottomSheetViewModel by viewModels()
    private var listener: Listener? = null

    /**
     * The list goes into the fragment arguments, not a field, so call this before the sheet is
     * shown and the arguments are there when the view model starts.
     */
    fun setCoupons(list: List<PurchaseProductWithOptionModel>) = apply {
        arguments = bundleOf("com_norlanor_norvovia_coupon_select" to CouponSelectIntentModel(list))
    }

    fun setViewModel(l: Listener) = apply { listener = l }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onScreenCreated()
        // The observers are bound to the view lifecycle, so events stop arriving once the sheet's
        // view is destroyed.
        viewModel.getConfirmLiveData().observe(viewLifecycleOwner) {
            listener?.onCouponConfirmed(it)
            dismiss()
        }
        viewModel.getCloseLiveData().observe(viewLifecycleOwner) { dismiss() }
    }

    interface Listener {
        fun onCouponConfirmed(coupon: PurchaseCouponConfirmModel)
    }
}
