/*
 * Maps product sale states to strings and answers whether a state counts as on sale.
 */
package com.norvovia.model.enums

enum class ProductStatusEnum(val value: String) {
    SALE("sale"),
    SALE_STOP("sale_stop"),
    SOLD_OUT("sold_out"),
    SALE_WAITE("sale_wait");

    /**
     * True for SALE and SALE_WAITE, false for SALE_STOP and SOLD_OUT.
     */
    fun isSale() = this != SALE_STOP && this != SOLD_OUT

    companion object {
        fun from(status: String?): ProductStatusEnum? {
            if (status.isNullOrEmpty()) return null

            ProductStatusEnum.values().forEach {
                if (it.value == status) return it
            }
            return null
        }

        /**
         * Compares raw strings, so null or an unknown status counts as on sale.
         */
        fun isSale(status: String?): Boolean {
            return status != SALE_STOP.value && status != SOLD_OUT.value
        }

        fun isSaleOrSoldOut(status: String?): Boolean {
            return SALE.value == status || SOLD_OUT.value == status
        }
    }
}
