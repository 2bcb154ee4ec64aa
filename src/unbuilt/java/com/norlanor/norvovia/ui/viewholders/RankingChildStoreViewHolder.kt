/*
 * Shows one ranked store row and handles two taps. A tap on the row opens the store screen and
 * then reports the click, with the tab type of the bound RankProductModel choosing both the
 * navigation tag and the tracking point. A tap on the tag area shows a tooltip under the tag
 * anchor. Both paths read the model from the binding, so a row tap does nothing until onBindView
 * has set it.
 */
package com.norlanor.norvovia.ui.viewholders

import androidx.databinding.ViewDataBinding

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder2
import com.skydoves.balloon.Balloon
import com.norlanor.norvovia.databinding.RankingChildStoreBinding
import com.norlanor.norvovia.onClick as setOnSafeClick
import com.norlanor.norvovia.R.layout as LayoutIds
import uimodel.RankProductModel
import navigation.ProductNavigator
import com.norlanor.norvovia.R.string as StringRes
import tooltip.BalloonBuilders
import tracking.AmplitudeEventMapper
import tracking.CoordiFaEventMapper
import tracking.CoordiUserContext

class RankingChildStoreViewHolder(parent: ViewGroup) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.ranking_child_store) {

    /**
     * Built on the first tooltip tap and kept for this holder. Each later tap reuses it, reapplies
     * the setters and builds a new Balloon.
     */
    private val toolTip: Balloon.Builder by lazy {
        BalloonBuilders.create(itemView.context)
    }

    init {
        bindingRequestManager()
        // A null model skips everything, and runCatching keeps any throw from leaving the click
        // handler. Navigation runs first; because performStoreDetail catches its own failures,
        // tracking still runs after a failed navigation.
        itemView.setOnSafeClick {
            (binding as RankingChildStoreBinding).model?.let { data ->
                runCatching {
                    performStoreDetail(it, data)
                    sendUserTracking(data)
                }
            }
        }
        (binding as RankingChildStoreBinding).vStoreTagTouchArea.setOnSafeClick {
            showTagToolTip()
        }
    }

    private fun performStoreDetail(view: View, model: RankProductModel) {
        runCatching {
            val currentEvent = AmplitudeEventMapper.map(model.categoryTabType)
            // NOT_SET opens the store with no tag. The home ranking store case appends the
            // category code, so value a with code b gives the tag a_b. Any other mapped event
            // passes its value alone.
            when (currentEvent) {
                FAenums.NOT_SET -> ProductNavigator.openStore(view.context, model.store.id)
                FAenums.POINT_VALUE_HOME_RANKING_STORE -> ProductNavigator.openStoreWithTag(
                    view.context,
                    model.store.id,
                    currentEvent.value + "_" + model.category?.code
                )
                else -> ProductNavigator.openStoreWithTag(view.context, model.store.id, currentEvent.value)
            }
        }
    }

    private fun sendUserTracking(model: RankProductModel) {
        runCatching {
            // one event variable is shared by both senders and reassigned in between
            var currentEvent = CoordiFaEventMapper.map(model.categoryTabType)
            if (currentEvent != FAenums.NOT_SET) {
                analyticsManager.send(FAenums.STORE_CLICK) {
                    put(FAenums.PARAM_STORE, model.store.name)
                    put(FAenums.PARAM_POINT, currentEvent)
                }
            }
            // Amplitude maps the same tab type with its own mapper, so one sender can fire while
            // the other is skipped.
            currentEvent = AmplitudeEventMapper.map(model.categoryTabType)
            if (currentEvent != FAenums.NOT_SET) {
                amplitudeManager.send(FAenums.STORE_CLICK) {
                    // Both ranking cases send value_code as the point, as the navigation tag does;
                    // every other event sends the enum itself.
                    when (currentEvent) {
                        FAenums.POINT_VALUE_HOME_RANKING_STORE -> put(
                            FAenums.PARAM_POINT,
                            currentEvent.value + "_" + model.category?.code
                        )
                        FAenums.POINT_VALUE_STORE_DETAIL_RANKING -> put(
                            FAenums.PARAM_POINT,
                            currentEvent.value + "_" + model.category?.code
                        )
                        else -> put(FAenums.PARAM_POINT, currentEvent)
                    }
                    AmplitudeEventMapper.mapStore(this, model.store)
                }
            }
            // Reached only if both sends above return without throwing; a failure here is
            // swallowed by this inner runCatching.
            runCatching {
                userContextV2Manager.send(CoordiUserContext(model.store, model.categoryTabType, model.userContextTracking))
            }
        }
    }

    private fun showTagToolTip() {
        val toolTipMsg = itemView.context.getString(StringRes.store_tooltip_message)
        // An empty message shows no tooltip.
        if (toolTipMsg.isNotEmpty()) {
            // The arrow sits at 0.12 of the balloon's width, near its start, and the balloon gets
            // the lifecycle owner of the row's view tree.
            toolTip
                .setArrowPosition(0.12f)
                .setLifecycleOwner(ViewTreeLifecycleOwner.get(itemView))
                .setText(toolTipMsg)
                .build()
                .showAlignBottom((binding as RankingChildStoreBinding).vStoreTagAnchor)
        }
    }

    override fun onBindView(item: Any) {
        // 28: data binding variable id of the bound item
        (binding as RankingChildStoreBinding).setVariable(28, item)
    }
}
