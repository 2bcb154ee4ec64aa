/*
 * Binds one keyword entry of an integrated search curation list using the type-1 layout. init puts
 * a throttled click handler on the root view once per holder, and onBindView places each new item
 * in the binding. moveToSearchResult opens SearchV2Activity with a keyword extra, then sends an
 * INTEGRATED_SEARCH analytics event marked as coming from a curation keyword.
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
import com.norlanor.norvovia.databinding.ViewHolderItemIntegratedSearchChildKeywordCurationType1
class ChildIntegratedKeywordCurationType1ViewHolder(
    parent: ViewGroup
) : BaseViewHolder2<ViewDataBinding>(
    parent,
    R.layout.vh_item_integrated_search_child_keyword_curation_type1
) {
    /**
     * Registered once at creation, not per bind; the lambda reads the binding's item when the tap
     * happens, so it sees whatever the latest onBindView set.
     */
    init {
        (binding as ViewHolderItemIntegratedSearchChildKeywordCurationType1).root.throttleClicks {
            (binding as ViewHolderItemIntegratedSearchChildKeywordCurationType1).item
        }
    }


    override fun onBindView(item: Any) {
        // 28 is the data-binding id of the "item" variable
        (binding as ViewHolderItemIntegratedSearchChildKeywordCurationType1).setVariable(BR.item, item)
    }

    /**
     * keyword may be null; it is passed unchanged as both the keyword extra and the logged keyword.
     */
    private fun moveToSearchResult(keyword: String?) {
        val intent = Intent(itemView.context, SearchV2Activity::class.java)
        // If a SearchV2Activity already exists in the task it is brought to the front instead of
        // being created again, and it then receives this intent through onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.putExtra(
            "com_norlanor_norvovia_intent_keyword",
            keyword
        )
        itemView.context.startActivity(intent)

        // runCatching discards any exception from the send, so a logging failure never escapes
        // this method once the activity has been started.
        runCatching {
            amplitudeManager.send(FAenums.INTEGRATED_SEARCH) {
                putValue(FAenums.PARAM_POINT, FAenums.POINT_VALUE_INTEGRATED_SEARCH_CURATION_KEYWORD)
                putString(FAenums.PARAM_KEYWORD, keyword)
            }
        }
    }
}
