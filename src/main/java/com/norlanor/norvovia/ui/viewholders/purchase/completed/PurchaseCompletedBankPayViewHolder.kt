/*
 * Shows a bank account row on the purchase completed screen and lets the user copy its account
 * number, with a short success toast afterwards. The copy listener is registered once in init and
 * reads binding.model only when tapped, so it acts on whichever row is currently bound. Before any
 * bind it does nothing.
 */
package com.norlanor.norvovia.ui.viewholders.purchase.completed

import android.view.ViewGroup
import android.widget.Toast
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.utils.ToastHelper
import com.norlanor.norvovia.utils.ClipboardHelper
import com.norlanor.norvovia.onClick as setOnClick
import oh.BankAccountRow
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.PurchaseCompletedBankPayBinding

class PurchaseCompletedBankPayViewHolder(parent: ViewGroup) : BaseViewHolder2<PurchaseCompletedBankPayBinding>(parent, R.layout.purchase_completed_bank_pay) {

    init {
        binding.clCopy.setOnClick {
            binding.model?.let { copyBankAccount(it) }
        }
    }

    private fun copyBankAccount(account: BankAccountRow) {
        ClipboardHelper.copy(itemView.context, account.accountNumber.toString())
        ToastHelper.show(itemView.context, itemView.context.getString(R.string.account_copy_success), Toast.LENGTH_SHORT)
    }

    override fun onBindView(item: Any) {
        binding.setVariable(BR.model, item)
    }
}
