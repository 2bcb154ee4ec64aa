/*
 * Shows a sale coupon download row. A click on its download area first reports a coupon box click,
 * then opens the coupon download screen through a deep link. onBindView only stores the adapter's
 * value as the layout's item variable, and that item gates the tracking but not the navigation.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import kg.DeepLinkHandler
import com.norlanor.norvovia.onClick as setOnClick
import ng.DeepLinkRequest
import ng.DeepLinkTarget
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ChildSaleCouponDownloadBinding

class ChildSaleCouponDownloadViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ChildSaleCouponDownloadBinding>(parent, LayoutIds.f5) {

    init {
        // Only the coupon download area reacts to clicks, not the whole row.
        binding.clCouponDownload.setOnClick {
            // coupon download tracking
            sendUserTracking()
            DeepLinkHandler.handle(it.context, DeepLinkRequest(DeepLinkTarget.MY_COUPON_GET))
        }
    }


    /**
     * Both loggers run in one runCatching. A failure in the first skips the Amplitude event but
     * does not reach the click handler. The analytics event is tagged MAIN_SALE, and Amplitude
     * gets HOME_SALE.
     */
    private fun sendUserTracking() {
        binding.item?.let {
            runCatching {
                analyticsManager.logEvent(FAenums.COUPON_BOX_CLICK) {
                    setPointParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_MAIN_SALE)
                }
                amplitudeManager.logEvent(FAenums.COUPON_BOX_CLICK) {
                    setParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_HOME_SALE)
                }
            }
        }
    }


    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }

}
