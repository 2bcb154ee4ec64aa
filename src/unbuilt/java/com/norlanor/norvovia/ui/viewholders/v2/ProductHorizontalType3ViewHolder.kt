/*
 * Renders a horizontal product card with a pin toggle. A tap on the card opens sale or sold-out
 * detail for the bound product and then sends click analytics; a tap on the pin icon hands off to
 * the base class's simplePinClick. The pin result comes back through onResponsePinUpdate, which
 * shows a snackbar or bottom sheet and sends pin analytics when pinned, or a toast when unpinned,
 * while onRefreshPin redraws the icon. Every handler reads binding.item at event time and does
 * nothing if it is null.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.enums.FAenums
import com.norvovia.usertracking.model.UserContextTracking
import com.norlanor.norvovia.base.BasePinViewHolder
import analytics.AmplitudeManager
import com.norlanor.norvovia.utils.ToastHelper
import com.norlanor.norvovia.onClick as setOnClick
import tracking.AmplitudeEventMapper
import mg.FaEventMapper
import mg.ItemClickEvent
import mg.PinEvent
import mg.PinUserContextEvent
import mg.UserContextEvent
import re.CategoryTabType
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.R.string as StringRes
import com.norlanor.norvovia.databinding.ProductHorizontalType3Binding

class ProductHorizontalType3ViewHolder(
    parent: ViewGroup
) : BasePinViewHolder<ProductHorizontalType3Binding>(parent, LayoutIds.product_horizontal_type3) {
    init {
        bindingRequestManager()

        itemView.setOnClick { v ->
            binding.item?.let { productItem ->
                runCatching {
                    simpleSaleOrSoldOutPrdDetail(productItem.categoryType, productItem.product)
                    // Tracking runs only if simpleSaleOrSoldOutPrdDetail returns without throwing,
                    // since both calls share one runCatching.
                    sendProductClickTrackingEvent()
                }
            }
        }

        binding.imgPin.setOnClick { v ->
            binding.item?.let { productItem ->
                runCatching {
                    simplePinClick(v, productItem.product, productItem.categoryType, productItem.tracking)
                }
            }
        }
    }

    /**
     * Sends, in order, the FA product event, a brand-keyword event for that category, the
     * user-context event and two Amplitude events. Nested runCatching blocks keep a failure in the
     * FA or Amplitude sinks from skipping the events after them.
     */
    private fun sendProductClickTrackingEvent() {
        binding.item?.let { productItem ->
            runCatching {
                val product: ProductV3Entity? = productItem.product
                val category: CategoryTabType = productItem.categoryType
                runCatching {
                    val faEvent = FaEventMapper.mapClickFa(category)
                    // Categories that map to NOT_SET send no FA event.
                    if (faEvent != FAenums.NOT_SET) {
                        analyticsManager.sendProductEvent(
                            product,
                            faEvent,
                            faEvent,
                            faEvent
                        )
                    }
                }

                // Brand keyword items also report the tracked search text as the keyword
                // parameter, which is null when the item has no tracking.
                if (productItem.categoryType == CategoryTabType.PRD_BRAND_KEYWORD_ITEM) {
                    analyticsManager.send(FAenums.POINT_VALUE_HOME_BRAND_KEYWORD_ITEM_MAIN) {
                        addParam(FAenums.PARAM_KEYWORD, productItem.tracking?.searchText)
                    }
                }
                sendUserContext()

                val entity: ProductV3Entity? = productItem.product
                val categoryType: CategoryTabType = productItem.categoryType
                val tracking: UserContextTracking? = productItem.tracking

                runCatching {
                    val itemClickEventMapper = AmplitudeEventMapper.mapItemClick(categoryType, tracking)
                    amplitudeManager.sendAnalyticsEvent(
                        FAenums.ITEM_CLICK,
                        ItemClickEvent(itemClickEventMapper, entity, tracking)
                    )
                }

                runCatching {
                    val itemDetail = AmplitudeEventMapper.mapItemDetail(entity, categoryType, tracking)
                    amplitudeManager.trackEvent(AmplitudeManager.AmplitudeEventType.ITEM_DETAIL, itemDetail)
                }
            }
        }
    }

    /**
     * Mirrors the click tracking for a completed pin: an FA pin event unless the category maps to
     * NOT_SET, an Amplitude PIN event built from the item-click mapping, and a pin user-context
     * event.
     */
    private fun sendProductPinTrackingEvent() {
        binding.item?.let { productItem ->
            runCatching {
                val product: ProductV3Entity? = productItem.product
                val category: CategoryTabType = productItem.categoryType

                runCatching {
                    val faEvent = FaEventMapper.mapPinFa(category)
                    if (faEvent != FAenums.NOT_SET) {
                        analyticsManager.sendPinEvent(product, faEvent)
                    }
                }

                val entity: ProductV3Entity? = productItem.product
                val categoryType: CategoryTabType = productItem.categoryType
                val tracking: UserContextTracking? = productItem.tracking

                runCatching {
                    val itemClickEventMapper = AmplitudeEventMapper.mapItemClick(categoryType, tracking)
                    amplitudeManager.sendAnalyticsEvent(
                        FAenums.PIN,
                        PinEvent(itemClickEventMapper, entity, tracking)
                    )
                }

                runCatching {
                    userContextV2Manager.track(PinUserContextEvent(product, productItem.tracking, productItem.categoryType))
                }
            }
        }
    }

    private fun sendUserContext() {
        binding.item?.let { productItem ->
            runCatching {
                userContextV2Manager.track(UserContextEvent(productItem.product, productItem.tracking, productItem.categoryType))
            }
        }
    }

    /**
     * Passes the item through variable id 28 rather than a BR constant; the binding.item reads
     * elsewhere in this holder return what the layout stores for that id.
     */
    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }

    /**
     * Redraws the pin icon from the bound product's state; skipped when either the item or its
     * product is null.
     */
    override fun onRefreshPin() {
        binding.item?.let { productItem ->
            productItem.product?.let { productEntity ->
                simplePinChange(binding.imgPin, productEntity)
            }
        }
    }

    /**
     * The base implementation runs first, then the pinned branch shows the snackbar or bottom
     * sheet before sending pin tracking.
     */
    override fun onResponsePinUpdate(isPinned: Boolean, product: ProductV3Entity) {
        super.onResponsePinUpdate(isPinned, product)

        binding.item?.let { productItem ->
            runCatching {
                if (isPinned) {
                    performSnackOrBottomSheetDialog(productItem.categoryType, product)
                    sendProductPinTrackingEvent()
                } else {
                    ToastHelper.show(itemView.context, StringRes.unpinnedMessage)
                }
            }
        }
    }
}
