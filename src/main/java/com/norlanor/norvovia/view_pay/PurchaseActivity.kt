/*
 * Drives a checkout screen for a presenter: user actions go to the presenter, and the presenter
 * calls back through the view methods to fill in prices, points, coupons, shipping addresses and
 * payment methods. onCreate wires the listeners, clears the coupon product cache and a cached
 * point value, then asks the presenter for the member's points and the payment methods. Shipping
 * address chips use the entry id as both view id and tag, and setShippingInfo finds a chip by that
 * tag to check it and copy the entry into the form. Before the purchase or address-setting action,
 * readTypedShippingInfo pushes the current form values to the presenter, so the presenter sees
 * edits only at those two points. Payment method buttons are built at runtime inside the footer
 * layout and handed to a flow helper through generated ids.
 */
package com.norlanor.norvovia.view_pay

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.customview.StyledChip
import com.norlanor.norvovia.customview.productinfo.StoreProductGroupView
import com.norlanor.norvovia.databinding.SectionedToolbarBinding
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.hideSoftKeyboard
import com.norlanor.norvovia.isNull
import com.norlanor.norvovia.manager.CouponCacheManager
import com.norlanor.norvovia.manager.DialogManager
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.Address
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption
import com.norlanor.norvovia.models.ShippingInfos
import com.norlanor.norvovia.setNorvoviaChipBackground
import com.norlanor.norvovia.setNorvoviaTextFont
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.truncate
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_coupon.CouponSelectActivity
import com.norlanor.norvovia.view_pay.adapters.OptionSpinnerAdapter
import com.norlanor.norvovia.view_pay.contract.PurchaseContract
import com.norlanor.norvovia.view_pay.presenter.PurchasePresenter
import com.norlanor.norvovia.view_setting.RefundAccountSettingActivity
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder

/**
 * The annotation ties this view to PurchasePresenter, which the presenter property in the click
 * handlers refers to.
 */
@BindToBaseView(PurchasePresenter::class)
class PurchaseActivity: ToolbarActivity<PurchaseContract.Presenter>(), PurchaseContract.View{

    /**
     * Every binding access below goes through this delegate, using the activity_purchase layout
     * with the sectioned toolbar binding.
     */
    private val bindingDelegate = ActivityBindingDelegate<SectionedToolbarBinding>(R.layout.activity_purchase)
    private val binding by bindingDelegate

    /**
     * Created once and reused: setupRequestSpinner clears and refills it on each call instead of
     * making a new adapter.
     */
    private val requestAdapter by lazy {
        OptionSpinnerAdapter(this, R.layout.default_options_spinner_row)
    }

    override fun showLoading(isLoading: Boolean) {
        loadingDialog.setLoading(isLoading)
    }

    override fun showCouponCount(count: Int) {
        // A count of zero or less clears the text and its line instead of showing "0 applied".
        binding.firstSection.sellerText.text = if(count <= 0) "" else getString(R.string.message_coupon_applied_format, count)
        // The line is hidden whenever the text is cleared, so no empty gap remains.
        binding.firstSection.sellerText.isVisible = count > 0
    }

    override fun showCount(count: Int) {
        binding.firstSection.nameText.text = getString(R.string.message_my_coupon_size, count)
    }

    override fun showMessageRes(resId: Int) {
        showToast(resId)
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun getShowState(): ScreenName = ScreenName.PURCHASE

    /**
     * Each inner list holds the shown label at index 0 and the value sent to the presenter at
     * index 1, so ["Card", "card"] shows "Card" and clicking it calls onMethodClicked("card").
     */
    override fun showPayMethods(methods: List<List<String>>) {
        // Filled in the same order as methods, so the flow helper references every created button.
        val ids = IntArray(methods.size)
        methods.forEachIndexed { index, list ->
            TextView(this).apply {
                id = View.generateViewId()
                setNorvoviaTextFont()
                textSize = 20.0f
                minHeight = DisplayUtil.dpToPx(this@PurchaseActivity, 60.0f)
                setBackgroundResource(R.drawable.selector_payment_method)
                setTextColor(ContextCompat.getColorStateList(this@PurchaseActivity, R.color.payment_method_selected_text))
                gravity = Gravity.CENTER
                text = list[0]
                layoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                ConstraintSet().apply {
                    clone(binding.secondSection.footerLayout)
                    connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    applyTo(binding.secondSection.footerLayout)
                }
                // Deselecting every button first keeps at most one method selected; then the label
                // decides whether the thumbnail or the price text is shown.
                onClick {
                    clearPaymentMethodSelection()
                    presenter.onMethodClicked(list[1])
                    isSelected = true
                    val isNaverPay = text.toString().contains(getString(R.string.naver))
                    binding.secondSection.apply {
                        thumbnail.isVisible = isNaverPay
                        priceText.isVisible = !isNaverPay
                    }
                }
                binding.secondSection.footerLayout.addView(this)
            }.also { ids[index] = it.id }
        }
        // The flow helper arranges the buttons by these ids, which is why each one needs a
        // generated id.
        binding.secondSection.tagFlow.referencedIds = ids
    }

    /**
     * Resets every TextView child of the footer, not only the method buttons.
     */
    private fun clearPaymentMethodSelection() {
        binding.secondSection.footerLayout.children.filterIsInstance<TextView>().forEach {
            it.isSelected = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbar(binding.titleToolbar, R.string.purchase)

        binding.firstSection.addButton.onClick {
            presenter.onSelectCouponButtonClicked()
        }

        // The point amount field: the cursor appears on tap and showPoint hides it again after
        // writing a value.
        binding.firstSection.quantityInput.apply {
            onClick {
                isCursorVisible = true
            }
            // Losing focus is one of the two ways the typed amount gets validated.
            setOnFocusChangeListener { v, hasFocus ->
                if(!hasFocus) presenter.reqIsOrderPointsValid(text.toString())
            }
            // Returning false for Done lets the default Done handling run after validation; true
            // consumes every other action.
            setOnEditorActionListener { _, actionId, _ ->
                if(actionId == EditorInfo.IME_ACTION_DONE) {
                    presenter.reqIsOrderPointsValid(text.toString())
                    false
                } else {
                    true
                }
            }
        }

        // Asks the presenter to apply all points and closes the keyboard.
        binding.firstSection.buyButton.onClick {
            presenter.onUseAllPointButtonClicked()
            hideSoftKeyboard()
        }

        // All three views open the same address search, which needs a logged-in member.
        binding.fourthSection.nextButton.onClick {
            openAddressSearch()
        }
        binding.fourthSection.nameInput.onClick {
            openAddressSearch()
        }
        binding.fourthSection.memoInput.onClick {
            openAddressSearch()
        }

        binding.fourthSection.apply {
            // This text doubles as the add or delete address button (its label is set in
            // setShippingInfo); the form is read first so the presenter has the current values.
            errorText.onClick {
                readTypedShippingInfo()
                presenter.onSettingButtonClicked(chipGroup.checkedChipId)
            }
        }

        binding.secondSection.let {
            // Reads the form before purchasing, passing the checked chip id so the presenter knows
            // which saved address is selected.
            it.actionButton.onClick {
                readTypedShippingInfo()
                presenter.onPurchaseButtonClicked(binding.fourthSection.chipGroup.checkedChipId)
            }
        }

        // Starts the screen without coupon products or a used point value left from an earlier
        // session.
        CouponCacheManager.clearProducts()
        MemoryCache.delete("use_order_point_value")

        presenter.reqGetMyPoint()
        presenter.getPayMethod()
    }

    override fun onDestroy() {
        // Clears the coupon products again when the screen goes away.
        CouponCacheManager.clearProducts()
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    override fun setShippingInfo(isAliases: Boolean, shippingInfo: ShippingInfos) {
        // Expects a chip tagged with this entry's id, as created by showAddressList.
        binding.fourthSection.chipGroup.clearCheck()
        binding.fourthSection.chipGroup.findViewWithTag<StyledChip>(shippingInfo.id).also {
            it.isChecked = true
            it.setNorvoviaChipBackground()
        }
        binding.fourthSection.phoneInput.apply {
            setText("")
            setText(shippingInfo.phoneNumber ?: "")
        }
        // Field mapping: confirmInput holds the name, nameInput the main address, memoInput the
        // zip code, emailInput the detail address and passwordInput the alias;
        // readTypedShippingInfo reads them back the same way.
        binding.fourthSection.confirmInput.setText(shippingInfo.name ?: "")
        binding.fourthSection.nameInput.setText(shippingInfo.address?.main ?: "")
        binding.fourthSection.memoInput.setText(shippingInfo.address?.zipCode ?: "")
        binding.fourthSection.emailInput.setText(shippingInfo.address?.detail ?: "")
        binding.fourthSection.passwordInput.setText(shippingInfo.infoAlias ?: "")
        // The free-text field gets the message only when it is not one of the preset options.
        binding.thirdSection.inputEdit.setText(validateRequestMessage(shippingInfo.message))
        // true labels the button for deleting the address, false for adding one.
        binding.fourthSection.errorText.text = when(isAliases){
            true -> getString(R.string.delete_address)
            false -> getString(R.string.add_address)
        }
        setupRequestSpinner(shippingInfo.message)
    }

    /**
     * 자주쓰는 배송지 목록에 있는 배송요청 메시지와 배송요청 드랍다운 메뉴에 사용하는 리스트를 비교하여
     * 드랍다운 메뉴에 같은 값이 있다면 빈 문자열을 반환하고 없으면 그 메시지를 반환하도록 합니다.
     */
    private fun validateRequestMessage(message: String?): String =
        resources.getStringArray(R.array.delivery_request_options).firstOrNull {
            // firstOrNull returns the matched preset or null; a preset match gives "", a custom
            // message is returned as is, and a null message gives "".
            it == message
        }.let {
            when(it.isNullOrEmpty()){
                true -> message ?: ""
                false -> ""
            }
        }

    private fun readTypedShippingInfo() {
        val name = binding.fourthSection.confirmInput.text.toString().trim()
        val phone = binding.fourthSection.phoneInput.phoneNumber.trim()
        val zipCode = binding.fourthSection.memoInput.text.toString().trim()
        val address = binding.fourthSection.nameInput.text.toString().trim()
        val addressDetails = binding.fourthSection.emailInput.text.toString().trim()
        val addressNickname = binding.fourthSection.passwordInput.text.toString().trim()
        // The adapter holds the guide at position 0 followed by the preset array, so the last
        // array entry is the direct-input choice; with four presets the count is 5 and position 4
        // reads inputEdit. Any other choice uses the spinner text, and the guide text itself
        // becomes "".
        val requestMessage = when(binding.thirdSection.spinner.selectedItemPosition == binding.thirdSection.spinner.count-1){
            true -> binding.thirdSection.inputEdit.text.toString().trim()
            false -> binding.thirdSection.spinner.selectedItem.toString().trim().let {
                when(getString(R.string.purchase_request_option_guide)){
                    it -> ""
                    else -> it
                }
            }
        }

        // Stored in the presenter before the setting or purchase action that reads them.
        presenter.setTypedAddressInfo(
            name,
            phone,
            zipCode,
            address,
            addressDetails,
            addressNickname,
            requestMessage
        )
    }

    @SuppressLint("SetTextI18n")
    override fun showPriceSummary(
        productTotalPrice: Int,
        discountedPrice: Int,
        usedCouponPrice: Int,
        usedPointPrice: Int,
        totalPrice: Int
    ) {
        // unitText shows the product total, priceText the discount, totalText the coupon amount,
        // noticeText the points used and colorText the final total; the discount, coupon and point
        // lines use a different format from the totals.
        binding.firstSection.apply {
            this.unitText.text = NumberFormatter.formatWithPattern(productTotalPrice, getString(R.string.price_format))
            this.priceText.text = NumberFormatter.formatWithPattern(discountedPrice, getString(R.string.use_price_unit))
            this.totalText.text = NumberFormatter.formatWithPattern(usedCouponPrice, getString(R.string.use_price_unit))
            this.noticeText.text = NumberFormatter.formatWithPattern(usedPointPrice, getString(R.string.use_price_unit))
            this.colorText.text = NumberFormatter.formatWithPattern(totalPrice, getString(R.string.price_format))
        }
    }

    override fun showPoint(point: String) {
        binding.firstSection.quantityInput.apply {
            setText(point)
            // Puts the cursor after the text and hides it until the field is tapped.
            setSelection(length())
            isCursorVisible = false
        }
    }

    override fun showUsablePoint(point: Int) {
        // Points between 1 and 999 are shown but can't be used: 999 disables the button and field,
        // 1500 enables both; zero or less shows 0.
        if(point > 0) {
            binding.firstSection.buyButton.isEnabled = point >= 1000
            binding.firstSection.quantityInput.isEnabled = point >= 1000
            binding.firstSection.stockText.text = getString(R.string.order_point_my_point_message, NumberFormatter.formatNumber(point))
        } else {
            binding.firstSection.buyButton.isEnabled = false
            binding.firstSection.quantityInput.isEnabled = false
            binding.firstSection.stockText.text = getString(R.string.order_point_my_point_message, 0)
        }
    }

    override fun showAddress(address: Address) {
        // Reveals the form and fills only the main address and zip code; the detail field keeps
        // its content.
        binding.fourthSection.formContainer.isVisible = true
        binding.fourthSection.nameInput.setText(address.main)
        binding.fourthSection.memoInput.setText(address.zipCode)
    }

    override fun showMaxPoint(point: Int) {
        binding.firstSection.codeText.text = NumberFormatter.formatWithPattern(point, getString(R.string.price_format))
    }

    override fun showShippingList(shippingInfosData: List<ShippingInfos>) {
        showAddressList(shippingInfosData)
        // The first entry becomes the default selection, so the list needs at least one entry.
        setShippingInfo(false, shippingInfosData[0])
    }

    override fun showShippingInfos(shippingInfos: ShippingInfos) {
        // Removes the chip whose tag equals this entry's id.
        binding.fourthSection.chipGroup.removeView(
            binding.fourthSection.chipGroup.findViewWithTag(
                shippingInfos.id
            )
        )
    }

    private fun setupRequestSpinner(requestMessage: String?) {
        // Rebuilt on each call: the guide at position 0, then the presets at 1..N, which is why
        // preset indexes get +1 below.
        binding.thirdSection.spinner.adapter = requestAdapter
        requestAdapter.apply {
            clear()
            add(getString(R.string.purchase_request_option_guide))
            addAll(resources.getStringArray(R.array.delivery_request_options).asList())
        }
        binding.thirdSection.spinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, rowId: Long) {
                // The free-text input is shown only when the last row is selected, matching the
                // check in readTypedShippingInfo.
                val isDirectInputEnabled = position == requestAdapter.count - 1
                binding.thirdSection.inputLayout.visibility = if(isDirectInputEnabled) View.VISIBLE else View.GONE
                binding.thirdSection.inputEdit.visibility = if(isDirectInputEnabled) View.VISIBLE else View.GONE
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                //NO OP
            }

        }
        // A null or empty message leaves the spinner selection as is.
        requestMessage?.takeIf { it.isNotEmpty() }?.let { thisMessage ->
            resources.getStringArray(R.array.delivery_request_options).firstOrNull {
                it == thisMessage
            }.apply {
                when(this.isNullOrEmpty()){
                    true -> {
                        // A message that matches no preset selects the direct-input row and fills
                        // the text field.
                        binding.thirdSection.spinner.setSelection(requestAdapter.count - 1)
                        binding.thirdSection.inputEdit.setText(requestMessage)
                    }
                    false -> {
                        // A preset match selects it by array index plus one; the third preset
                        // (index 2) becomes position 3.
                        binding.thirdSection.spinner.setSelection(resources.getStringArray(R.array.delivery_request_options).indexOf(requestMessage) + 1)
                    }
                }
            }
        }

    }

    override fun clearCoupons() {
        // Confirmation dialog: OK dismisses it and continues the purchase with the checked chip
        // id, Cancel only closes it.
        AlertDialog.Builder(this)
            .setMessage(R.string.message_order_detail_address_empty_on_order)
            .setPositiveButton(R.string.common_dialog_ok) { dialog, _ ->
                dialog.dismiss()
                presenter.onPurchaseConfirmClicked(binding.fourthSection.chipGroup.checkedChipId)
            }
            .setNegativeButton(R.string.button_cancel, null)
            .show()
    }

    override fun clearTypedAddress() {
        // Opens the coupon selection screen.
        startActivity(Intent(this, CouponSelectActivity::class.java))
    }

    override fun showProductsByPartner(productsMap: Map<String, List<PartnerProductWithSelectedOption>>) {
        // Adds one group view per map key with that key's products, in map order; existing groups
        // in optionLayout are kept.
        for (entry in productsMap) {
            val group = StoreProductGroupView(this, storeName = entry.key, partnerProductWithSelectedOptionList = entry.value)
            binding.firstSection.optionLayout.addView(group)
        }
    }

    override fun showAddressList(shippingInfosData: List<ShippingInfos>) {
        // The first chip is labelled as the latest address and the rest by their truncated alias;
        // a missing id gives id and tag 0.
        shippingInfosData.forEachIndexed { index, it ->
            StyledChip(this).also { i ->
                i.id = it.id ?: 0
                i.tag = it.id ?: 0
                i.text =
                    when (index) {
                        0 -> getString(R.string.latest_shipping_address)
                        else -> {
                            truncate(it.infoAlias, 3)
                        }
                    }
                // Restyles the chip and sends its id to the presenter, which answers through
                // setShippingInfo.
                i.setOnClickListener {
                    i.setNorvoviaChipBackground()
                    presenter.onAddressTagClicked(i.id)
                }
                // Chips already present with the same tag are not added again.
                if (binding.fourthSection.chipGroup.findViewWithTag<StyledChip>(it.id)
                        .isNull()
                ) binding.fourthSection.chipGroup.addView(i)
            }
        }
    }

    private fun openAddressSearch() {
        // Members who are not logged in get the login dialog instead of the search screen.
        when(!appComponent.environment.currentMember.hasMember()) {
            true -> DialogManager.showLoginDialog(this)
            false -> startActivity(Intent(this, AddressSearchActivity::class.java))
        }
    }

    override fun openPayWeb(url: String, productIdSet: HashSet<Long>) {
        // The payment screen reads the URL under "pay_url" and the product id set under
        // "product_ids".
        startActivity(Intent(this, PayWebActivity::class.java).apply {
            putExtra("pay_url", url)
            putExtra("product_ids", productIdSet)
        })
    }

    private fun openRefundAccountSetting() {
        startActivity(Intent(this, RefundAccountSettingActivity::class.java))
    }

    override fun showEmptyShipping() {
        // Shows the policy image in the thumbnail with a cross-fade.
        Glide.with(this)
            .load(ContextCompat.getDrawable(this, R.drawable.img_claim_policy))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.secondSection.thumbnail)
        // Only the matching substring of priceText's current text becomes a link that opens the
        // refund account setting screen.
        LinkBuilder.on(binding.secondSection.priceText).addLink(
            Link("환경설정>환불계좌관리").run {
                textColor = ContextCompat.getColor(this@PurchaseActivity, R.color.blue)
                underlined = false
                setOnClickListener {
                    openRefundAccountSetting()
                }
            }
        ).build()
    }
}
