/*
 * Drives a two-section list for a private sale. Section 0 holds one header image, whose holder
 * depends on the current status action, and section 1 holds the product rows. setSaleData fills
 * both sections, while setStatusAction and setCoupon change adapter state and refresh the whole
 * list. onBindViewHolder pushes that state into holders before the base bind, and the status also
 * picks the header layout. The status must therefore be set to a value other than NONE before the
 * header needs a view type, or getSectionItemViewType throws.
 */
package com.norlanor.norvovia.view_sale.adapters

import android.view.View
import com.norlanor.norvovia.R
import com.norlanor.norvovia.models.Coupon
import com.norlanor.norvovia.models.PrivateSaleImage
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view.base.SectionedAdapter
import com.norlanor.norvovia.view_sale.adapter.item.PrivateIssuableCouponItemHolder
import com.norlanor.norvovia.view_sale.adapter.item.PrivateIssuedCouponItemHolder
import com.norlanor.norvovia.view_sale.adapter.item.PrivateNeedsVerificationItemHolder
import com.norlanor.norvovia.view_sale.adapter.item.PrivateProductItemHolder
import com.norlanor.norvovia.view_sale.adapter.item.PrivatePurchasedItemHolder

class PrivateSaleAdapter : SectionedAdapter() {
    companion object {
        /**
         * These are the status values for the header. STATUS_ACTION_NONE has no layout, so the
         * image section rejects it.
         */
        const val STATUS_ACTION_NONE = 0
        const val STATUS_ACTION_SHOW_VERIFY_PHONE = 1
        const val STATUS_ACTION_SHOW_ISSUABLE_COUPON = 2
        const val STATUS_ACTION_SHOW_ISSUED_COUPON = 3
        const val STATUS_ACTION_SHOW_PURCHASED = 4

        const val SECTION_PRIVATE_SALE_IMAGE = 0
        const val SECTION_PRODUCTS = 1
    }

    private var statusAction = STATUS_ACTION_NONE
    private var coupon: Coupon? = null

    /**
     * Layout resource IDs double as view type codes, and createViewHolder maps them back to
     * holders; for example, statusAction 2 in section 0 yields item_private_issuable_coupon.
     */
    override fun getSectionItemViewType(sectionRow: SectionedAdapter.Position): Int {
        return when (sectionRow.section) {
            SECTION_PRIVATE_SALE_IMAGE -> {
                when (statusAction) {
                    STATUS_ACTION_SHOW_VERIFY_PHONE -> R.layout.item_private_needs_verification
                    STATUS_ACTION_SHOW_ISSUED_COUPON -> R.layout.item_private_issued_coupon
                    STATUS_ACTION_SHOW_ISSUABLE_COUPON -> R.layout.item_private_issuable_coupon
                    STATUS_ACTION_SHOW_PURCHASED -> R.layout.item_private_purchased
                    else -> throw RuntimeException("Invalid statusAction")
                }
            }
            SECTION_PRODUCTS -> R.layout.item_private_product
            else -> throw RuntimeException("Invalid layout")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        if (holder is PrivateProductItemHolder) {
            // Product rows are clickable unless phone verification is pending, and are marked
            // purchased only in the purchased state. The flags are set before super so that
            // bindData sees them.
            holder.setClickableAndPurchased(
                statusAction != STATUS_ACTION_SHOW_VERIFY_PHONE,
                statusAction == STATUS_ACTION_SHOW_PURCHASED
            )
        }
        if (holder is PrivateIssuableCouponItemHolder) {
            holder.coupon = coupon
        }
        super.onBindViewHolder(holder, position)
    }

    override fun createViewHolder(viewType: Int, view: View): BaseViewHolder<*> {
        return when (viewType) {
            R.layout.item_private_needs_verification -> PrivateNeedsVerificationItemHolder(view)
            R.layout.item_private_issued_coupon -> PrivateIssuedCouponItemHolder(view)
            // The coupon is handed over at construction and again on every bind, so a reused
            // holder taps the current coupon.
            R.layout.item_private_issuable_coupon -> PrivateIssuableCouponItemHolder(view, coupon)
            R.layout.item_private_purchased -> PrivatePurchasedItemHolder(view)
            R.layout.item_private_product -> PrivateProductItemHolder(view)
            else -> throw RuntimeException("Invalid viewHOlder")
        }
    }

    fun setSaleData(privateSaleImage: PrivateSaleImage, products: List<Product>) {
        addSection(SECTION_PRIVATE_SALE_IMAGE, listOf(privateSaleImage))
        addSection(SECTION_PRODUCTS, products)
    }

    fun setCoupon(coupon: Coupon?) {
        this.coupon = coupon
        notifyDataSetChanged()
    }

    fun setStatusAction(action: Int) {
        statusAction = action
        // A full refresh is needed because the status can switch the header's view type and
        // changes the clickable and purchased flags of every product row.
        notifyDataSetChanged()
    }
}
