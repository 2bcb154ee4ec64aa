/*
 * Binds one event banner entry of the integrated search keyword list and acts on a throttled tap.
 * The click handler, set once in init, reads the bound item and continues only if it is an
 * EventBannerEntity; moveToPage then passes it to openEventBanner and logs an INTEGRATED_SEARCH
 * event with the banner's title as the keyword.
 */
package com.norlanor.norvovia.ui.viewholders.integrated_search_keyword

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norvovia.model.entity.EventBannerEntity
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder2
import kg.openEventBanner
import com.norlanor.norvovia.onClick as throttleClicks
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ViewHolderItemIntegratedSearchChildKeywordBanner
class ChildIntegratedKeywordBannerViewHolder(
    parent: ViewGroup
) : BaseViewHolder2<ViewDataBinding>(
    parent,
    LayoutIds.vh_item_integrated_search_child_keyword_banner
) {
    /**
     * A null item or one of another type makes the as? cast yield null, so the tap does nothing.
     */
    init {
        (binding as ViewHolderItemIntegratedSearchChildKeywordBanner).root.throttleClicks {
            ((binding as ViewHolderItemIntegratedSearchChildKeywordBanner).item as? EventBannerEntity)?.let { moveToPage(it) }
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the data-binding id of the "item" variable
        (binding as ViewHolderItemIntegratedSearchChildKeywordBanner).setVariable(28, item)
    }

    private fun moveToPage(entity: EventBannerEntity) {
        openEventBanner(itemView.context, entity)

        // Logging runs only after openEventBanner returns, and runCatching swallows any failure
        // from the send so it never escapes the click handler.
        runCatching {
            amplitudeManager.send(FAenums.INTEGRATED_SEARCH) {
                putValue(FAenums.PARAM_POINT, FAenums.POINT_VALUE_INTEGRATED_SEARCH_EVENT_KEYWORD)
                putText(FAenums.PARAM_KEYWORD, entity.title)
            }
        }
    }
}
