/*
 * Shows one coordination card in a horizontal list, with an optional total and discounted price,
 * and opens the product when tapped. The tap and like listeners set in init read whatever item
 * onBindView last bound, so they need no rebinding. Clicks are reported right after the product
 * screen is opened. Likes are reported only after the base class gets a positive like response.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.model.enums.AirBridgeEnums
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseCoordinationViewHolder
import formatter.PriceFormatter
import kg.openProduct
import com.norlanor.norvovia.onClick as setOnClick
import mg.AmplitudeCoordiClickEvent
import mg.AmplitudeCoordiLikeEvent
import tracking.AmplitudeEventMapper
import mg.CoordiFaEventMapper
import mg.FaEventWithValue
import mg.UserContextCoordiClickEvent
import mg.UserContextCoordiLikeEvent
import com.norlanor.norvovia.R.layout as LayoutIds
import uh.CoordiType7Item
import com.norlanor.norvovia.databinding.CoordiHorizontalType7Binding

class CoordiHorizontalType7ViewHolder(
    parent: ViewGroup
) : BaseCoordinationViewHolder<CoordiHorizontalType7Binding>(parent, LayoutIds.coordi_horizontal_type7) {

    init {
        bindingRequestManager()

        // Sets the entrance point on the item's own tracking object before opening the product, so
        // both the opened screen and the click events sent next carry it. With no bound item
        // nothing happens. If opening the product throws, tracking is skipped.
        itemView.setOnClick {
            binding.item?.runCatching {
                userContextTracking?.apply {
                    this.entrancePoint = CoordiFaEventMapper.getEntranceFaEvent(categoryTabType).value
                }
                it.context.openProduct(entity.id, userContextTracking)
                sendCoordiClickTrackingEvent()
            }
        }

        binding.imgLike.setOnClick {
            simpleLikeClick(binding.imgLike, binding.item?.entity)
        }
    }

    private fun sendCoordiClickTrackingEvent() {
        // AirBridge is tracked first and outside any inner runCatching, so if it throws, the
        // remaining events are dropped. The Amplitude and user-context sends are each wrapped, so
        // one failing does not stop the other.
        binding.item?.runCatching {
            val userContextTracking = userContextTracking
            airBridgeManager.track(AirBridgeEnums.CATEGORY_COORDI_CLICK, null, entity)
            CoordiFaEventMapper.getFaEvent(categoryTabType).takeIf { it != FAenums.NOT_SET }?.also {
                analyticsManager.trackClickWithValue(entity, it, FaEventWithValue(""))
            }
            runCatching {
                AmplitudeEventMapper.getCoordiClickEvent(categoryTabType).takeIf { it != FAenums.NOT_SET }?.also {
                    amplitudeManager.sendEvent(
                        FAenums.COORDI_CLICK,
                        AmplitudeCoordiClickEvent(categoryTabType, it, userContextTracking, entity)
                    )
                }
            }
            runCatching {
                userContextV2Manager.sendEvent(
                    UserContextCoordiClickEvent(entity, userContextTracking, categoryTabType)
                )
            }
        }
    }

    private fun sendCoordiLikeTrackingEvent() {
        binding.item?.runCatching {
            val userContextTracking = userContextTracking
            CoordiFaEventMapper.getFaEvent(categoryTabType).takeIf { it != FAenums.NOT_SET }?.also {
                analyticsManager.trackLike(entity, it)
            }
            airBridgeManager.track(AirBridgeEnums.CATEGORY_COORDI_LIKE, null, entity)
            runCatching {
                AmplitudeEventMapper.getCoordiLikeEvent(categoryTabType).takeIf { it != FAenums.NOT_SET }?.also {
                    amplitudeManager.sendEvent(
                        FAenums.COORDI_LIKE,
                        AmplitudeCoordiLikeEvent(categoryTabType, userContextTracking, it, entity)
                    )
                }
            }
            runCatching {
                userContextV2Manager.sendEvent(
                    UserContextCoordiLikeEvent(entity, userContextTracking, categoryTabType)
                )
            }
        }
    }

    override fun onBindView(item: Any) {
        if (item !is CoordiType7Item) return
        binding.setVariable(28, item)

        // With showPrice false, neither price view is written here, and their text is left to the
        // layout binding.
        if (item.showPrice) {
            binding.tvTotalPrice.text = PriceFormatter.formatPrice(item.entity.totalPrice) + "원"

            if (item.discountRate != 0) // 할인없으면 할인가를 표시 안함
                binding.tvDiscountPrice.text = PriceFormatter.formatPrice(item.discountPrice).toString()
        }
        // Forces the binding to apply the new item at once, so the views are current before the
        // recycled row is drawn.
        binding.executePendingBindings()
    }

    override fun onRefreshLike() {
        simpleLikeChange(binding.imgLike, binding.item?.entity)
    }

    override fun onResponseLikeUpdate(liked: Boolean, item: CoordiV3Entity) {
        super.onResponseLikeUpdate(liked, item)
        // Only a successful like triggers tracking; unliking sends nothing.
        if (liked) sendCoordiLikeTrackingEvent()
    }

}
