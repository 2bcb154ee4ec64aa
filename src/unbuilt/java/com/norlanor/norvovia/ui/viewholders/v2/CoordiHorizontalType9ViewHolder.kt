/*
 * Shows a coordination card in a horizontal list, where only the thumbnail opens the product and a
 * heart toggles the like. The listeners in init read the currently bound item, so binding only has
 * to set the layout variable. Click events go to analytics, Amplitude and user-context tracking.
 * Like events are sent only after a positive like response, and they also go to the ChannelTalk
 * manager as a wish event.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import com.google.common.collect.ImmutableMap
import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.model.enums.ChannelTalkEnums
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseCoordinationViewHolder
import kg.openProduct
import com.norlanor.norvovia.onClick as setOnClick
import mg.AmplitudeCoordiLikeEvent
import mg.AmplitudeCoordiClickEvent
import tracking.AmplitudeEventMapper
import mg.CoordiFaEventMapper
import mg.UserContextCoordiClickEvent
import mg.UserContextCoordiLikeEvent
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.CoordiHorizontalType9Binding

class CoordiHorizontalType9ViewHolder(
    parent: ViewGroup
) : BaseCoordinationViewHolder<CoordiHorizontalType9Binding>(parent, LayoutIds.coordi_horizontal_type9) {
    
    init {
        bindingRequestManager()
        // Writes the entrance point into the item's tracking object before opening the product, so
        // the opened screen and the following click events carry it. With no bound item, the tap
        // does nothing.
        binding.clThumb.setOnClick {
            binding.item?.runCatching {
                val entranceFaEvent = CoordiFaEventMapper.getEntranceFaEvent(categoryTabType)
                userContextTracking?.entrancePoint = entranceFaEvent.value
                it.context.openProduct(entity.id, userContextTracking)
                sendCoordiClickTrackingEvent()
            }
        }
        binding.imgLike.setOnClick {
            simpleLikeClick(it, binding.item?.entity)
        }
    }

    private fun sendCoordiClickTrackingEvent() {
        // An FA mapping of NOT_SET skips analytics. The Amplitude and user-context sends each sit
        // in their own runCatching, so one failing leaves the other.
        binding.item?.runCatching {
            val userContextTracking = userContextTracking
            CoordiFaEventMapper.getFaEvent(categoryTabType).takeIf { it != FAenums.NOT_SET }?.also {
                analyticsManager.trackClick(entity, it)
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
            // Sends the coordination's id and title as the wish event's properties. If this
            // throws, the outer runCatching drops every later like event.
            channelTalkManager.trackEvent(ChannelTalkEnums.COORDI_TO_WISH.value,
                ImmutableMap.of("id", entity.id, "name", entity.title)
            )
            CoordiFaEventMapper.getFaEvent(categoryTabType).takeIf { it != FAenums.NOT_SET }?.also {
                analyticsManager.trackLike(entity, it)
            }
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
        // Binds the item without a type check and leaves all display logic to the layout.
        binding.setVariable(28, item)
    }

    override fun onRefreshLike() {
        simpleLikeChange(binding.imgLike, binding.item?.entity)
    }

    override fun onResponseLikeUpdate(liked: Boolean, item: CoordiV3Entity) {
        super.onResponseLikeUpdate(liked, item)
        // Unliking sends no tracking events.
        if (liked) sendCoordiLikeTrackingEvent()
    }
}
