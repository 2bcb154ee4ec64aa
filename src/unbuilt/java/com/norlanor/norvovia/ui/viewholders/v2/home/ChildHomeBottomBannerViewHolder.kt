/*
 * Shows a bottom banner on the home screen. bindingRequestManager runs first in init. A tap opens
 * the bound banner entity and then records a banner click event carrying the entity's id.
 */
package com.norlanor.norvovia.ui.viewholders.v2.home

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norvovia.model.entity.EventBannerEntity
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.ChildHomeBottomBannerBinding
import com.norlanor.norvovia.onClick as setClickListener
import navigation.ProductNavigator
import com.norlanor.norvovia.R.layout as LayoutIds

class ChildHomeBottomBannerViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.child_home_bottom_banner) {

    init {
        bindingRequestManager()
        itemView.setClickListener {
            // A tap before binding, or on an item with no entity, does nothing.
            val item = (binding as ChildHomeBottomBannerBinding).item ?: return@setClickListener
            val entity = item.entity ?: return@setClickListener
            ProductNavigator.openBanner(it.context, entity)
            sendFirebaseBannerClick(entity)
        }
    }

    /**
     * Sends BANNER_CLICK through analyticsManager, with the point value and the entity id
     * converted to text.
     */
    private fun sendFirebaseBannerClick(entity: EventBannerEntity) {
        analyticsManager.track(FAenums.BANNER_CLICK) {
            put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_HOME_TOP)
            put(FAenums.PARAM_EVENT_ID, entity.id.toString())
        }
    }

    override fun onBindView(item: Any) {
        (binding as ChildHomeBottomBannerBinding).setVariable(BR.item, item)
    }
}
