/*
 * Shows a ranked product as a card and ties its taps to detail navigation, pin requests and
 * analytics. A tap on the card opens the detail through the base class and then sends the click
 * events. A tap on the pin only starts the request, and the pin events follow in
 * onResponsePinUpdate after the base class has handled a successful response. Handlers read
 * binding.uiModel at tap time, so they act on whatever onBindView last set and skip their work
 * when nothing is bound. runCatching around each step keeps failures from reaching the click
 * listener.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup

import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BasePinViewHolder

import analytics.AmplitudeManager
import re.CategoryTabType
import com.norlanor.norvovia.databinding.ProductType1WithRankBinding
import com.norlanor.norvovia.onClick as setOnClickAction
import com.norlanor.norvovia.utils.ToastHelper
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.R.string as StringRes
import tracking.AmplitudeEventMapper
import tracking.CoordiFaEventMapper
import tracking.ItemClickEvent
import tracking.PinEvent
import tracking.UserContextEvent
import tracking.PinUserContextEvent

class ProductType1WithRankViewHolder(
    parent: ViewGroup
) :
    BasePinViewHolder<ProductType1WithRankBinding>(parent, LayoutIds.product_type1_with_rank) {

    init {
        // Runs before the card and pin listeners are attached.
        bindingRequestManager()

        itemView.setOnClickAction {
            binding.uiModel?.let { uiModel ->
                runCatching {
                    // Navigation comes first, and a throw here also skips
                    // sendProductClickTrackingEvent because both calls sit in one runCatching.
                    simpleSaleOrSoldOutPrdDetail(uiModel.tabType, uiModel.product)
                    sendProductClickTrackingEvent()
                }
            }
        }
        binding.imgPin.setOnClickAction {
            binding.uiModel?.let { uiModel ->
                runCatching {
                    // Only starts the pin request; tracking waits for a successful response in
                    // onResponsePinUpdate.
                    simplePinClick(
                        it,
                        uiModel.product,
                        uiModel.tabType,
                        uiModel.userContextTracking
                    )
                }

            }
        }
    }

    /**
     * Sends click events in a fixed order: FA through analyticsManager, Amplitude ITEM_CLICK,
     * Amplitude ITEM_DETAIL, then the user-context event. The last three each have their own
     * runCatching, while the FA step relies on the outer one, so an FA failure stops the rest.
     */
    private fun sendProductClickTrackingEvent() {
        binding.uiModel?.let {
            runCatching {
                val fAenums = CoordiFaEventMapper.getFaEventType(it.tabType)
                // A tab that maps to NOT_SET skips only the FA call; the other three events are
                // still sent.
                if (fAenums != FAenums.NOT_SET) {
                    // Only the ranking tab records trackProductClick with the FA point value,
                    // which falls back to an empty string; every other mapped tab goes to
                    // trackItemClick with the mapped fAenums.
                    when (it.tabType) {
                        CategoryTabType.PRD_RANKING_TAB -> {
                            analyticsManager.trackProductClick(
                                it.product,
                                it.userContextTracking?.pointValueForFA ?: ""
                            )
                        }
                        else -> analyticsManager.trackItemClick(it.product, fAenums)
                    }
                }

                runCatching {
                    val amplitudeEventName = AmplitudeEventMapper.buildEventName(
                        it.tabType,
                        it.userContextTracking
                    )
                    amplitudeManager.trackEvent(
                        FAenums.ITEM_CLICK,
                        ItemClickEvent(
                            amplitudeEventName,
                            it.product,
                            it.userContextTracking
                        )
                    )
                }

                runCatching {
                    // Unlike the ITEM_CLICK name, which uses only tab and context, this name also
                    // depends on the product.
                    val amplitudeEventName = AmplitudeEventMapper.buildItemDetailEventName(
                        it.product,
                        it.tabType,
                        it.userContextTracking
                    )
                    amplitudeManager.trackEventType(
                        AmplitudeManager.AmplitudeEventType.ITEM_DETAIL,
                        amplitudeEventName = amplitudeEventName
                    )
                }

                runCatching {
                    userContextV2Manager.track(
                        UserContextEvent(
                            it.product,
                            it.userContextTracking,
                            it.tabType
                        )
                    )
                }
            }
        }

    }

    /**
     * Each of the three pin sinks has its own runCatching, so a failure in the FA mapping, the
     * Amplitude PIN event or the user-context event leaves the others to run.
     */
    private fun sendProductPinTrackingEvent() {
        binding.uiModel?.let {
            runCatching {
                runCatching {
                    val fAenums = CoordiFaEventMapper.getFaEventTypeForPin(it.tabType)
                    if (fAenums != FAenums.NOT_SET) {
                        analyticsManager.trackPinEvent(it.product, fAenums)
                    }
                }

                runCatching {
                    val amplitudeEventName = AmplitudeEventMapper.buildEventName(
                        it.tabType,
                        it.userContextTracking
                    )
                    amplitudeManager.trackEvent(
                        FAenums.PIN,
                        PinEvent(
                            amplitudeEventName,
                            it.product,
                            it.userContextTracking
                        )
                    )
                }

                runCatching {
                    userContextV2Manager.track(
                        PinUserContextEvent(
                            it.product,
                            it.userContextTracking,
                            it.tabType
                        )
                    )
                }
            }
        }

    }

    override fun onBindView(item: Any) {
        // 28: data binding variable id of the ui model
        binding.setVariable(28, item)
    }

    override fun onRefreshPin() {
        binding.uiModel?.let { uiModel ->
            uiModel.product?.let {
                binding.imgPin.simplePinChange(it)
            }

        }
    }


    override fun onResponsePinUpdate(
        isPinSuccess: Boolean,
        item: ProductV3Entity
    ) {
        // The base class handles the response before this holder reads its model.
        super.onResponsePinUpdate(isPinSuccess, item)
        binding.uiModel?.let {
            runCatching {
                // Success shows the snackbar or bottom sheet chosen from the tab and then tracks
                // the pin; failure shows only the pinUpdateFailed toast and sends no events.
                if (isPinSuccess) {
                    performSnackOrBottomSheetDialog(it.tabType, item)
                    sendProductPinTrackingEvent()
                } else {
                    ToastHelper.showToast(itemView.context, StringRes.pinUpdateFailed)
                }
            }

        }
    }

}
