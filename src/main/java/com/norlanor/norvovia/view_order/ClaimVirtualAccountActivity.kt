/*
 * Lets the user check a refund bank account and then send a claim status change for one order.
 * onCreate reads the intent extras and the OrderProducts held in MemoryCache, then fills the bank
 * spinner and asks the presenter for a saved account, which comes back through showRefundAccount.
 * The first button sends the entered account for validation, and showBankVerifyResult records the
 * outcome in authSuccess and verifiedCert. The second button submits only when both are set. The
 * presenter's callbacks end in showSendSuccessDialog, which returns RESULT_OK to the caller.
 */
package com.norlanor.norvovia.view_order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.OrderStatus
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ActivityClaimVirtualAccountBinding
import com.norlanor.norvovia.events.OrderGroupFilterSubject
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.models.AcntCert
import com.norlanor.norvovia.models.Address
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.models.RefundAccount
import com.norlanor.norvovia.models.requests.OrderStatusBody
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_order.contract.ClaimVirtualAccountContract
import com.norlanor.norvovia.view_order.presenter.ClaimVirtualAccountPresenter
import com.norlanor.norvovia.view_pay.adapters.HintSpinnerAdapter

@BindToBaseView(ClaimVirtualAccountPresenter::class)
class ClaimVirtualAccountActivity : ToolbarActivity<ClaimVirtualAccountContract.Presenter>(), ClaimVirtualAccountContract.View {
    override fun getShowState(): ScreenName = ScreenName.REFUND_SUPPORT_WITH_VIRTUAL_ACCOUNT

    private val bindingDelegate = ActivityBindingDelegate<ActivityClaimVirtualAccountBinding>(R.layout.activity_claim_virtual_account)
    private val binding by bindingDelegate

    private var orderProducts: OrderProducts? = null
    private var nextStatuses: OrderProducts.CurrentStatus.NextStatuses? = null
    private var isSendItDirectly: Boolean = false

    /**
     * authSuccess and verifiedCert are set together by showBankVerifyResult and cleared together
     * by the reset button and hideLoading, so they should stay in step.
     */
    private var authSuccess: Boolean = false
    private var isPickupRequest: Boolean = false
    private var verifiedCert: AcntCert? = null
    /**
     * setupViews puts a hint row at position 0, so real banks start at position 1.
     */
    private val bankAdapter by lazy { HintSpinnerAdapter(this, R.layout.default_options_spinner_row) }

    /**
     * Each of these falls back to an empty string when its extra is missing.
     */
    private var orderNum = ""
    private var claimReason = ""
    private var claimMessage = ""
    private var currentStatus = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readIntentExtras()

        // Nothing can be claimed without the cached order products, so the screen closes before
        // any view setup runs.
        if (orderProducts == null) {
            finish()
            return
        }
        setupViews()
        initClickListeners()
    }

    private fun readIntentExtras() {
        nextStatuses = intent.getParcelableExtra("status")
        orderNum = intent.getStringExtra("order_num")?: ""
        orderProducts = MemoryCache.take("claim_order_products") as? OrderProducts
        claimReason = intent.getStringExtra("claim_reason")?: ""
        claimMessage = intent.getStringExtra("claim_message")?: ""
        isPickupRequest = intent.getBooleanExtra("is_pickup_request", false)
        isSendItDirectly = intent.getBooleanExtra("is_send_it_directly", false)
        currentStatus = intent.getStringExtra("current_status")?: ""
        setToolbar(binding.toolbar, getString(R.string.claim_title_second, nextStatuses?.extraInfo?.title))
    }

    private fun setupViews() {
        Glide.with(this)
                .load(nextStatuses?.extraInfo?.policyPhotoUrls?.android)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(GlideOptions.visibleItemCountOptions(this, 1))
                .into(binding.imageView)
        binding.spinner.adapter = bankAdapter
        val refundAccount = nextStatuses?.extraInfo?.refundAccount
        if (refundAccount != null) {
            // The hint row goes first so that a spinner position of 0 means no bank was chosen,
            // which the first button checks.
            bankAdapter.add(getString(R.string.claim_account_bank_select_please))
            bankAdapter.addAll(refundAccount.banks)
        } else {
            finish()
        }
        // The saved account, if any, arrives later through showRefundAccount and prefills the
        // form.
        presenter.getRefundAccount()
    }

    private fun initClickListeners() {
        binding.firstButton.onClick {
            // A selected first button marks an account already verified, so tapping it again does
            // nothing until the reset button clears the selection.
            if (!binding.firstButton.isSelected) {
                val selectedBankPosition = binding.spinner.selectedItemPosition
                if (selectedBankPosition != 0) {
                    // The loading dialog is dismissed again in showBankVerifyResult or
                    // hideLoading.
                    loadingDialog.show()
                    presenter.validateBankAccount(AcntCert(
                            binding.secondTextField.text.toString(), binding.spinner.selectedItem as? String
                            ?: "", binding.textField.text.toString()))
                } else {
                    showToast(R.string.claim_account_bank_select_please_message)
                }

            }
        }
        binding.secondButton.onClick {
            // Two gates apply: the auth flag first, then a non-null verified certificate, and
            // either failing shows the same auth_please toast.
            if (!authSuccess) {
                showToast(R.string.auth_please)
            } else {
                verifiedCert?.let {
                    // Disabling clicks keeps repeat taps from sending the request twice;
                    // showSaveSuccess makes the button clickable again.
                    binding.secondButton.isClickable = false
                    val orderStatusBody = OrderStatusBody(
                            currentStatus, nextStatuses?.status, claimReason, claimMessage,
                            OrderStatusBody.RefundAccount(it.bankName, it.accountNo, it.ownerName),
                            if(isPickupRequest && !isSendItDirectly) Address(orderProducts?.shippingInfo?.address?.main,
                                    orderProducts?.shippingInfo?.address?.detail,
                                    orderProducts?.shippingInfo?.address?.zipCode) else null
                    )
                    // If the order has no productOrderNum, an empty string is sent as the order
                    // number.
                    presenter.editOrderStatus(orderProducts?.productOrderNum ?: "", orderStatusBody)
                    loadingDialog.show()
                } ?: showToast(R.string.auth_please)
            }
        }
        binding.thirdButton.onClick {
            // Returns the form to its unverified state: the hint row is selected, both fields are
            // emptied and the first button shows its unverified label again.
            binding.spinner.setSelection(0)
            binding.textField.setText("")
            binding.secondTextField.setText("")
            authSuccess = false
            verifiedCert = null
            binding.firstText.setText(getString(R.string.message_refund_account_auth_please_short))
            binding.firstText.setTextColor(ContextCompat.getColor(this, R.color.text_color_ff950a))
            binding.firstButton.isSelected = false
            binding.firstButton.text = getString(R.string.message_refund_account_auth)
        }
    }

    /**
     * The view flags are driven by authSuccess. Elsewhere in this activity, a selected firstText
     * or secondButton is not read; a selected firstButton blocks re-validation.
     */
    override fun showBankVerifyResult(isSuccess: Boolean, acntCert: AcntCert) {
        authSuccess = isSuccess
        binding.firstText.isVisible = true
        binding.firstText.isSelected = authSuccess
        binding.secondButton.isSelected = authSuccess
        binding.firstButton.isSelected = authSuccess
        binding.firstButton.text = if (authSuccess) getString(R.string.message_refund_account_auth_complete) else getString(R.string.message_refund_account_auth)
        binding.firstText.text = if (authSuccess) getString(R.string.auth_ok) else getString(R.string.auth_fail)
        binding.firstText.setTextColor(if (authSuccess) ContextCompat.getColor(this, R.color.text_color_06cc06) else ContextCompat.getColor(this, R.color.red))
        // The certificate is kept only on success, so a failed check cannot be submitted.
        verifiedCert = if (isSuccess) {
            acntCert
        } else null
        loadingDialog.dismiss()
    }

    override fun showRefundAccount(refundAccount: RefundAccount) {
        // When a bank name is present, the loop walks indices from count-1 down to 0, the hint row
        // included. For example, with a count of 4 it compares items 3, 2, 1 and 0, and it selects
        // the highest index that matches.
        if (!refundAccount.isAllDataNull()) {
            if (refundAccount.bankName != null) {
                // search the bank list from its end and select the first match
                for (position in bankAdapter.count downTo 1) {
                    if (bankAdapter.getItem(position - 1) == refundAccount.bankName) {
                        binding.spinner.setSelection(position - 1)
                        break
                    }
                }
            }
            // The account number and owner name fields are filled independently, so a partly saved
            // account prefills only what it has.
            refundAccount.accountNumber?.let {
                binding.textField.setText(it)
            }
            refundAccount.name?.let {
                binding.secondTextField.setText(it)
            }
        }
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun showRefundAccountError() {
        // With the checkbox ticked, the verified account is saved through putRefundAccount. If no
        // certificate is held, every field of that RefundAccount is null. Without the tick, the
        // flow goes straight to the success dialog.
        if (binding.checkBox.isChecked) {
            verifiedCert.let {
                presenter.putRefundAccount(RefundAccount(it?.ownerName, it?.bankName, it?.accountNo))
            }
        } else {
            showSendSuccessDialog()
        }
    }

    /**
     * This ends the save step by making the submit button clickable again and dismissing the
     * loading dialog.
     */
    override fun showSaveSuccess() {
        binding.secondButton.isClickable = true
        loadingDialog.dismiss()
    }

    override fun closeScreen() {
        showSendSuccessDialog()
    }

    override fun hideLoading() {
        // Besides dismissing the dialog, this also drops any verification, so the user must verify
        // again before submitting.
        verifiedCert = null
        authSuccess = false
        binding.firstText.isVisible = true
        binding.firstText.isSelected = false
        binding.firstText.text = getString(R.string.auth_fail)
        loadingDialog.dismiss()
    }

    private fun showSendSuccessDialog() {
        loadingDialog.dismiss()
        // The dialog's OK button has no handler of its own. All follow-up work runs on dismiss, so
        // closing it any way emits the CLAIM filter for orderNum, sets is_success on a RESULT_OK
        // intent and finishes the activity.
        AlertDialog.Builder(this)
                .setMessage(R.string.claim_send_success)
                .setPositiveButton(R.string.common_dialog_ok, null)
                .setOnDismissListener {
                    OrderGroupFilterSubject.emitOrderGroupFilter(orderNum, OrderStatus.OrderStatusGroup.CLAIM)
                    val intent = Intent()
                    intent.putExtra("is_success", true)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                .show()
    }
}
