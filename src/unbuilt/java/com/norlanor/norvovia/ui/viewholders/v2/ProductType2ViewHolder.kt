/*
 * A list row that shows one product with a pin button. Tapping the row opens the product through
 * simpleSaleOrSoldOutPrdDetail and then sends click tracking. Tapping the pin image hands off to
 * simplePinClick. The result of the pin update comes back later through onResponsePinUpdate. Every
 * handler reads the current binding.model, so it does nothing while no model is bound. Each
 * handler also wraps its work in runCatching, which drops any exception.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup

import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BasePinViewHolder

import com.norlanor.norvovia.utils.ToastHelper

import com.norlanor.norvovia.onClick as setClickListener
import tracking.AmplitudeEventMapper
import mg.FaEventMapper
import mg.ItemClickEvent
import mg.PinEvent
import mg.PinUserContextEvent
import mg.UserContextEvent

import com.norlanor.norvovia.R.layout as LayoutIds

import com.norlanor.norvovia.R.string as StringRes

import com.norlanor.norvovia.databinding.ItemProductType2Binding

import re.CategoryTabType

import ff.AmplitudeManager.AmplitudeEventType

class ProductType2ViewHolder(parent: ViewGroup)
    : BasePinViewHolder<ItemProductType2Binding>(parent, LayoutIds.item_product_type2) {

    init {
        bindingRequestManager()

        itemView.setClickListener {
            binding.model?.let {
                runCatching {
                    // Navigation runs first and shares one runCatching with tracking, so an
                    // exception while opening the detail also skips the click tracking.
                    simpleSaleOrSoldOutPrdDetail(it.tabType, it.product)
                    sendProductClickTrackingEvent()
                }
            }
        }

        binding.imgPin.setClickListener { v ->
            binding.model?.let {
                runCatching {
                    simplePinClick(v, it.product, it.tabType)
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        // The item is handed to the binding as Any under a fixed variable id, and no type check
        // happens here.
        binding.setVariable(28, item)
    }

    /**
     * Sends click events to three sinks in order: analytics, Amplitude, then user context. The two
     * Amplitude calls and the context call each have their own runCatching, so one failing does
     * not stop the next. The analytics step sits only in the outer block, so an exception there
     * skips everything after it.
     */
    private fun sendProductClickTrackingEvent() {
        binding.model?.let {
            runCatching {
                val product = it.product
                val tabType = it.tabType
                val clickPoint = FaEventMapper.getClickPoint(tabType)
                // When the mapper returns NOT_SET, only analytics logging is skipped; the
                // Amplitude and user-context events below are still sent.
                if (clickPoint != FAenums.NOT_SET) {
                    when (tabType) {
                        // The ranking tab logs through its own call with an empty second argument
                        // instead of the mapped click point.
                        CategoryTabType.PRD_RANKING_TAB -> analyticsManager.logRankingItemClick(product, "")
                        else -> analyticsManager.logItemClick(product, clickPoint)
                    }
                }

                val amplitudeProduct = it.product
                val amplitudeTabType = it.tabType
                runCatching {
                    val point = AmplitudeEventMapper.getPoint(amplitudeTabType, null)
                    amplitudeManager.send(FAenums.ITEM_CLICK, ItemClickEvent(point, amplitudeProduct, null))
                }
                runCatching {
                    val detailPoint = AmplitudeEventMapper.getDetailPoint(amplitudeProduct, amplitudeTabType, null)
                    amplitudeManager.trackType(AmplitudeEventType.ITEM_DETAIL, detailPoint)
                }

                val contextProduct = it.product
                val contextTabType = it.tabType
                runCatching {
                    userContextV2Manager.track(UserContextEvent(contextProduct, null, contextTabType))
                }
            }
        }
    }

    /**
     * Mirrors the click tracking for pins, but here the analytics step has its own runCatching
     * too, so all three sinks are tried independently.
     */
    private fun sendProductPinTrackingEvent() {
        binding.model?.let {
            runCatching {
                val product = it.product
                val tabType = it.tabType
                runCatching {
                    val pinPoint = FaEventMapper.getPinPoint(tabType)
                    if (pinPoint != FAenums.NOT_SET) {
                        analyticsManager.logItemPin(product, pinPoint)
                    }
                }

                val amplitudeProduct = it.product
                val amplitudeTabType = it.tabType
                runCatching {
                    val point = AmplitudeEventMapper.getPoint(amplitudeTabType, null)
                    amplitudeManager.send(FAenums.PIN, PinEvent(point, amplitudeProduct, null))
                }

                val contextProduct = it.product
                val contextTabType = it.tabType
                runCatching {
                    userContextV2Manager.track(PinUserContextEvent(contextProduct, null, contextTabType))
                }
            }
        }
    }

    /**
     * The base handling runs first. Pin tracking fires only here, after a reported success, and
     * not when the pin is tapped.
     */
    override fun onResponsePinUpdate(isUpdatePinSuccess: Boolean, item: ProductV3Entity) {
        super.onResponsePinUpdate(isUpdatePinSuccess, item)
        binding.model?.let {
            runCatching {
                if (isUpdatePinSuccess) {
                    performSnackOrBottomSheetDialog(it.tabType, item)
                    sendProductPinTrackingEvent()
                } else {
                    ToastHelper.show(itemView.context, StringRes.pinUpdateFailed)
                }
            }
        }
    }

    /**
     * Redraws the pin image from the bound product, and does nothing when the model or product is
     * null.
     */
    override fun onRefreshPin() {
        binding.model?.product?.let {
            simplePinChange(binding.imgPin, it)
        }
    }
}
