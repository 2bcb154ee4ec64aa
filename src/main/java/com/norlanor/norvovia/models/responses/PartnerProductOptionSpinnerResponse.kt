/*
 * Describes one spinner option: nullable name, stock count and price defaulting to zero, and a
 * stock-visibility flag defaulting to false.
 */
package com.norlanor.norvovia.models.responses

data class PartnerProductOptionSpinnerResponse(val optionName: String?,
                                               val stockCount: Int = 0,
                                               val optionPrice: Int = 0,
                                               val isStockCountVisible: Boolean = false)
