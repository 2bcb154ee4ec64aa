package qh

import uimodel.UiModel

/** The payment row of the purchase start list (PurchaseStartPaymentViewHolder): it shows the Toss widget, so it carries no data. */
class PaymentModel : UiModel
