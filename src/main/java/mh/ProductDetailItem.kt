package mh

/** A row of the product detail lists that carries its product (the questions' "more" and guide rows). */
class ProductDetailItem(val productId: Long)
