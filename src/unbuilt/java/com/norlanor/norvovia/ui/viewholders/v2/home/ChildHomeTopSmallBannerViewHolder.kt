/*
 * Banner row that opens the bound item's entity, tagged as a main_banner entrance, after sending
 * an amplitude banner-click event. onBindView stores the item in the binding's item variable, and
 * both the click handler and sendBannerClickEvent read it back from there.
 */
package com.norlanor.norvovia.ui.viewholders.v2.home

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import tracking.AmplitudeEventMapper
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.ChildHomeTopSmallBannerBinding
import com.norlanor.norvovia.onClick as setClickListener
import navigation.ProductNavigator
import com.norlanor.norvovia.R.layout as LayoutIds

class ChildHomeTopSmallBannerViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.child_home_top_small_banner) {

    init {
        bindingRequestManager()
        itemView.setClickListener {
            // A click with no bound item, or an item with no entity, returns early, so no event is
            // sent and nothing opens.
            val item = (binding as ChildHomeTopSmallBannerBinding).item ?: return@setClickListener
            val entity = item.entity ?: return@setClickListener

            // The event is sent before navigating. sendBannerClickEvent reads the bound item again
            // on its own and returns quietly if it is null.
            sendBannerClickEvent()
            ProductNavigator.openBanner(
                it.context,
                entity,
                mapOf("com_norlanor_norvovia_entrance_point" to "main_banner")
            )
        }
    }

    /**
     * Only amplitudeManager is called here, under the home-top-xs point value.
     */
    private fun sendBannerClickEvent() {
        val item = (binding as ChildHomeTopSmallBannerBinding).item ?: return
        amplitudeManager.track(FAenums.BANNER_CLICK) {
            put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_HOME_TOP_XS)
            // When reached from the click handler, this entity was already checked to be non-null.
            AmplitudeEventMapper.mapBannerEvent(this@track, item.entity)
        }
    }

    /**
     * Any item is set as item with no type check.
     */
    override fun onBindView(item: Any) {
        (binding as ChildHomeTopSmallBannerBinding).setVariable(BR.item, item)
    }
}
