/*
 * Shows a bound coupon in the my-coupon list; tapping its coupon products area opens the item view
 * model's coupon deep link through DeepLinkHandler and then records a coupon item more event
 * tagged with the my coupon box point value.
 */
package com.norlanor.norvovia.ui.viewholders.v2.coupon

import android.view.ViewGroup
import bs.Logger
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder2
import navigation.DeepLinkHandler
import com.norlanor.norvovia.onClick as setClickListener
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ChildMyCouponBinding

class ChildMyCouponViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ChildMyCouponBinding>(parent, R.layout.child_my_coupon) {

    init {
        binding.llCouponProducts.setClickListener {
            binding.itemViewModel?.run {
                // A thrown exception silently skips the remaining steps, so no analytics is sent
                // when opening fails; with no item view model bound the tap does nothing.
                runCatching {
                    val deepLink = coupon.deeplink?.url.orEmpty()
                    Logger.log("DeepLinkUrl $deepLink")

                    DeepLinkHandler.open(it.context, deepLink)

                    analyticsManager.send(FAenums.COUPON_ITEM_MORE) {
                        putString(
                            FAenums.PARAM_POINT.value, FAenums.POINT_VALUE_COUPON_BOX_MY.value
                        )
                    }
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the data-binding variable id of the bound item
        binding.setVariable(BR.item, item)
    }
}
