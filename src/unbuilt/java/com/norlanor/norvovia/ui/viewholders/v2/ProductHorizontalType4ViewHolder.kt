/*
 * Shows one product in a horizontal card bound through data binding, and sends product and pin
 * events to several analytics sinks. A tap on the card opens the product detail through the base
 * class and then records a click. A tap on the pin icon only starts the pin request through
 * simplePinClick, and the pin events are sent later from onResponsePinUpdate once the base class
 * reports success. Each handler reads the current binding.uiModel at tap time, so it skips its
 * work while no model is bound. runCatching wraps every step and keeps a navigation or tracking
 * failure from leaving the click listener.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup

import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BasePinViewHolder

import analytics.AmplitudeManager
import re.CategoryTabType
import com.norlanor.norvovia.databinding.ProductHorizontalType4Binding
import com.norlanor.norvovia.onClick as setOnClickAction
import com.norlanor.norvovia.utils.ToastHelper
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.R.string as StringRes
import tracking.AmplitudeEventMapper
import tracking.CoordiFaEventMapper
import tracking.ItemClickEvent
import tracking.PinEvent
import tracking.PinUserContextEvent
import tracking.UserContextEvent

class ProductHorizontalType4ViewHolder(parent: ViewGroup) :
    BasePinViewHolder<ProductHorizontalType4Binding>(parent, LayoutIds.product_horizontal_type4) {

    init {
        // Runs as the first step of construction, before any of the listeners below are attached.
        bindingRequestManager()
        itemView.setOnClickAction {
            binding.uiModel?.let { uiModel ->
                runCatching {
                    // Navigation runs before tracking, and both share one runCatching, so an
                    // exception while opening the detail also skips every click event.
                    simpleSaleOrSoldOutPrdDetail(uiModel.tabType, uiModel.product)
                    sendProductClickTrackingEvent()
                }
            }
        }
        binding.imgPin.setOnClickAction {
            binding.uiModel?.let { uiModel ->
                runCatching {
                    // The first argument is the click lambda's own parameter, not the model, which
                    // is named uiModel here; pin analytics are not sent from this handler but from
                    // onResponsePinUpdate, and only when isPinSuccess is true.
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
     * Sends one product click to four sinks in a fixed order: the FA call through
     * analyticsManager, an Amplitude ITEM_CLICK event, an Amplitude ITEM_DETAIL event, then the
     * user-context event. Each of the last three has its own runCatching, so one failing does not
     * stop the others, while the FA step is caught only by the outer block, so a throw there skips
     * all three.
     */
    private fun sendProductClickTrackingEvent() {
        binding.uiModel?.let {
            runCatching {
                val fAenums = CoordiFaEventMapper.getFaEventType(it.tabType)
                // NOT_SET skips only the FA call, so a tab that maps to NOT_SET still sends the
                // two Amplitude events and the user-context event.
                if (fAenums != FAenums.NOT_SET) {
                    // The store tab and store rank detail both use trackProductClick, and every
                    // other tab passes the mapped fAenums three times to trackProductEvent.
                    when (it.tabType) {
                        CategoryTabType.PRD_STORE_TAB -> {
                            // The FA point value falls back to an empty string when
                            // userContextTracking or its pointValueForFA is null.
                            analyticsManager.trackProductClick(
                                it.product,
                                it.userContextTracking?.pointValueForFA ?: ""
                            )
                        }
                        CategoryTabType.PRD_STORE_RANK_DETAIL -> {
                            analyticsManager.trackProductClick(
                                it.product,
                                it.userContextTracking?.pointValueForFA ?: ""
                            )
                        }
                        else -> analyticsManager.trackProductEvent(
                            it.product,
                            fAenums,
                            fAenums,
                            fAenums
                        )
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
                    // This name is built from the product as well as the tab and user context,
                    // unlike the ITEM_CLICK name above, which uses only tab and context.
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
     * Sends the pin events after a successful update. Unlike the click path, the FA step has its
     * own inner runCatching, so a failing FA mapping still lets the Amplitude PIN event and the
     * PinUserContextEvent go out.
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
        // The product is passed as it is, so it is null when no uiModel is bound.
        binding.imgPin.simplePinChange(binding.uiModel?.product)
    }

    override fun onResponsePinUpdate(
        isPinSuccess: Boolean,
        item: ProductV3Entity
    ) {
        // The base class handles the response before this holder reads its model.
        super.onResponsePinUpdate(isPinSuccess, item)
        binding.uiModel?.let { it ->
            runCatching {
                // On success the snackbar or bottom sheet is chosen from the tab and the pin
                // events follow; on failure only a toast is shown and nothing is tracked.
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
