/*
 * Section adapter for the user's coupons. Every row uses the item_my_coupon layout, whatever the
 * position, and is bound by a MyCouponItemHolder created from the given view.
 */
package com.norlanor.norvovia.view_coupon.section

import android.view.View
import com.norlanor.norvovia.R
import com.norlanor.norvovia.view.base.SectionedAdapter
import com.norlanor.norvovia.view.section.SectionAdapter
import com.norlanor.norvovia.view_coupon.adapter.item.MyCouponItemHolder

class MyCouponAdapter : SectionAdapter() {

    override fun getSectionItemViewType(sectionRow: SectionedAdapter.Position) =
            R.layout.item_my_coupon

    override fun createViewHolder(viewType: Int, view: View) = MyCouponItemHolder(view)

}
