/*
 * Shows the "more" entry of a store ranking. On tap it opens the store screen and then reports the
 * click. The tab type of the bound RankStoreProductMoreModel picks the navigation tag and the
 * tracking point, which are built from the category name. Amplitude receives the STORE_CLICK_MORE
 * event.
 */
package com.norlanor.norvovia.ui.viewholders

import androidx.databinding.ViewDataBinding

import android.view.View
import android.view.ViewGroup
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.RankingStoreChildProductMoreBinding
import com.norlanor.norvovia.onClick as setOnSafeClick
import com.norlanor.norvovia.R.layout as LayoutIds
import models.RankStoreProductMoreModel
import navigation.ProductNavigator
import tracking.AmplitudeEventMapper
import tracking.CoordiFaEventMapper

class RankingStoreChildProductMoreViewHolder(parent: ViewGroup)
    : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.ranking_store_child_product_more) {

    init {
        // Navigation has no runCatching of its own here. If it throws, tracking is skipped and the
        // outer runCatching swallows the error.
        itemView.setOnSafeClick {
            (binding as RankingStoreChildProductMoreBinding).model?.let { data ->
                runCatching {
                    performStoreDetail(it, data)
                    sendUserTracking(data)
                }
            }
        }
    }

    private fun performStoreDetail(view: View, model: RankStoreProductMoreModel) {
        val currentEvent = AmplitudeEventMapper.map(model.categoryTabType)
        // NOT_SET opens the store without a tag. The home ranking store case appends the category
        // name, so value a with name b gives a_b. Other events pass their value.
        when (currentEvent) {
            FAenums.NOT_SET -> ProductNavigator.openStore(view.context, model.store.id)
            FAenums.POINT_VALUE_HOME_RANKING_STORE -> ProductNavigator.openStoreWithTag(
                view.context,
                model.store.id,
                currentEvent.value + "_" + model.category?.name
            )
            else -> ProductNavigator.openStoreWithTag(view.context, model.store.id, currentEvent.value)
        }
    }

    private fun sendUserTracking(model: RankStoreProductMoreModel) {
        runCatching {
            // one event variable is shared by both senders and reassigned in between
            var currentEvent = CoordiFaEventMapper.map(model.categoryTabType)
            if (currentEvent != FAenums.NOT_SET) {
                analyticsManager.send(FAenums.STORE_CLICK) {
                    put(FAenums.PARAM_STORE, model.store.name)
                    put(FAenums.PARAM_POINT, currentEvent)
                }
            }
            // Mapped again with the Amplitude mapper; each sender fires only when its own mapping
            // is not NOT_SET.
            currentEvent = AmplitudeEventMapper.map(model.categoryTabType)
            if (currentEvent != FAenums.NOT_SET) {
                amplitudeManager.send(FAenums.STORE_CLICK_MORE) {
                    // Only the home ranking store case sends value_name as the point. Every other
                    // event, including the store detail ranking one, sends the enum.
                    when (currentEvent) {
                        FAenums.POINT_VALUE_HOME_RANKING_STORE -> put(
                            FAenums.PARAM_POINT,
                            currentEvent.value + "_" + model.category?.name
                        )
                        else -> put(FAenums.PARAM_POINT, currentEvent)
                    }
                    // Adds the store fields to the same Amplitude payload after the point.
                    AmplitudeEventMapper.mapStore(this, model.store)
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        // 28: data binding variable id of the bound item
        (binding as RankingStoreChildProductMoreBinding).setVariable(28, item)
    }
}
