/*
 * Lets the user enter, edit, clear or delete a refund bank account made of a bank from a dropdown,
 * an account number and a holder name. The presenter drives the screen through the View callbacks:
 * it fills the bank list, shows a stored account and its privacy text, and asks the screen to
 * close or to log in. Every input change recomputes whether Save is enabled. On Back, the screen
 * compares the fields with the stored account and asks through a dialog before leaving with
 * unsaved changes. A stored bank can only be preselected if showBankList has already filled the
 * dropdown.
 */
package com.norlanor.norvovia.ui.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import adapters.DropdownAdapter
import com.norvovia.model.body.RefundBankAccountBody
import com.norvovia.model.entity.refund.RefundBankAccountEntity
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norlanor.norvovia.contracts.RefundAccountSettingContract
import com.norlanor.norvovia.presenters.RefundAccountSettingPresenter
import com.norlanor.norvovia.ui.account.LoginV2Activity
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.viewBinding
import com.norlanor.norvovia.databinding.ActivityRefundAccountSettingBinding
import com.norlanor.norvovia.manager.DialogManager
import com.norlanor.norvovia.onClick
import extensions.showToast
import extensions.showToastMessage
import mvp.BindPresenter
import com.norlanor.norvovia.R.color as ColorResIds
import com.norlanor.norvovia.R.string as StringRes

@BindPresenter(RefundAccountSettingPresenter::class)
class RefundAccountSettingActivity : Hilt_RefundAccountSettingActivity<RefundAccountSettingContract.Presenter>(), RefundAccountSettingContract.View {
    /**
     * Holds the last account passed to showRefundAccount. It stays null until one arrives, and
     * onBackPressed compares the current fields against it.
     */
    private var refundAccount: RefundBankAccountEntity? = null

    override val binding: ActivityRefundAccountSettingBinding by viewBinding(ActivityRefundAccountSettingBinding::inflate)
    /**
     * Index 0 always holds the select-a-bank prompt, so selectedItemPosition 0 means that no bank
     * is chosen.
     */
    private val bankAdapter by lazy { DropdownAdapter(this, LayoutIds.item_bank_spinner) }

    /**
     * Built once and reused. Save goes through the same validation as the button, so an invalid
     * form shows a toast and leaves the screen open. Exit finishes without saving.
     */
    private val exitDialog by lazy {
        DialogManager.defaultOKCancel(
            this,
            StringRes.exitRefundAccountTitle,
            StringRes.exitRefundAccountMessage
        )
            .setPositiveButton(StringRes.dialogSave) { _, _ -> onSaveClicked() }
            .setNegativeButton(StringRes.dialogExit) { _, _ -> finish() }
            .create()
    }

    override fun closeScreen() {
        finish()
    }

    /**
     * Rebuilds the list with the prompt first, so banks [A, B] become [prompt, A, B] and the real
     * banks sit at positions 1 and 2.
     */
    override fun showBankList(banks: List<String>) {
        bankAdapter.apply {
            clear()
            add(getString(StringRes.selectBank))
            addAll(banks)
        }
    }

    override fun navigateToLogin() {
        startActivityForResult(Intent(this, LoginV2Activity::class.java), 4096)
    }

    override fun showMessage(message: String) {
        showToastMessage(message)
    }

    override fun getFirebaseScreen(): FirebaseScreenEnum = FirebaseScreenEnum.REFUND_ACCOUNT_SETTING

    override fun showDeletedAndClose() {
        showToast(StringRes.refundAccountSaved)
        finish()
    }

    override fun showRefundAccount(entity: RefundBankAccountEntity?) {
        // A null account leaves both the fields and refundAccount unchanged.
        entity ?: return

        refundAccount = entity

        entity.bankName?.let { bankName ->
            // searched from the last item towards the first
            for (i in bankAdapter.count downTo 1) {
                // The loop index runs from count down to 1, so i - 1 covers the real indexes. If
                // the name appears twice, the later entry wins. If nothing matches, the current
                // selection is kept.
                if (bankAdapter.getItem(i - 1) == bankName) {
                    binding.bankAccountSpinner.setSelection(i - 1)
                    break
                }
            }
        }
        // A null account number or holder leaves the matching field as it was.
        entity.accountNum?.let { accountNum ->
            binding.tietClaimRefundAccountInfo.setText(accountNum)
        }
        entity.holder?.let { holder ->
            binding.tietClaimRefundUserName.setText(holder)
        }
    }

    override fun onBackPressed() {
        val holder = binding.tietClaimRefundUserName.text.toString()
        val accountNum = binding.tietClaimRefundAccountInfo.text.toString()
        val oldEntity = refundAccount

        // Empty text and the prompt position are passed as null, so unfilled fields compare like
        // missing ones. The screen leaves directly only when an account was loaded and isSame
        // accepts the current values. Otherwise the dialog is shown, including when nothing was
        // loaded.
        if (oldEntity != null &&
            oldEntity.isSame(
                holder.takeIf { it.isNotEmpty() },
                binding.bankAccountSpinner.selectedItem.takeIf { binding.bankAccountSpinner.selectedItemPosition != 0 } as? String,
                accountNum.takeIf { it.isNotEmpty() }
            )
        ) {
            super.onBackPressed()
            return
        }

        // Prevents a second show call while the dialog is already on screen.
        if (!exitDialog.isShowing) {
            exitDialog.show()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        setupViews()

        binding.btnSave.onClick { onSaveClicked() }

        binding.tvRefundAccountPrivacyAgreeDescCollapseBtn.onClick { onPrivacyToggleClicked() }

        // Each selection recolors the text of the spinner's displayed view (child 0) and rechecks
        // Save. Any exception from the recoloring is swallowed.
        binding.bankAccountSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                v: View?,
                position: Int,
                id: Long
            ) {
                // colors the selected item's text; failures are ignored
                runCatching {
                    (parent?.getChildAt(0) as? TextView)?.setTextColor(getColor(ColorResIds.spinnerSelectedText))
                }
                refreshSaveButton()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Ticking or unticking the terms box rechecks Save, like every other input.
        binding.termsCb.setOnCheckedChangeListener { _, _ -> refreshSaveButton() }

        binding.tietClaimRefundUserName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                refreshSaveButton()
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.tietClaimRefundAccountInfo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                refreshSaveButton()
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Lets the privacy text scroll inside its own view.
        binding.tvRefundAccountPrivacyAgreeDescContent.movementMethod = ScrollingMovementMethod()
    }

    private fun setupViews() {
        binding.toolbar.ivBack.onClick {
            finish()
        }

        // Clears both fields and returns the spinner to the prompt. The text watchers then
        // recompute Save, which turns it off.
        binding.tvRefundAccountInitBtn.onClick {
            binding.tietClaimRefundUserName.setText("")
            binding.tietClaimRefundAccountInfo.setText("")
            binding.bankAccountSpinner.setSelection(0)
        }

        binding.bankAccountSpinner.adapter = bankAdapter
    }

    private fun onPrivacyToggleClicked() {
        // The button label names the action that the next tap will perform.
        if (binding.tvRefundAccountPrivacyAgreeDescContent.visibility == View.VISIBLE) {
            binding.tvRefundAccountPrivacyAgreeDescContent.visibility = View.GONE
            binding.tvRefundAccountPrivacyAgreeDescCollapseBtn.text = getString(StringRes.expandPrivacyDesc)
        } else {
            binding.tvRefundAccountPrivacyAgreeDescContent.visibility = View.VISIBLE
            binding.tvRefundAccountPrivacyAgreeDescCollapseBtn.text = getString(StringRes.collapsePrivacyDesc)
        }
    }

    private fun refreshSaveButton() {
        val holder = binding.tietClaimRefundUserName.text.toString().trim()
        val accountNum = binding.tietClaimRefundAccountInfo.text.toString().trim()

        // All four conditions must hold. For example, a holder of "  " trims to empty and disables
        // Save even when a bank is chosen and the terms are ticked.
        val isDataValid = binding.bankAccountSpinner.selectedItemPosition > 0 && binding.termsCb.isChecked && holder.isNotEmpty() && accountNum.isNotEmpty()

        binding.btnSave.isEnabled = isDataValid
    }

    /**
     * Reads the untrimmed text, unlike refreshSaveButton, and can be reached from the dialog while
     * Save is disabled. If the entity reports all data null, the account is deleted. If any part
     * is empty or the terms are unticked, a toast is shown. Otherwise the account is posted.
     */
    private fun onSaveClicked() {
        val holder = binding.tietClaimRefundUserName.text.toString()
        val accountNum = binding.tietClaimRefundAccountInfo.text.toString()
        val bankName = binding.bankAccountSpinner.takeIf { it.selectedItemPosition != 0 }?.selectedItem as? String
        val entity = RefundBankAccountEntity(bankName, accountNum, holder)

        if (entity.isAllDataNull()) {
            getPresenter().deleteRefundAccount()
        } else if (entity.isAnyOneIsEmpty() || !binding.termsCb.isChecked) {
            showToast(StringRes.refundAccountInvalid)
        } else {
            getPresenter().postRefundAccount(RefundBankAccountBody(entity))
        }
    }

    override fun showPrivacyDesc(desc: String) {
        // An empty description falls back to the bundled default text.
        if (desc.isEmpty()) {
            binding.tvRefundAccountPrivacyAgreeDescContent.text = getString(StringRes.defaultPrivacyDesc)
        } else {
            binding.tvRefundAccountPrivacyAgreeDescContent.text = desc
        }
    }
}
