package oh

import uimodel.UiModel

/** The bank-transfer account row of the purchase completed list (PurchaseCompletedBankPayViewHolder). */
class BankAccountRow(val accountNumber: String?) : UiModel
