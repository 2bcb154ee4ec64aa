package qh

/** A product row of the purchase start list (PurchaseStartProductViewHolder); nothing read from it yet. */
class ProductModel
