package qh

/** The price row of the purchase start list (PurchaseStartPriceViewHolder); nothing read from it yet. */
class PriceModel
