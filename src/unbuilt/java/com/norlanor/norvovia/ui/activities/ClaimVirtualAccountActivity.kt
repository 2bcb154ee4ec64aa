/*
 * Collects and verifies a refund bank account for an order claim, then submits the claim's status
 * change. onCreate reads the claim details from the intent and TempDataHolder, fills the bank
 * spinner behind a prompt entry, and asks the presenter for a stored refund account. The verify
 * button sends the entered details to the presenter, and showAccountValidation records the outcome
 * in isAccountValid and validatedAcntCert. The submit button needs both of those before it calls
 * editOrderStatus with the verified account. The view callbacks then either save the account
 * through putRefundAccount or go straight to a completion dialog, whose dismissal sets RESULT_OK
 * and closes the screen.
 */
package com.norlanor.norvovia.ui.activities

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.norvovia.model.body.OrderStatusV3Body
import com.norvovia.model.body.RefundBankAccountBody
import com.norvovia.model.entity.AcntCertEntity
import com.norvovia.model.entity.OrderProductsEntity
import com.norvovia.model.entity.refund.RefundBankAccountEntity
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.model.enums.OrderFilterEnum
import com.norlanor.norvovia.contracts.ClaimVirtualAccountContract
import com.norlanor.norvovia.models.NextStatusesModel
import com.norlanor.norvovia.presenters.ClaimVirtualAccountPresenter
import fg.OrderLogger
import g7.ImageTransitions
import gg.ImageTransforms
import gg.TempDataHolder
import gi.BankAdapter
import jg.PresenterInjector
import com.norlanor.norvovia.utils.ViewUtils
import com.norlanor.norvovia.R.layout as LayoutIds
import uf.inflate
import com.norlanor.norvovia.databinding.ActivityClaimVirtualAccountBinding
import com.norlanor.norvovia.R.color as ColorResIds
import com.norlanor.norvovia.R.string as StringRes

/**
 * Serves as the View side of ClaimVirtualAccountContract, so the presenter reports each request's
 * outcome through the override methods below.
 */
@PresenterInjector(ClaimVirtualAccountPresenter::class)
class ClaimVirtualAccountActivity : Hilt_ClaimVirtualAccountActivity<ClaimVirtualAccountContract.Presenter>(), ClaimVirtualAccountContract.View {

    override val binding: ActivityClaimVirtualAccountBinding by inflate(ActivityClaimVirtualAccountBinding::inflate)

    /**
     * Required for the screen to work: if it is null after readIntent, onCreate finishes before
     * any view is set up.
     */
    private var orderProduct: OrderProductsEntity? = null
    /**
     * Supplies the target status text, the toolbar title, the policy image and the bank list, all
     * read through its extraInfo.
     */
    private var nextStatus: NextStatusesModel? = null
    private var isSendItDirectly: Boolean = false
    /**
     * Changes together with validatedAcntCert in showAccountValidation, showRefundComplete and
     * btnInit, so both record the same verification outcome.
     */
    private var isAccountValid: Boolean = false
    private var isPickupRequest: Boolean = false
    private var validatedAcntCert: AcntCertEntity? = null
    /**
     * Created on first access in loadRefundInfo, where it is attached to bankSpinner and filled.
     */
    private val bankAdapter by lazy { BankAdapter(this, LayoutIds.spinner_dropdown_item) }
    /**
     * The string fields default to empty, because readIntent replaces a missing extra with an
     * empty string rather than null.
     */
    private var orderNum: String = ""
    private var claimReason = ""
    private var claimMessage = ""
    private var currentStatus = ""
    override val firebaseScreen: FirebaseScreenEnum
        get() = FirebaseScreenEnum.CLAIM_CANCEL_REFUND_ACCOUNT_INFO_CERTIFICATION

    private fun showCompleteDialog() {
        // Closes the progress indicator before the result dialog appears.
        activityHelper.dismiss()

        // The positive button has no listener of its own, so tapping it only dismisses the dialog,
        // and the dismiss listener does the follow-up work.
        AlertDialog.Builder(this)
                .setMessage(StringRes.claim_complete_message)
                .setPositiveButton(StringRes.confirm, null)
                .setOnDismissListener {
                    onCompleteDismissed(it)
                }
                .show()
    }

    /**
     * Runs on any dismissal, whether by button or back press. It logs the claim, returns RESULT_OK
     * and closes the screen.
     */
    private fun onCompleteDismissed(di: DialogInterface) {
        OrderLogger.log(orderNum, OrderFilterEnum.CLAIM)
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun setupButtons() {

        // The outcome of this request arrives in showAccountValidation, which also dismisses the
        // progress indicator that is shown here.
        ViewUtils.setClickListener(binding.btnAccountAuth) {
            // Selected means the account is already verified. Verifying again requires a reset
            // through btnInit first.
            if (binding.btnAccountAuth.isSelected) {
                return@setClickListener
            }

            // Position 0 is the "select bank" prompt that loadRefundInfo adds, not a real bank.
            if (binding.bankSpinner.selectedItemPosition == 0) {
                ViewUtils.showToastRes(this, StringRes.select_bank_toast)
                return@setClickListener
            }

            activityHelper.show()

            // A selected item that is not a String is sent as an empty bank name.
            presenter.validateBankAccount(AcntCertEntity(
                    binding.holderInput.text.toString(),
                    (binding.bankSpinner.selectedItem as? String).orEmpty(),
                    binding.accountNumInput.text.toString()
            ))
        }

        ViewUtils.setClickListener(binding.btnClaimReceipt) {

            // Both the flag and the stored certificate must be set. Showing the auth-required
            // message for either gap keeps submission tied to a successful verification.
            if (!isAccountValid) {
                ViewUtils.showToastRes(this, StringRes.account_auth_required)
                return@setClickListener
            }

            val acntCert = validatedAcntCert ?: let {
                ViewUtils.showToastRes(this, StringRes.account_auth_required)
                return@setClickListener
            }

            // Blocks repeat submissions while the request is in flight. showRefundEmpty makes it
            // clickable again.
            binding.btnClaimReceipt.isClickable = false

            // Any missing value here ends the click silently, with no message and no request.
            val product = orderProduct ?: return@setClickListener
            val nextStatus = nextStatus ?: return@setClickListener
            val nextStatusText = nextStatus.status ?: return@setClickListener
            val orderProductNum = product.productOrderNum ?: return@setClickListener

            // Built from the verified details, not the current field text, which may have been
            // edited after verification.
            val refundAccount = OrderStatusV3Body.RefundAccount(acntCert.bankName, acntCert.accountNum, acntCert.name)
            val address = product.shippingInfo?.address
            val pickupAddress = OrderStatusV3Body.PickUpAddress.create(address?.main, address?.detail, address?.zipCode)
            // Sends the status from the intent and the target status, along with the reason, the
            // message and the verified account.
            presenter.editOrderStatus(
                    orderProductNum,
                    OrderStatusV3Body(
                            currentStatus,
                            nextStatusText,
                            claimReason,
                            claimMessage,
                            refundAccount,
                            if (isPickupRequest && !isSendItDirectly) pickupAddress else null
                    )
            )
            activityHelper.show()
        }

        // Returns the form to its initial state. Clearing isSelected on btnAccountAuth lets the
        // verify button accept clicks again.
        ViewUtils.setClickListener(binding.btnInit) {
            binding.bankSpinner.setSelection(0)
            binding.accountNumInput.setText("")
            binding.holderInput.setText("")
            isAccountValid = false
            validatedAcntCert = null
            binding.statusText.text = getString(StringRes.account_auth_guide)
            binding.statusText.setTextColor(ContextCompat.getColor(this, ColorResIds.status_default))
            binding.btnAccountAuth.apply {
                isSelected = false
                text = getString(StringRes.account_auth)
            }
        }
    }

    private fun readIntent() {
        nextStatus = intent.getParcelableExtra("com_norlanor_norvovia_intent_status")
        orderNum = intent.getStringExtra("com_norlanor_norvovia_intent_order_num").orEmpty()
        // The order product comes from TempDataHolder rather than the intent. If it is missing,
        // onCreate finishes the screen.
        orderProduct = TempDataHolder.get("claim_order_products") as? OrderProductsEntity
        claimReason = intent.getStringExtra("com_norlanor_norvovia_intent_claim_reason").orEmpty()
        claimMessage = intent.getStringExtra("com_norlanor_norvovia_intent_claim_message").orEmpty()
        isPickupRequest = intent.getBooleanExtra("com_norlanor_norvovia_intent_is_pickup_request", false)
        isSendItDirectly = intent.getBooleanExtra("com_norlanor_norvovia_intent_is_send_it_directly", false)
        currentStatus = intent.getStringExtra("com_norlanor_norvovia_intent_current_status").orEmpty()

        setupToolbar(binding.toolbar, getString(StringRes.claim_title_format, nextStatus?.extraInfo?.title))
    }

    private fun loadRefundInfo() {
        val imageUrl = nextStatus?.extraInfo?.policyPhotoUrls?.android

        Glide.with(this)
                .load(imageUrl)
                .transition(ImageTransitions.defaultTransition())
                .apply(ImageTransforms.roundedCorners(this, 1))
                .into(binding.logoImage)
        // The adapter is attached before it is filled, and the prompt is added first, so bank
        // entries occupy index 1 and above.
        binding.bankSpinner.adapter = bankAdapter
        // The prompt goes first so the real banks start at index 1. Without a bank list the screen
        // finishes.
        nextStatus?.extraInfo?.refundAccount?.banks?.let { banks ->
            bankAdapter.add(getString(StringRes.select_bank))
            bankAdapter.addAll(banks)
        } ?: finish()
        // showRefundAccount is the view method that pre-fills the bank, number and holder fields
        // from a RefundBankAccountEntity.
        presenter.getRefundAccount()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readIntent()

        // Stops here, so neither the spinner, the refund request nor the click listeners are set
        // up without an order product.
        if (orderProduct == null) {
            finish()
            return
        }

        loadRefundInfo()
        setupButtons()
    }

    /**
     * With the agree box checked and a verified account, the account is saved through
     * putRefundAccount first. Unchecked, the claim completes at once.
     */
    override fun showProgress() {
        if (binding.agreeCheckBox.isChecked) {
            val validatedAcntCert = validatedAcntCert
            // When the box is checked but no verified certificate is held, neither the save
            // request nor the dialog is started.
            if (validatedAcntCert != null) {
                presenter.putRefundAccount(RefundBankAccountBody(validatedAcntCert))
            }
        } else {
            showCompleteDialog()
        }
    }

    override fun hideProgress() {
        // Ends the same way as the unchecked branch of showProgress, with the completion dialog.
        showCompleteDialog()
    }

    override fun showRefundEmpty() {
        // Undoes the isClickable = false that btnClaimReceipt sets when it submits.
        binding.btnClaimReceipt.isClickable = true
        activityHelper.dismiss()
    }

    override fun showAlert(message: String) {
        ViewUtils.showToast(this, message)
    }

    override fun showRefundAccount(acnt: RefundBankAccountEntity?) {
        // A null entity, or one where isAllDataNull() is true, leaves the fields untouched.
        acnt?.run {
            if (isAllDataNull().not()) {
                bankName?.let { name ->
                    // Selects the matching bank, searching from the last entry
                    let@ for (i in bankAdapter.count downTo 1) {
                        if (bankAdapter.getItem(i - 1) == name) {
                            binding.bankSpinner.setSelection(i - 1)
                            break@let
                        }
                    }
                }
                accountNum?.let { binding.accountNumInput.setText(it) }
                holder?.let { binding.holderInput.setText(it) }
            }
        }
    }

    override fun showToast(message: String) {
        // Despite its name, this shows a dialog the user must confirm rather than a toast, and it
        // also dismisses the progress indicator.
        AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(StringRes.confirm, null)
                .show()
        activityHelper.dismiss()
    }

    /**
     * Clears the verified state, so another submission needs a new account verification.
     */
    override fun showRefundComplete() {
        validatedAcntCert = null
        isAccountValid = false
        // Only the visibility, the selected state and the text change here. The text color stays
        // as it was last set.
        binding.statusText.run {
            visibility = View.VISIBLE
            isSelected = false
            text = getString(StringRes.account_auth_failed)
        }
        activityHelper.dismiss()
    }

    override fun showAccountValidation(isValid: Boolean, acntCert: AcntCertEntity) {
        // A single flag drives the selected state of the status text, the submit button and the
        // verify button.
        isAccountValid = isValid
        binding.statusText.run {
            visibility = View.VISIBLE
            isSelected = isAccountValid
        }
        binding.btnClaimReceipt.isSelected = isAccountValid
        binding.btnAccountAuth.apply {
            isSelected = isAccountValid
            // For example, isValid false resets the verify button text to account_auth and leaves
            // the button unselected, so it can be clicked again.
            text = getString(if (isAccountValid) StringRes.account_auth_done else StringRes.account_auth)
        }
        binding.statusText.text = getString(if (isAccountValid) StringRes.account_auth_success else StringRes.account_auth_failed)
        // Success uses status_valid and failure uses status_invalid. btnInit restores
        // status_default.
        binding.statusText.setTextColor(if (isAccountValid) ContextCompat.getColor(this, ColorResIds.status_valid) else ContextCompat.getColor(this, ColorResIds.status_invalid))
        // Kept only on success, so a failed attempt also drops any earlier verified account.
        validatedAcntCert = if (isValid) acntCert else null
        activityHelper.dismiss()
    }
}
