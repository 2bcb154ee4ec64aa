/*
 * Builds the option picker for one partner product and runs it together with its presenter.
 * showOptions creates one spinner per option level in optionContainer. Each selection reports the
 * position, the level and the picked item to the presenter, which answers through
 * setSpinnerPosition, showSpinnerOptions and setOptionSelection to drive the later levels. The
 * presenter then adds chosen rows to the same container through addSelectedOption or
 * showOptionPrice and passes each row itself as its listener. Totals come back through
 * setTotalPrice. The cart and purchase buttons go to the presenter, which reads the rows through
 * getSelectedOptions and ends in showCartAddedMessage or openOrderPage, and both of those dismiss
 * the sheet.
 */
package com.norlanor.norvovia.view_product

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner
import com.norlanor.norvovia.R
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.customview.OptionCountView
import com.norlanor.norvovia.customview.QuantitySelectorView
import com.norlanor.norvovia.databinding.ProductOptionSheetBinding
import com.norlanor.norvovia.dialog.adapter.PartnerOptionSpinnerAdapter
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.PartnerProduct
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption
import com.norlanor.norvovia.models.cart_event.PreparedOrderInfo
import com.norlanor.norvovia.models.responses.PartnerProductOptionSpinnerResponse
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.view.base.BaseBottomSheetDialogFragment
import com.norlanor.norvovia.view_pay.PurchaseActivity
import com.norlanor.norvovia.view_product.contract.ProductOptionBottomSheetDialogFragmentContract
import com.norlanor.norvovia.view_product.presenter.ProductOptionBottomSheetDialogFragmentPresenter

/**
 * Option sheet of the product detail screen. The presenter reads the product from MemoryCache
 * ("selected_partner_product"); this view holds one spinner per option level, the chosen rows and
 * the running total.
 */
@BindToView(ProductOptionBottomSheetDialogFragmentPresenter::class)
class ProductOptionBottomSheetDialogFragment : BaseBottomSheetDialogFragment<ProductOptionBottomSheetDialogFragmentContract.Presenter>(),
    ProductOptionBottomSheetDialogFragmentContract.View {

    interface OnBasketChangedListener {
        fun onBasketChanged()
    }

    private lateinit var binding: ProductOptionSheetBinding
    /**
     * This stays empty until showOptions runs; its index is the option level that spinnerPosition
     * refers to in the presenter calls.
     */
    private var optionSpinners = emptyArray<AppCompatSpinner>()
    private var onBasketChangedListener: OnBasketChangedListener? = null
    /**
     * This holds the last value passed to setTotalPrice and is also what getQuantity returns.
     */
    private var totalPrice = 0

    companion object {
        fun newInstance() = ProductOptionBottomSheetDialogFragment()
    }

    /**
     * The product detail presenter hears here when the basket changed.
     */
    fun setPresenter(listener: OnBasketChangedListener) {
        // Only showCartAddedMessage calls this listener.
        onBasketChangedListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ProductOptionSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The total reads 0원 until an option is chosen.
        setTotalPrice(totalPrice)
        // cancelButton is the cart button of the layout, confirmButton the purchase button.
        binding.cancelButton.onClick { presenter.onCartClicked() }
        binding.confirmButton.onClick { presenter.onPurchaseClicked() }
    }

    override fun onDestroyView() {
        // Removing the listeners keeps spinner callbacks from reaching the presenter after the
        // view is gone.
        optionSpinners.forEach { it.onItemSelectedListener = null }
        super.onDestroyView()
    }

    override fun showOptions(optionNames: List<String>, optionDataMap: Map<Int, Map<String, List<String>>>, optionAdditionalInfoHashMap: Map<String, PartnerProduct.Info.Options.OptionsData>) {
        // Each call makes new spinners and appends them to optionContainer after any children it
        // already has.
        optionSpinners = Array(optionNames.size) { AppCompatSpinner(requireContext()) }
        optionSpinners.forEachIndexed { index, spinner ->
            val adapter = PartnerOptionSpinnerAdapter(requireContext())
            // Row 0 of every level is the option name, with zero stock, zero price and a false
            // flag, and it works as the placeholder.
            adapter.addItem(PartnerProductOptionSpinnerResponse(optionNames[index], 0, 0, false))
            // Only the first level is filled now; stock and price show when it is the only level.
            if (index == 0) {
                // distinct removes repeated values, so ["S", "M", "S"] becomes S and M. With
                // optionNames ["Color", "Size"], the first spinner lists colors without stock or
                // price, and the second holds only "Size".
                adapter.addItems(optionDataMap[0]?.get(optionNames[0]).orEmpty().distinct().map {
                    val data = optionAdditionalInfoHashMap[it]?.data
                    if (optionNames.size == 1) PartnerProductOptionSpinnerResponse(it, data?.stockCount ?: 0, data?.optionPrice ?: 0, true)
                    else PartnerProductOptionSpinnerResponse(it, 0, 0, false)
                })
            }
            spinner.adapter = adapter
            // At first only the first level can be used; later levels are unlocked through
            // setSpinnerPosition.
            spinner.isEnabled = index == 0
            spinner.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The adapter learns its selected row before the presenter is told; position
                    // 0, the name row, is reported too.
                    adapter.setSelectedPosition(position)
                    presenter.onOptionSelected(position, index, adapter.getItem(position))
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            binding.optionContainer.addView(spinner)
        }
    }

    override fun getSelectedOptions(): List<PartnerProductWithSelectedOption.SelectedOption> {
        val selectedOptions = mutableListOf<PartnerProductWithSelectedOption.SelectedOption>()
        // Only OptionCountView and QuantitySelectorView children become selected options, so the
        // spinners in the same container are skipped, and the list follows the order in which the
        // rows were added.
        for (index in 0 until binding.optionContainer.childCount) {
            when (val child = binding.optionContainer.getChildAt(index)) {
                is OptionCountView -> selectedOptions.add(child.buildSelectedOption(presenter.getProductType()))
                is QuantitySelectorView -> selectedOptions.add(child.buildSelectedOption(presenter.getProductType()))
            }
        }
        return selectedOptions
    }

    /**
     * Spinners up to spinnerPosition stay usable; the later ones are emptied and disabled.
     */
    override fun setSpinnerPosition(spinnerPosition: Int) {
        optionSpinners.forEachIndexed { index, spinner ->
            spinner.isEnabled = index <= spinnerPosition
            // With three levels and spinnerPosition 0, level 0 stays enabled while levels 1 and 2
            // are disabled and have their extra items removed.
            if (index > spinnerPosition) (spinner.adapter as? PartnerOptionSpinnerAdapter)?.removeExtraItems()
        }
    }

    override fun addSelectedOption(key: String, resultName: String, optionPrice: Int, stockCount: Int, optionData: PartnerProduct.Info.Options.OptionsData.Data?, optionId: Int, productPrice: Int) {
        for (index in 0 until binding.optionContainer.childCount) {
            // Each row's tag is its key (set below), so adding the same key twice only shows the
            // duplicate dialog, and no row or price is added.
            if (binding.optionContainer.getChildAt(index).tag == key) {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.option_duplicate_title)
                    .setMessage(R.string.option_duplicate_message)
                    .setPositiveButton(R.string.common_dialog_ok, null)
                    .show()
                return
            }
        }
        // The stock notice appears only under 10: a stockCount of 3 appends it, while 25 appends
        // an empty string after the trailing space.
        val stockText = if (stockCount < 10) getString(R.string.pay_product_option_stock_count_with_info_view, NumberFormatter.formatNumber(stockCount)) else ""
        val row = OptionCountView(requireContext(), onItemTotalPriceStatusListener = presenter, productPrice = productPrice,
            optionData = optionData, loRoot = binding.optionContainer, key = key, optionId = optionId).apply {
            tag = key
            resultsWithOptionInfoOptionName = "$resultName $stockText"
        }
        binding.optionContainer.addView(row)
        // A new row starts at one unit, which it does not report itself.
        presenter.plus(productPrice + optionPrice)
    }

    override fun setTotalPrice(price: Int) {
        totalPrice = price
        // The field updates before the text, so getQuantity matches what is shown.
        binding.quantityText.text = NumberFormatter.formatWithPattern(price, getString(R.string.price_format))
    }

    override fun clearSelectedOptions() {
        optionSpinners.forEachIndexed { index, spinner ->
            spinner.setSelection(0)
            if (index != 0) {
                spinner.isEnabled = false
                (spinner.adapter as? PartnerOptionSpinnerAdapter)?.removeExtraItems()
            }
        }
    }

    override fun showErrorRes(resId: Int) {
        showToast(resId)
    }

    override fun showMessageRes(resId: Int) {
        // priceText is the title view of the layout.
        binding.priceText.setText(resId)
    }

    override fun dismissDialog() {
        dismiss()
    }

    /**
     * The presenter's quantity query is answered with totalPrice.
     */
    override fun getQuantity(): Int = totalPrice

    /**
     * More than one unit is chosen, and only the first option goes into a direct purchase.
     */
    override fun showOptionError() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.product_option_single_purchase_guide)
            .setPositiveButton(R.string.common_dialog_ok) { _, _ -> presenter.onPurchaseConfirmClicked() }
            .setNegativeButton(R.string.button_cancel, null)
            .show()
    }

    override fun openOrderPage(preparedOrderInfo: PreparedOrderInfo?) {
        startActivity(Intent(requireContext(), PurchaseActivity::class.java).apply {
            // The purchase screen gets a fixed bigdata_id value and the prepared order, and the
            // sheet closes once the screen is started.
            putExtra("bigdata_id", "selected_partner_product_list")
            putExtra("prepared_order_info", preparedOrderInfo)
        })
        dismiss()
    }

    override fun showCartAddedMessage() {
        // The listener hears of the change before the toast and the dismiss.
        onBasketChangedListener?.onBasketChanged()
        showToast(R.string.added_to_cart)
        dismiss()
    }

    override fun showOptionPrice(optionData: PartnerProduct.Info.Options.OptionsData.Data?, optionId: Int, optionPrice: Int) {
        // The quantity row reports optionPrice per unit to the presenter.
        binding.optionContainer.addView(
            QuantitySelectorView.Builder(requireContext())
                .setListener(presenter)
                .setSelectedOptionData(optionData)
                .setProductId(optionId)
                .setCount(optionPrice)
                .build()
        )
    }

    override fun setOptionSelection(spinnerPosition: Int, position: Int) {
        // getOrNull makes an unknown level, or any call before showOptions, do nothing.
        optionSpinners.getOrNull(spinnerPosition)?.setSelection(position)
    }

    override fun showSpinnerOptions(spinnerPosition: Int, options: List<PartnerProductOptionSpinnerResponse>) {
        (optionSpinners.getOrNull(spinnerPosition)?.adapter as? PartnerOptionSpinnerAdapter)?.run {
            clearItems()
            addItems(options)
        }
    }
}
