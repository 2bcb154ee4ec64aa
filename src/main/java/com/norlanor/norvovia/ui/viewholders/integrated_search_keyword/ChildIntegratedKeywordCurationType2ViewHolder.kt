/*
 * The type-2 counterpart of the curation keyword entry: the base class inflates the type-2 layout,
 * init attaches a throttled click handler to the root once, and onBindView swaps the bound item.
 * moveToSearchResult starts SearchV2Activity with the keyword as an extra and afterwards logs an
 * INTEGRATED_SEARCH event whose point is the curation keyword.
 */
package com.norlanor.norvovia.ui.viewholders.integrated_search_keyword

import androidx.databinding.ViewDataBinding

import android.content.Intent
import android.view.ViewGroup
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.activities.SearchV2Activity
import com.norlanor.norvovia.onClick as throttleClicks
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ViewHolderItemIntegratedSearchChildKeywordCurationType2
class ChildIntegratedKeywordCurationType2ViewHolder(
    parent: ViewGroup
) : BaseViewHolder2<ViewDataBinding>(
    parent,
    R.layout.vh_item_integrated_search_child_keyword_curation_type2
) {
    /**
     * The handler is set up once per holder; at tap time it reads the item from the binding, which
     * holds the value from the most recent onBindView.
     */
    init {
        (binding as ViewHolderItemIntegratedSearchChildKeywordCurationType2).root.throttleClicks {
            (binding as ViewHolderItemIntegratedSearchChildKeywordCurationType2).item
        }
    }


    override fun onBindView(item: Any) {
        // 28 is the data-binding id of the "item" variable
        (binding as ViewHolderItemIntegratedSearchChildKeywordCurationType2).setVariable(BR.item, item)
    }

    /**
     * keyword may be null; the same value goes to the keyword extra and to the logged keyword.
     */
    private fun moveToSearchResult(keyword: String?) {
        val intent = Intent(itemView.context, SearchV2Activity::class.java)
        // REORDER_TO_FRONT reuses an existing SearchV2Activity in the task by moving it to the
        // top, delivering this intent via onNewIntent instead of creating a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.putExtra(
            "com_norlanor_norvovia_intent_keyword",
            keyword
        )
        itemView.context.startActivity(intent)

        // Navigation happens first; any exception thrown while sending the event is caught and
        // dropped, so it cannot undo or interrupt the started activity.
        runCatching {
            amplitudeManager.send(FAenums.INTEGRATED_SEARCH) {
                putValue(FAenums.PARAM_POINT, FAenums.POINT_VALUE_INTEGRATED_SEARCH_CURATION_KEYWORD)
                putString(FAenums.PARAM_KEYWORD, keyword)
            }
        }
    }
}
