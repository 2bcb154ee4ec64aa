/*
 * Shows a top banner on the home screen, bound through the coach variable. A tap logs the click to
 * two trackers and then opens the banner with an entrance point extra.
 */
package com.norlanor.norvovia.ui.viewholders.v2.home

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import tracking.AmplitudeEventMapper
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.ChildHomeTopBannerBinding
import com.norlanor.norvovia.onClick as setClickListener
import navigation.ProductNavigator
import com.norlanor.norvovia.R.layout as LayoutIds

class ChildHomeTopBannerViewHolder(parent: ViewGroup) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.child_home_top_banner) {

    init {
        bindingRequestManager()
        itemView.setClickListener {
            // Nothing happens if no coach is bound or if it has no entity.
            val item = (binding as ChildHomeTopBannerBinding).coach ?: return@setClickListener
            val entity = item.entity ?: return@setClickListener
            amplitudeManager.track(FAenums.BANNER_CLICK) {
                put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_HOME_TOP)
                // The mapper adds banner fields to the same event builder that already holds the
                // point.
                AmplitudeEventMapper.mapBannerEvent(this@track, entity)
            }
            // bindingAdapterPosition is read at tap time, so it reflects where the holder
            // currently sits in the adapter.
            analyticsManager.sendBannerClick(entity, FAenums.POINT_VALUE_HOME_TOP, bindingAdapterPosition)
            ProductNavigator.openBanner(it.context, entity, mapOf("com_norlanor_norvovia_entrance_point" to "main_banner"))
        }
    }

    override fun onBindView(item: Any) {
        (binding as ChildHomeTopBannerBinding).setVariable(BR.coach, item)
    }
}
