/*
 * Shows a main category in a horizontal row. A tap opens that category by its name and then
 * reports the click to two analytics senders. The click handler and the event sender each read the
 * item back from the binding instead of keeping their own copy, so both see whatever onBindView
 * set most recently.
 */
package com.norlanor.norvovia.ui.viewholders.v2.coordi

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.CoordiMainCategoryHorizontalItemBinding
import bs.Logger
import navigation.openCategory
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.onClick as setClickListener
class CoordiMainCategoryHorizontalViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.coordi_main_category_horizontal_item) {

    init {
        bindingRequestManager()
        itemView.setClickListener {
            Logger.d("CoordiLargeCategoryViewHolder] Clicked")

            val item =
                getBinding<CoordiMainCategoryHorizontalItemBinding>().item ?: return@setClickListener

            // Navigation runs before the events are sent, so if opening the category throws, no
            // event is sent.
            itemView.context.openCategory(item.category.name)
            sendCategoryClickEvent()
        }
    }

    private fun sendCategoryClickEvent() {
        // The item is read again here rather than passed in, so with no bound item nothing is
        // sent.
        val item =
            getBinding<CoordiMainCategoryHorizontalItemBinding>().item ?: return
        getAnalyticsManager().send(FAenums.COORDI_CATEGORY_CLICK) {
            putValue(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_MAIN)
            putString(FAenums.PARAM_NAME, item.category.name)
        }
        // This event also carries the category code, which the first event leaves out.
        getAmplitudeManager().send(FAenums.COORDI_CATEGORY_CLICK) {
            putValue(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_MAIN)
            putString(FAenums.PARAM_CODE, item.category.code)
            putString(FAenums.PARAM_NAME, item.category.name)
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the binding variable id of the bound item
        getBinding<CoordiMainCategoryHorizontalItemBinding>().setVariable(28, item)
    }
}
