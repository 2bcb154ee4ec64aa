/*
 * Shows three middle banner images on the home screen. Construction attaches a click handler to
 * each image, and each handler reads the binding's current item. Two private helpers cover opening
 * a banner from a context and reporting its click to two analytics services. Those services
 * receive a point value chosen from the banner's position.
 */
package com.norlanor.norvovia.ui.viewholders.v2.home

import androidx.databinding.ViewDataBinding

import android.content.Context
import android.view.ViewGroup
import com.norvovia.model.entity.EventBannerEntity
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.ItemHomeMdBannersBinding
import com.norlanor.norvovia.onClick as setOnClick
import navigation.openEventBanner
import com.norlanor.norvovia.R.layout as LayoutIds
import tracking.AmplitudeEventMapper

class HomeMdBannersViewHolder(parent: ViewGroup) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_home_md_banners) {

    init {
        bindingRequestManager()
        (binding as ItemHomeMdBannersBinding).ivMdBanner1.setOnClick {
            (binding as ItemHomeMdBannersBinding).item
        }
        (binding as ItemHomeMdBannersBinding).ivMdBanner2.setOnClick {
            (binding as ItemHomeMdBannersBinding).item
        }
        (binding as ItemHomeMdBannersBinding).ivMdBanner3.setOnClick {
            (binding as ItemHomeMdBannersBinding).item
        }
    }

    /**
     * Nothing is copied into the views here; click handlers read the item from the binding when
     * they run.
     */
    override fun onBindView(item: Any) {}

    private fun performBannerEvent(context: Context, entity: EventBannerEntity) {
        // Navigation is left to the Context extension, so the holder keeps no state about the
        // opened banner.
        context.openEventBanner(entity)
    }

    private fun sendTrackingEvent(entity: EventBannerEntity, position: Int) {
        // Positions 0 and 1 get their own point values; every other position, including negative
        // or larger ones, falls back to the third.
        val poinValue = when (position) {
            0 -> FAenums.POINT_VALUE_HOME_MIDDLE_1
            1 -> FAenums.POINT_VALUE_HOME_MIDDLE_2
            else -> FAenums.POINT_VALUE_HOME_MIDDLE_3
        }
        analyticsManager.logBannerClick(entity, poinValue, -1)
        // The same point value goes to both analytics calls, so both report the same banner slot.
        amplitudeManager.send(FAenums.BANNER_CLICK) {
            // Position 4, for example, takes the else branch and sends the third middle point
            // value.
            this[FAenums.PARAM_POINT] = poinValue
            AmplitudeEventMapper.addBannerProperties(this, entity)
        }
    }
}
