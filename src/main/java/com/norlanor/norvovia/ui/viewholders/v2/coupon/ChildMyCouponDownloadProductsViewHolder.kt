/*
 * Shows a bound coupon item and turns a tap on its more view into navigation: the item view
 * model's coupon deep link is logged, opened through DeepLinkHandler and then reported to
 * analytics as a coupon item more event from the issued coupon box list.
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
import com.norlanor.norvovia.databinding.ChildMyCouponDownloadProductsBinding

class ChildMyCouponDownloadProductsViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ChildMyCouponDownloadProductsBinding>(parent, R.layout.child_my_coupon_download_products) {

    init {
        binding.tvMore.setClickListener {
            binding.itemViewModel?.run {
                // Any exception is swallowed, and the analytics event is sent only if the open
                // call returned normally.
                runCatching {
                    // A missing deep link or URL becomes an empty string, which is still passed to
                    // the handler.
                    val deepLink = coupon.deeplink?.url.orEmpty()
                    Logger.log("DeepLinkUrl $deepLink")

                    DeepLinkHandler.open(it.context, deepLink)

                    analyticsManager.send(FAenums.COUPON_ITEM_MORE) {
                        putString(
                            FAenums.PARAM_POINT.value, FAenums.POINT_VALUE_COUPON_BOX_LIST_ISSUED.value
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
