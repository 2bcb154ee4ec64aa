/*
 * Edits the refund bank account through a bank spinner, an account number input (firstInput) and a
 * name input (secondInput). Loading is a chain: setupViews asks the presenter for bank names, and
 * showBankNames fills the spinner with a hint row at index 0 followed by the banks, then requests
 * the stored account so that showRefundAccount can select the saved bank by name. Saving turns
 * empty fields and the hint row into null, then deletes, rejects or puts the account. Pressing
 * back compares the inputs with the last loaded account and asks for confirmation when they
 * differ.
 */
package com.norlanor.norvovia.view_setting

import com.norlanor.norvovia.onClick
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.SpinnerFormBinding
import com.norlanor.norvovia.manager.DialogManager
import com.norlanor.norvovia.models.RefundAccount
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_pay.adapters.HintSpinnerAdapter
import com.norlanor.norvovia.view_setting.contract.RefundAccountSettingContract
import com.norlanor.norvovia.view_setting.presenter.RefundAccountSettingPresenter

@BindToBaseView(RefundAccountSettingPresenter::class)
class RefundAccountSettingActivity : ToolbarActivity<RefundAccountSettingContract.Presenter>(),
  RefundAccountSettingContract.View {

  private val bindingHolder = ActivityBindingDelegate<SpinnerFormBinding>(R.layout.activity_refund_account_setting)
  private val binding: SpinnerFormBinding by bindingHolder
  private val bankAdapterLazy = lazy { HintSpinnerAdapter(this, R.layout.default_options_spinner_row) }
  private val bankAdapter: HintSpinnerAdapter by bankAdapterLazy
  /**
   * Built on the first back press with unsaved changes; OK runs the same save path as the confirm
   * button, while the exit button closes the screen without saving.
   */
  private val dialogLazy = lazy {
    DialogManager.createConfirmDialog(
      this,
      R.string.title_refund_account_confirm,
      R.string.message_refund_account_confirm_guide
    )
      .setPositiveButton(R.string.common_dialog_ok) { _, _ -> saveRefundAccount() }
      .setNegativeButton(R.string.common_dialog_exit) { _, _ -> finish() }
      .create()
  }
  private val dialog: AlertDialog by dialogLazy

  /**
   * Holds the last account passed to showRefundAccount; while it is null, onBackPressed always
   * opens the confirmation dialog.
   */
  private var refundAccount: RefundAccount? = null

  private fun saveRefundAccount() {
    val refundAccount = RefundAccount().apply {
      this.name = binding.secondInput.text.toString().let {
        if (it.isEmpty()) {
          null
        } else {
          it
        }
      }
      this.accountNumber = binding.firstInput.text.toString().let {
        if (it.isEmpty()) {
          null
        } else {
          it
        }
      }
      // Position 0 is the hint row added first in showBankNames, so choosing it means no bank.
      this.bankName = if (binding.spinner.selectedItemPosition == 0) {
        null
      } else {
        binding.spinner.selectedItem as? String
      }
    }

    when {
      // All three fields null means the user cleared everything, so the stored account is deleted;
      // if only some fields are filled, isAnyOneIsEmpty makes the screen show a toast and send
      // nothing.
      refundAccount.isAllDataNull() -> presenter.deleteRefundAccount()
      refundAccount.isAnyOneIsEmpty() -> showToast(R.string.message_refund_account_input_all_please)
      else -> presenter.putRefundAccount(refundAccount)
    }
  }

  private fun setupViews() {
    setToolbar(binding.toolbar, R.string.title_refund_account_setting)
    binding.let { binding ->
      binding.spinner.adapter = bankAdapter
    }
    presenter.getBankNames()
  }

  override fun showBankNames(banks: List<String>) {
    // The hint goes in before the banks so that position 0 stays reserved for it, and both
    // saveRefundAccount and onBackPressed depend on that.
    bankAdapter.add(getString(R.string.claim_account_bank_select_please))
    bankAdapter.addAll(banks)
    // The account is requested only after the spinner is filled, so its bank name can be matched
    // against the adapter items.
    presenter.getRefundAccount()
  }

  override fun showNoRefundAccount() {
    finish()
  }

  override fun showRefundAccount(refundAccount: RefundAccount) {
    this.refundAccount = refundAccount
    // The search runs from the last item down and stops at the first match; if no item equals the
    // saved name, the spinner keeps its current position.
    refundAccount.bankName?.let { bankName ->
      (bankAdapter.count - 1 downTo 0).forEach { index ->
        if (bankAdapter.getItem(index) == bankName) {
          binding.spinner.setSelection(index)
          return@let
        }
      }
    }

    refundAccount.accountNumber?.let {
      binding.firstInput.setText(it)
    }
    refundAccount.name?.let {
      binding.secondInput.setText(it)
    }
  }

  override fun showErrorMessage(message: String) {
    showToast(message)
  }

  override fun showRefundAccountDeleted() {
    showToast(R.string.message_refund_account_save_ok)
    finish()
  }

  override fun getShowState(): ScreenName = ScreenName.REFUND_ACCOUNT_SETTING

  override fun onBackPressed() {
    val name = binding.secondInput.text.toString().let {
      if (it.isEmpty()) {
        null
      } else {
        it
      }
    }
    val accountNumber = binding.firstInput.text.toString().let {
      if (it.isEmpty()) {
        null
      } else {
        it
      }
    }
    val bankName = if (binding.spinner.selectedItemPosition == 0) {
      null
    } else {
      binding.spinner.selectedItem as? String
    }

    // For example, if the inputs still match the loaded account, back closes at once; editing a
    // single character in either input opens the dialog instead.
    if (refundAccount?.isSame(name, bankName, accountNumber) == true) {
      super.onBackPressed()
    } else {
      // The isShowing check stops a repeated back press from showing the dialog again while it is
      // already open.
      if (!dialog.isShowing) {
        dialog.show()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setupViews()

    binding.confirmButton.onClick {
      saveRefundAccount()
    }
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.menu_init, menu)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // Clears both inputs and resets the spinner to the hint row without saving; nothing is sent
      // until the user confirms or answers the back dialog.
      R.id.clear -> {
        binding.let { binding ->
          binding.secondInput.setText("")
          binding.firstInput.setText("")
          binding.spinner.setSelection(0)
        }
        return true
      }
      else -> return super.onOptionsItemSelected(item)
    }
  }
}
