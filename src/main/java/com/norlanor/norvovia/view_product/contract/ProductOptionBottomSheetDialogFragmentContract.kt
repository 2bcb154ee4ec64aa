/*
 * Contract for the product option bottom sheet, where options and quantity are chosen before
 * adding to the cart or buying. Option picks go from the view to onOptionSelected. The presenter
 * answers with spinner contents, selected rows, option prices and a total, and the view hands back
 * its current selections and quantity when asked. The presenter also receives CounterListener
 * minus and plus calls carrying a position.
 */
package com.norlanor.norvovia.view_product.contract

import com.norlanor.norvovia.customview.deletable.CounterListener
import com.norlanor.norvovia.models.PartnerProduct
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption
import com.norlanor.norvovia.models.cart_event.PreparedOrderInfo
import com.norlanor.norvovia.models.responses.PartnerProductOptionSpinnerResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

interface ProductOptionBottomSheetDialogFragmentContract {
    interface View : FragmentLifecycleProvider {
        /**
         * optionDataMap is keyed first by an Int and then by a String name, while the additional
         * option data is looked up by a String key.
         */
        fun showOptions(optionNames: List<String>, optionDataMap: Map<Int, Map<String, List<String>>>, optionAdditionalInfoHashMap: Map<String, PartnerProduct.Info.Options.OptionsData>)
        fun getSelectedOptions(): List<PartnerProductWithSelectedOption.SelectedOption>
        fun setSpinnerPosition(spinnerPosition: Int)
        fun addSelectedOption(key: String, resultName: String, optionPrice: Int, stockCount: Int, optionData: PartnerProduct.Info.Options.OptionsData.Data?, optionId: Int, productPrice: Int)
        fun setTotalPrice(price: Int)
        fun clearSelectedOptions()
        fun showErrorRes(resId: Int)
        fun showMessageRes(resId: Int)
        fun dismissDialog()
        fun getQuantity(): Int
        fun showOptionError()
        /**
         * The order info is nullable, so the view must cope with opening the order page without
         * it.
         */
        fun openOrderPage(preparedOrderInfo: PreparedOrderInfo?)
        fun showCartAddedMessage()
        fun showOptionPrice(optionData: PartnerProduct.Info.Options.OptionsData.Data?, optionId: Int, optionPrice: Int)
        /**
         * The argument order is spinnerPosition then position, the reverse of onOptionSelected, so
         * swapping them selects the wrong entry.
         */
        fun setOptionSelection(spinnerPosition: Int, position: Int)
        fun showSpinnerOptions(spinnerPosition: Int, options: List<PartnerProductOptionSpinnerResponse>)
    }
    abstract class Presenter(view: View, environment: Environment)
        : BasePresenter<View>(view, environment), CounterListener {
        abstract fun getProductType(): String
        /**
         * minus and plus are redeclared abstract from CounterListener, so each concrete presenter
         * must handle the counter position it receives.
         */
        abstract override fun minus(position: Int)
        abstract override fun plus(position: Int)
        abstract fun onCartClicked()
        abstract fun onPurchaseClicked()
        abstract fun onOptionSelected(position: Int, spinnerPosition: Int, optionResponse: PartnerProductOptionSpinnerResponse)
        abstract fun onPurchaseConfirmClicked()
    }
}
