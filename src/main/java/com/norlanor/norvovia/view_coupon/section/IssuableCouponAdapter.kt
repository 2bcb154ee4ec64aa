/*
 * Section adapter for issuable coupons. Every row uses the issuable_coupon_item layout, whatever
 * the position, and is bound by an IssuableCouponItemHolder created from the given view.
 */
package com.norlanor.norvovia.view_coupon.section

import android.view.View
import com.norlanor.norvovia.R
import com.norlanor.norvovia.view.base.SectionedAdapter
import com.norlanor.norvovia.view.section.SectionAdapter
import com.norlanor.norvovia.view_coupon.adapter.item.IssuableCouponItemHolder

class IssuableCouponAdapter : SectionAdapter() {

    override fun getSectionItemViewType(sectionRow: SectionedAdapter.Position) =
            R.layout.issuable_coupon_item

    override fun createViewHolder(viewType: Int, view: View) = IssuableCouponItemHolder(view)

}
