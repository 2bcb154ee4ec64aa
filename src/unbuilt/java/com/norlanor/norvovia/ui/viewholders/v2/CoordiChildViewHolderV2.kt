/*
 * Shows one coordination item with a like icon and sends tracking for taps and likes. A tap on the
 * row stamps an entrance point into the item's tracking, opens the coordination detail and then
 * sends click events. A tap on the icon goes to the base class's simpleLikeClick. When the base
 * class reports a like response, onResponseLikeUpdate sends like events only when liked is true.
 * Each handler reads the item from the binding, so the row does nothing before onBindView has
 * stored one.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseCoordinationViewHolder
import navigation.ProductNavigator
import com.norlanor.norvovia.utils.ViewUtils
import mg.AmplitudeCoordiClickEvent
import mg.AmplitudeCoordiLikeEvent
import tracking.AmplitudeEventMapper
import mg.CoordiFaEventMapper
import mg.FaEventWithValue
import mg.UserContextCoordiClickEvent
import mg.UserContextCoordiLikeEvent
import com.norlanor.norvovia.databinding.CoordiChildBinding

class CoordiChildViewHolderV2(parent: ViewGroup) :
    BaseCoordinationViewHolder<CoordiChildBinding>(parent, com.norlanor.norvovia.R.layout.coordi_child) {
    init {
        bindingRequestManager()
        ViewUtils.setOnSafeClickListener(itemView) {
            val item = binding.item ?: return@setOnSafeClickListener
            // The entrance point is set before openCoordiDetail, which receives the same tracking
            // object. A throw in either step skips the click tracking.
            runCatching {
                item.tracking?.setEntrancePoint(
                    CoordiFaEventMapper.toFaEventWithValue(item.categoryTab).value
                )
                ProductNavigator.openCoordiDetail(it.context, item.coordi.id, item.tracking)
                sendCoordiClickTrackingEvent()
            }
        }

        val imgLike = binding.imgLike
        ViewUtils.setOnSafeClickListener(imgLike) {
            val item = binding.item
            simpleLikeClick(imgLike, item?.coordi)
        }
    }

    /**
     * Sends the click to FA, Amplitude and user context, in that order. Only the FA block lacks
     * its own runCatching, so a failure there skips the other two, while an Amplitude failure
     * still lets the user context event go out.
     */
    private fun sendCoordiClickTrackingEvent() {
        val item = binding.item ?: return
        runCatching {
            // sendFA
            run {
                val coordiV3 = item.coordi
                val categoryTab = item.categoryTab
                val tracking = item.tracking
                val searchText = item.searchText
                val faPoint = CoordiFaEventMapper.toFaPoint(categoryTab)
                // The FA event, carrying the search text, is sent only when the category tab maps
                // to a real point. The user context event below has no such check.
                if (faPoint != FAenums.NOT_SET) {
                    analyticsManager.sendFaEvent(coordiV3, faPoint, FaEventWithValue(searchText))
                }

            }
            // sendAmplitude
            run {
                val coordiV3 = item.coordi
                val categoryTab = item.categoryTab
                val tracking = item.tracking
                runCatching {
                    val clickEvent = AmplitudeEventMapper.toClickEvent(categoryTab)
                    if (clickEvent != FAenums.NOT_SET) {
                        amplitudeManager.send(
                            FAenums.COORDI_CLICK,
                            AmplitudeCoordiClickEvent(
                                categoryTab,
                                clickEvent,
                                tracking,
                                coordiV3
                            )
                        )
                    }
                }
            }
            // user context
            run {
                val coordiV3 = item.coordi
                val categoryTab = item.categoryTab
                val tracking = item.tracking
                runCatching {
                    userContextV2Manager.send(
                        UserContextCoordiClickEvent(
                            coordiV3,
                            tracking,
                            categoryTab
                        )
                    )
                }
            }
        }
    }

    /**
     * Mirrors the click tracking for a like, but takes the coordination from the like response,
     * while category tab and tracking still come from the bound item. With no bound item, nothing
     * is sent.
     */
    private fun sendCoordiLikeTrackingEvent(likedCoordi: CoordiV3Entity) {
        val item = binding.item ?: return
        runCatching {
            // send fa
            run {
                val coordiV3 = likedCoordi
                val categoryTab = item.categoryTab
                val tracking = item.tracking
                val faPoint = CoordiFaEventMapper.toFaPoint(categoryTab)
                if (faPoint != FAenums.NOT_SET) {
                    // Unlike the click event, the FA like event carries no search text.
                    analyticsManager.sendFaEvent(coordiV3, faPoint)
                }
            }
            // send amp
            run {
                val coordiV3 = likedCoordi
                val categoryTab = item.categoryTab
                val tracking = item.tracking
                runCatching {
                    val likeEvent = AmplitudeEventMapper.toLikeEvent(categoryTab)
                    if (likeEvent != FAenums.NOT_SET) {
                        amplitudeManager.send(
                            FAenums.COORDI_LIKE,
                            AmplitudeCoordiLikeEvent(categoryTab, tracking, likeEvent, coordiV3)
                        )
                    }
                }
            }
            // user context
            run {
                val coordiV3 = likedCoordi
                val categoryTab = item.categoryTab
                val tracking = item.tracking
                runCatching {
                    userContextV2Manager.send(
                        UserContextCoordiLikeEvent(coordiV3, tracking, categoryTab)
                    )
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }

    /**
     * Redraws the like icon through the base class's simpleLikeChange, using the currently bound
     * coordination, which is null when no item is bound.
     */
    override fun onRefreshLike() {
        val imgLike = binding.imgLike
        val item = binding.item
        simpleLikeChange(imgLike, item?.coordi)
    }

    /**
     * The base handling runs first. Like tracking follows only when liked is true, so an unlike
     * sends nothing.
     */
    override fun onResponseLikeUpdate(liked: Boolean, item: CoordiV3Entity) {
        super.onResponseLikeUpdate(liked, item)
        if (liked) {
            sendCoordiLikeTrackingEvent(item)
        }
    }
}
