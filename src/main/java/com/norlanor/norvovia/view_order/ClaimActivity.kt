/*
 * Fills and sends a cancel, return or exchange request for one order product. On create the
 * activity asks the presenter to prepare the claim, and the presenter answers through
 * showClaimForm. That method stores the order number, products and statuses that submit later
 * reads. submit checks the chosen reason and the agreement toggle, then takes one of two paths: a
 * hand-off to ClaimVirtualAccountActivity, whose OK result is passed straight back to the caller,
 * or a status change sent through the presenter. On success the confirmation dialog, when
 * dismissed, emits a CLAIM filter event and returns RESULT_OK.
 */
package com.norlanor.norvovia.view_order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.OrderStatus
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ProfileEditBinding
import com.norlanor.norvovia.events.OrderGroupFilterSubject
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.models.Address
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.models.OrderProducts.CurrentStatus.NextStatuses
import com.norlanor.norvovia.models.requests.OrderStatusBody
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_order.contract.ClaimContract
import com.norlanor.norvovia.view_order.presenter.ClaimPresenter
import com.norlanor.norvovia.view_pay.adapters.HintSpinnerAdapter

/**
 * Cancel, return or exchange form for one order product. Orders paid by virtual account continue
 * to ClaimVirtualAccountActivity for the refund account; the others send the status change here.
 */
@BindToBaseView(ClaimPresenter::class)
class ClaimActivity : ToolbarActivity<ClaimContract.Presenter>(), ClaimContract.View {
    private val binding by ActivityBindingDelegate<ProfileEditBinding>(R.layout.activity_claim)
    private val reasonAdapter by lazy { HintSpinnerAdapter(this, R.layout.default_options_spinner_row) }

    /**
     * These four fields are set only by showClaimForm; before it runs, statuses and orderProducts
     * are null, so submit returns without doing anything.
     */
    private var orderNum = ""
    private var orderProducts: OrderProducts? = null
    private var statuses: NextStatuses? = null
    private var currentStatus = ""

    override fun getShowState(): ScreenName = ScreenName.REFUND_SUPPORT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.titleToolbar)
        binding.sortSpinner.adapter = reasonAdapter
        // Tapping bottomLayout flips closeImage's selected state, and submit reads that state as
        // the user's agreement.
        binding.bottomLayout.onClick { binding.closeImage.isSelected = !binding.closeImage.isSelected }
        // The two ways back are one choice: checking one unchecks the other, and each shows its own guide.
        binding.firstRadio.setOnCheckedChangeListener { _, checked ->
            binding.contentLayout.isVisible = checked
            if (checked) binding.secondRadio.isChecked = false
        }
        binding.secondRadio.setOnCheckedChangeListener { _, checked ->
            binding.footerLayout.isVisible = checked
            if (checked) binding.firstRadio.isChecked = false
        }
        binding.submitButton.onClick { submit() }
        // The form stays empty until the presenter answers through showClaimForm.
        presenter.requestClaimPrepare()
    }

    override fun setLoading(value: Boolean) {
        loadingDialog.setLoading(value)
    }

    override fun showClaimForm(orderNum: String, orderProducts: OrderProducts, statuses: NextStatuses, currentStatus: String) {
        this.orderNum = orderNum
        this.orderProducts = orderProducts
        this.statuses = statuses
        this.currentStatus = currentStatus
        val extraInfo = statuses.extraInfo
        // The title uses extraInfo's title when present and falls back to the status text.
        setToolbar(binding.titleToolbar, getString(R.string.claim_title_second, extraInfo?.title ?: statuses.text))
        // The Android-specific policy photo URL wins over the generic one; if both are null, Glide
        // gets a null model.
        Glide.with(this).load(extraInfo?.policyPhotoUrls?.android ?: extraInfo?.policyPhotoUrl).into(binding.logoImage)
        // The hint takes position 0, so a selected position 0 means no reason was chosen.
        reasonAdapter.clear()
        reasonAdapter.add(getString(R.string.claim_reason_select_please))
        reasonAdapter.addAll(extraInfo?.reasons.orEmpty())
        binding.inputLayout.hint = extraInfo?.message
        // The message input shows when availableForm is null or lists "message"; for example,
        // availableForm = ["pick_up_address"] hides it.
        binding.inputLayout.isVisible = statuses.availableForm?.contains(FORM_MESSAGE) ?: true
        // The pick-up choice is only offered when the status asks for a pick-up address.
        val hasPickUp = statuses.availableForm?.contains(FORM_PICK_UP_ADDRESS) == true
        binding.labelText5.isVisible = hasPickUp
        binding.buttonLayout.isVisible = hasPickUp
        binding.filterLayout.isVisible = hasPickUp
        binding.labelText2.text = orderProducts.shippingInfo?.address?.fullAddress
        // When pick-up is offered, the first radio starts checked, so its listener shows
        // contentLayout and unchecks secondRadio.
        binding.firstRadio.isChecked = hasPickUp
    }

    private fun submit() {
        val statuses = statuses ?: return
        val orderProducts = orderProducts ?: return
        // Position 0 is the hint row and a spinner with no selection reports -1, so both count as
        // no reason chosen.
        if (binding.sortSpinner.selectedItemPosition <= 0) {
            showToast(R.string.claim_reason_select_please)
            return
        }
        if (!binding.closeImage.isSelected) {
            showToast(R.string.claim_agree_please)
            return
        }
        val reason = binding.sortSpinner.selectedItem as? String
        val message = binding.inputEdit.text?.toString().orEmpty()
        // A pick-up counts only when the pick-up choice is shown and its radio is checked; a
        // checked radio on a hidden layout does not count.
        val isPickupRequest = binding.buttonLayout.isVisible && binding.firstRadio.isChecked
        // The refund account screen is used only when the order has vbankInfo and the status asks
        // for a refund account; otherwise the change is sent from here.
        if (orderProducts.order?.vbankInfo != null && statuses.extraInfo?.refundAccount != null) {
            // The refund account screen sends the status change itself, with the verified account.
            MemoryCache.put("claim_order_products", orderProducts)
            // The extras carry the same values the direct path would send, plus whether the
            // send-it-directly radio is checked.
            startActivityForResult(Intent(this, ClaimVirtualAccountActivity::class.java).apply {
                putExtra("status", statuses)
                putExtra("order_num", orderNum)
                putExtra("current_status", currentStatus)
                putExtra("claim_reason", reason)
                putExtra("claim_message", message)
                putExtra("is_pickup_request", isPickupRequest)
                putExtra("is_send_it_directly", binding.secondRadio.isChecked)
            }, REQUEST_VIRTUAL_ACCOUNT)
            return
        }
        val address = orderProducts.shippingInfo?.address
        // The fifth argument is always null here, and an Address built from the shipping address
        // goes along only with a pick-up request.
        presenter.requestChangeOrderStatus(OrderStatusBody(currentStatus, statuses.status, reason, message, null,
                if (isPickupRequest) Address(address?.main, address?.detail, address?.zipCode) else null))
    }

    override fun showPayResultError() {
        showToast(R.string.dialog_network_error_message)
        // A pay result error shows the network error toast and closes the screen.
        finish()
    }

    override fun onOrderStatusChanged(orderNum: String) {
        AlertDialog.Builder(this)
                .setMessage(R.string.claim_send_success)
                .setPositiveButton(R.string.common_dialog_ok, null)
                .setOnDismissListener {
                    // The event, result and finish run on dismiss, so OK, back and an outside tap
                    // all close the claim the same way.
                    OrderGroupFilterSubject.emitOrderGroupFilter(orderNum, OrderStatus.OrderStatusGroup.CLAIM)
                    setResult(Activity.RESULT_OK, Intent().putExtra("is_success", true))
                    finish()
                }
                .show()
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun onChangeOrderStatusFailed() {
        // A failure only hides the loading dialog; the form keeps its values, so the user can
        // submit again.
        loadingDialog.setLoading(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the refund account screen closes this one and passes that
        // screen's data through unchanged; any other result leaves the form open.
        if (requestCode == REQUEST_VIRTUAL_ACCOUNT && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    companion object {
        private const val REQUEST_VIRTUAL_ACCOUNT = 3001
        private const val FORM_MESSAGE = "message"
        private const val FORM_PICK_UP_ADDRESS = "pick_up_address"
    }
}
