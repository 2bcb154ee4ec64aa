/*
 * Computes order totals for a product's selected options, at either the current price or the
 * previous price, and sums those totals over several products. Each total is the unit price times
 * the pieces of options whose stock covers their count, plus those options' option prices. A
 * product that is not orderable gives 0. The remaining extension functions check discount rates
 * and sale-status labels.
 */
package com.norlanor.norvovia.manager

import com.norlanor.norvovia.analytics.SaleStatus
import com.norlanor.norvovia.models.PartnerProduct
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption
import com.norlanor.norvovia.models.Product

object ProductPricing {

    // Options whose stock can't cover the selected count are left out; each
    // counted option adds its unit price per piece plus its option price once.
    fun calculateTotalPrice(
        partnerProductWithSelectedOption: PartnerProductWithSelectedOption
    ): Int =
        if (partnerProductWithSelectedOption.partnerProduct
                ?.isOrderable() == true
        ) {
            (partnerProductWithSelectedOption.partnerProduct?.price
                ?: 0) * partnerProductWithSelectedOption.selectedOptions.sumOf {
                // Missing data counts as zero stock, so such an option is excluded whenever its
                // count is positive. For example, price 1000, option A with count 2 and stock 5,
                // and option B with count 3 and stock 1 give 1000 × 2 plus A's option price, and B
                // is ignored entirely.
                if ((it.data?.stockCount ?: 0) < it.selectedCount) {
                    0
                } else {
                    it.selectedCount
                }
            } + partnerProductWithSelectedOption.selectedOptions.sumOf {
                if ((it.data?.stockCount ?: 0) < it.selectedCount) {
                    0
                } else {
                    // A null option price adds 0, because multiplying the count by zero always
                    // yields 0.
                    it.data?.optionPrice
                        ?: (it.selectedCount * 0)
                }
            }
        } else {
            0
        }

    fun calculateTotalPriceList(
        partnerProductWithSelectedOptions: List<PartnerProductWithSelectedOption>
    ): Int =
        partnerProductWithSelectedOptions.sumOf {
            if (it.partnerProduct?.isOrderable() == true) {
                // Each entry is summed the same way as in calculateTotalPrice, except that a null
                // price throws NullPointerException here instead of counting as 0.
                it.partnerProduct?.price!! * it.selectedOptions.sumOf { options ->
                    if ((options.data?.stockCount ?: 0) < options.selectedCount) {
                        0
                    } else {
                        options.selectedCount
                    }
                } + it.selectedOptions.sumOf { options ->
                    if ((options.data?.stockCount ?: 0) < options.selectedCount) {
                        0
                    } else {
                        options.data?.optionPrice
                            ?: (options.selectedCount * 0)
                    }
                }
            } else {
                0
            }
        }

    fun calculateTotalPrevPrice(
        partnerProductWithSelectedOption: PartnerProductWithSelectedOption
    ) = if (partnerProductWithSelectedOption.partnerProduct?.isOrderable() == true) {
        (partnerProductWithSelectedOption.partnerProduct?.prevPrice
            ?: 0) * partnerProductWithSelectedOption.selectedOptions.sumOf {
            if ((it.data?.stockCount ?: 0) < it.selectedCount) {
                0
            } else {
                it.selectedCount
            }
        } + partnerProductWithSelectedOption.selectedOptions.sumOf {
            if ((it.data?.stockCount ?: 0) < it.selectedCount) {
                0
            } else {
                it.data?.optionPrice
                    ?: (it.selectedCount * 0)
            }
        }
    } else {
        0
    }

    fun calculateTotalPrevPriceList(
        partnerProductWithSelectedOptions: List<PartnerProductWithSelectedOption>
    ): Int = partnerProductWithSelectedOptions.sumOf {
        if (it.partnerProduct?.isOrderable() == true) {
            // Follows the same per-entry rule as calculateTotalPriceList but with prevPrice, which
            // must be non-null for orderable entries.
            it.partnerProduct?.prevPrice!! * it.selectedOptions.sumOf { options ->
                if ((options.data?.stockCount ?: 0) < options.selectedCount) {
                    0
                } else {
                    options.selectedCount
                }
            } + it.selectedOptions.sumOf { options ->
                if ((options.data?.stockCount ?: 0) < options.selectedCount) {
                    0
                } else {
                    options.data?.optionPrice
                        ?: (options.selectedCount * 0)
                }
            }
        } else {
            0
        }
    }

    /**
     * A rate counts when it is non-null, non-empty and not exactly the text "0%"; for example,
     * "15%" gives true.
     */
    fun PartnerProduct.hasDiscountRate(): Boolean =
        !discountRate.isNullOrEmpty() && discountRate != "0%"

    fun String?.isSaleOrSoldOut() =
        SaleStatus.SALE.label == this || SaleStatus.SOLD_OUT.label == this

    fun String?.isSale() = SaleStatus.SALE.label == this

    /**
     * Any status other than the sale-stop and sold-out labels, including unknown ones, makes the
     * product orderable, and every total above depends on this check.
     */
    fun PartnerProduct.isOrderable() =
        status != SaleStatus.SALE_STOP.label && status != SaleStatus.SOLD_OUT.label

    /**
     * Applies the same orderable rule to Product.
     */
    fun Product.isOrderable() = status != SaleStatus.SALE_STOP.label && status != SaleStatus.SOLD_OUT.label
}
