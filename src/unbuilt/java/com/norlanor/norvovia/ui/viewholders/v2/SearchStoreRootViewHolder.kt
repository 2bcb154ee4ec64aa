/*
 * Shows one store result in search, along with a nested list, and turns a tap on the row into
 * opening that store's screen and then sending click events. The constructor sets up the listeners
 * once. The row click reads whatever model is bound at the moment of the tap, so each rebind
 * through onBindView changes what a later tap opens. A separate touch area shows a tooltip
 * anchored to another view, built from a builder that is created lazily and then reused.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.ItemSearchStoreRootBinding
import com.norlanor.norvovia.onClick
import navigation.startStoreActivity
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.R.string as StringRes
import tooltip.BalloonFactory
import tracking.AmplitudeEventMapper
import tracking.CoordiFaEventMapper
import tracking.UserContextEvent

class SearchStoreRootViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ItemSearchStoreRootBinding>(parent, LayoutIds.search_store_root) {

    /**
     * Created on the first tap of the tag area from the item view's context and kept for the
     * holder's lifetime; each tap sets the same options on it again before building.
     */
    private val toolTip by lazy {
        BalloonFactory.createBuilder(itemView.context)
    }

    init {
        bindingRequestManager()

        // With no item animator, updates to the nested list are applied without animation.
        binding.recyclerView.itemAnimator = null

        itemView.onClick {
            // A tap before any model is bound does nothing. runCatching swallows failures while
            // resolving the point or starting the screen, and the click events are sent only if
            // the store screen started without throwing.
            val model = binding.model ?: return@onClick
            kotlin.runCatching {
                val point = AmplitudeEventMapper.getAmplitudePoint(model.source)
                startStoreActivity(it.context, model.store.id, point.value)
                sendStoreClickEvent()
            }
        }

        binding.vStoreTagTouchArea.onClick {
            showTagToolTip()
        }
    }

    private fun sendStoreClickEvent() {
        // The analytics click, the Amplitude click and the user-context event are decided
        // separately, but an exception in either of the first two skips everything after it, since
        // all three share the outer runCatching.
        val model = binding.model ?: return
        kotlin.runCatching {
            // The same point variable is reused for the analytics and the amplitude event
            var point = CoordiFaEventMapper.getFaPoint(model.source)
            // NOT_SET means the source has no mapped point, so no event is sent for that mapper.
            if (point != FAenums.NOT_SET) {
                analyticsManager.sendSimpleClickEvent(FAenums.STORE_CLICK) {
                    putString(FAenums.PARAM_STORE.value, model.store.name)
                    putString(FAenums.PARAM_POINT.value, point.value)
                }
            }

            point = AmplitudeEventMapper.getAmplitudePoint(model.source)
            if (point != FAenums.NOT_SET) {
                amplitudeManager.send(FAenums.STORE_CLICK) {
                    set(FAenums.PARAM_POINT.value, point.value)
                    AmplitudeEventMapper.putStore(this, model.store)
                }
            }

            val store = model.store
            val source = model.source
            // Wrapped again, so a failure here is swallowed without undoing the two events already
            // sent.
            kotlin.runCatching {
                userContextV2Manager.send(UserContextEvent(store, source, null))
            }
        }
    }

    private fun showTagToolTip() {
        val text = itemView.context.getString(StringRes.store_tooltip_message)
        // An empty tooltip string skips showing the tooltip entirely.
        if (text.isNotEmpty()) {
            toolTip
                .U0(0.17f)
                .setLifecycleOwner(itemView.findViewTreeLifecycleOwner())
                .h1(text)
                .build()
                .D0(binding.vStoreTagAnchor)
        }
    }

    override fun onBindView(item: Any) {
        binding.recyclerView.p1(0)
        binding.setVariable(BR.model, item)
    }
}
