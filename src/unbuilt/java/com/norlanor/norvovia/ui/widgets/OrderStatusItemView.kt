/*
 * Renders the cancel, exchange or refund progress of one ordered product in a ConstraintLayout
 * that inflates its own children. The only public entry, setOrderStatus, picks a path by
 * processGroup. Each path records currentStatus, makes the view visible, and calls
 * applyStatusVisibility, which shows one of three process layouts. setProcessHighlight then clears
 * all step rows and marks in red the one named by process. The path next toggles the address,
 * order and price blocks and fills their labels and values from the entity. currentStatus is the
 * shared state, and setProcessHighlight reads it instead of a parameter, so it must be set before
 * applyStatusVisibility runs.
 */
package com.norlanor.norvovia.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.norvovia.model.entity.OrderProductsEntity
import common.R
import common.toDateTime
import databinding.OrderStatusItemViewBinding
import datetime.DateFormatter
import extensions.applyHighlight
import extensions.resetHighlight
import pricing.PriceFormatter

class OrderStatusItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Selects which process layout and which set of step keys apply; DEFAULT means none, and both
     * whens below treat it as a no-op.
     */
    enum class StatusType {
        DEFAULT, CANCEL, REFUND, CHANGE
    }

    /**
     * Inflating with attachToParent = true adds the layout's views directly as children of this
     * ConstraintLayout, so nothing else has to add the binding's root.
     */
    private val binding: OrderStatusItemViewBinding =
        OrderStatusItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Written first by each set*StatusView and by resetView. setProcessHighlight switches on this
     * field, not on the status passed to applyStatusVisibility, so it decides which step keys can
     * match.
     */
    private var currentStatus = StatusType.DEFAULT // 현재 상태를 저장하는 변수

    init {
        // Set once at construction; nothing later in this class changes the background.
        setBackgroundResource(R.color.order_gray5_background)
    }

    /**
     * Resets all eleven step rows across the three process layouts, including those in layouts
     * that are currently GONE, to the plain dot and colorWc8 text. The view is reused across
     * calls, so without this a red step left from an earlier order would stay red after a
     * different process arrives.
     */
    private fun removeHighlight() {
        // 모든 하이라이트를 제거하기 위해 각 아이템의 색상과 아이콘 리셋
        binding.cancelSoonIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.order_status_dot))
        // resetHighlight runs after setTextColor, so whatever that extension changes on the
        // TextView is applied last; the highlight path below uses the reverse pair, colorWcRed
        // then applyHighlight.
        binding.cancelSoonText.setTextColor(ContextCompat.getColor(binding.cancelSoonText.context, R.color.colorWc8))
        binding.cancelSoonText.resetHighlight()

        binding.cancelDoneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.order_status_dot))
        binding.cancelDoneText.setTextColor(ContextCompat.getColor(binding.cancelDoneText.context, R.color.colorWc8))
        binding.cancelDoneText.resetHighlight()

        binding.cancelWaitIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.order_status_dot))
        binding.cancelWaitText.setTextColor(ContextCompat.getColor(binding.cancelWaitText.context, R.color.colorWc8))
        binding.cancelWaitText.resetHighlight()

        // reShip sits in the change layout; it is the fourth change step matched by the "re_ship"
        // key in setProcessHighlight.
        binding.reShipIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.order_status_dot))
        binding.reShipText.setTextColor(ContextCompat.getColor(binding.reShipText.context, R.color.colorWc8))
        binding.reShipText.resetHighlight()

        binding.changeDoneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.order_status_dot))
        binding.changeDoneText.setTextColor(ContextCompat.getColor(binding.changeDoneText.context, R.color.colorWc8))
        binding.changeDoneText.resetHighlight()

        binding.changeWaitIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.order_status_dot))
        binding.changeWaitText.setTextColor(ContextCompat.getColor(binding.changeWaitText.context, R.color.colorWc8))
        binding.changeWaitText.resetHighlight()

        binding.changePickupIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.order_status_dot))
        binding.changePickupText.setTextColor(ContextCompat.getColor(binding.changePickupText.context, R.color.colorWc8))
        binding.changePickupText.resetHighlight()

        // The four refund rows are reset even while the refund layout is hidden, so a later switch
        // to REFUND starts with no stale red step.
        binding.refundSoonIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.order_status_dot))
        binding.refundSoonText.setTextColor(ContextCompat.getColor(binding.refundSoonText.context, R.color.colorWc8))
        binding.refundSoonText.resetHighlight()

        binding.refundDoneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.order_status_dot))
        binding.refundDoneText.setTextColor(ContextCompat.getColor(binding.refundDoneText.context, R.color.colorWc8))
        binding.refundDoneText.resetHighlight()

        binding.refundWaitIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.order_status_dot))
        binding.refundWaitText.setTextColor(ContextCompat.getColor(binding.refundWaitText.context, R.color.colorWc8))
        binding.refundWaitText.resetHighlight()

        binding.refundPickupIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.order_status_dot))
        binding.refundPickupText.setTextColor(ContextCompat.getColor(binding.refundPickupText.context, R.color.colorWc8))
        binding.refundPickupText.resetHighlight()
    }

    /**
     * Used for processGroup "base". Sets currentStatus back to DEFAULT and hides the whole view
     * with GONE so it takes no space in its parent. Child texts, layout visibilities and
     * highlights are left as they were; the next cancel, change or refund call overwrites what it
     * shows.
     */
    private fun resetView() {
        currentStatus = StatusType.DEFAULT
        visibility = View.GONE
    }

    /**
     * Shows exactly one of the three process layouts with its title and subtitle and hides the
     * other two, then delegates step highlighting. For DEFAULT nothing is toggled, so the layouts
     * keep whatever visibility they had before.
     */
    private fun applyStatusVisibility(status: StatusType, processType: String?) {
        when (status) {
            StatusType.CANCEL -> {
                binding.processGroupTitle.visibility = View.VISIBLE
                binding.processGroupTitle.text = context.getString(R.string.cancel_status)
                // Only the cancel steps become visible; the refund and change layouts are set to
                // GONE so their rows take no space.
                binding.cancelProcessLayout.visibility = View.VISIBLE
                binding.refundProcessLayout.visibility = View.GONE
                binding.changeProcessLayout.visibility = View.GONE
                binding.processGroupSubtitle.visibility = View.VISIBLE
                binding.processGroupSubtitle.text = context.getString(R.string.cancel_status_title)
            }
            StatusType.REFUND -> {
                binding.processGroupTitle.visibility = View.VISIBLE
                binding.processGroupTitle.text = context.getString(R.string.refund_status)
                binding.cancelProcessLayout.visibility = View.GONE
                // Mirror of the cancel branch: refund layout visible, the other two GONE, with
                // refund title and subtitle strings.
                binding.refundProcessLayout.visibility = View.VISIBLE
                binding.changeProcessLayout.visibility = View.GONE
                binding.processGroupSubtitle.visibility = View.VISIBLE
                binding.processGroupSubtitle.text = context.getString(R.string.refund_status_title)
            }
            StatusType.CHANGE -> {
                binding.processGroupTitle.visibility = View.VISIBLE
                binding.processGroupTitle.text = context.getString(R.string.change_status)
                binding.cancelProcessLayout.visibility = View.GONE
                binding.refundProcessLayout.visibility = View.GONE
                // Change branch: only the change layout, which holds the re-ship row, is shown.
                binding.changeProcessLayout.visibility = View.VISIBLE
                binding.processGroupSubtitle.visibility = View.VISIBLE
                binding.processGroupSubtitle.text = context.getString(R.string.change_status_title)
            }
            StatusType.DEFAULT -> Unit  // DEFAULT 상태는 아무 작업도 하지 않음
        }
        // Runs after the layout switch in every branch, DEFAULT included, so all step rows are
        // reset on each call even when no layout is chosen.
        setProcessHighlight(processType)
    }

    /**
     * Clears every step first, then marks at most one step red. A match needs both the right
     * currentStatus and a processType from that status's key set. Example: currentStatus = CHANGE
     * with "re_ship" turns reShipIcon into the red dot and reShipText to colorWcRed. The same
     * "re_ship" under REFUND matches nothing and leaves all steps plain. A null processType or an
     * unknown string also leaves all steps plain.
     */
    private fun setProcessHighlight(processType: String?) {
        // 모든 하이라이트 상태 초기화
        removeHighlight()

        // processType에 따른 하이라이트 설정
        when (currentStatus) {
            // Cancel keys are compared as exact, case-sensitive strings; any other value falls
            // through the inner when with no effect.
            StatusType.CANCEL -> {
                processType?.let { process ->
                    when (process) {
                        "cancel_wait" -> {
                            // Highlighting is three steps: red dot drawable, colorWcRed text
                            // colour, then applyHighlight. The same pattern repeats for every key
                            // below and is the counterpart of the reset in removeHighlight.
                            binding.cancelWaitIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.order_status_dot_red
                                )
                            )
                            binding.cancelWaitText.setTextColor(ContextCompat.getColor(binding.cancelWaitText.context, R.color.colorWcRed))
                            binding.cancelWaitText.applyHighlight()
                        }

                        "cancel_soon" -> {
                            binding.cancelSoonIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.order_status_dot_red
                                )
                            )
                            binding.cancelSoonText.setTextColor(ContextCompat.getColor(binding.cancelSoonText.context, R.color.colorWcRed))
                            binding.cancelSoonText.applyHighlight()
                        }

                        "cancel_done" -> {
                            binding.cancelDoneIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.order_status_dot_red
                                )
                            )
                            binding.cancelDoneText.setTextColor(ContextCompat.getColor(binding.cancelDoneText.context, R.color.colorWcRed))
                            binding.cancelDoneText.applyHighlight()
                        }
                    }
                }
            }
            // Four refund keys; each is distinct and only one branch runs, so the order of the
            // cases does not change the result.
            StatusType.REFUND -> {
                processType?.let { process ->
                    when (process) {
                        "refund_done" -> {
                            binding.refundDoneIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.order_status_dot_red
                                )
                            )
                            binding.refundDoneText.setTextColor(ContextCompat.getColor(binding.refundDoneText.context, R.color.colorWcRed))
                            binding.refundDoneText.applyHighlight()
                        }

                        "refund_soon" -> {
                            binding.refundSoonIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.order_status_dot_red
                                )
                            )
                            binding.refundSoonText.setTextColor(ContextCompat.getColor(binding.refundSoonText.context, R.color.colorWcRed))
                            binding.refundSoonText.applyHighlight()
                        }

                        "refund_wait" -> {
                            binding.refundWaitIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.order_status_dot_red
                                )
                            )
                            binding.refundWaitText.setTextColor(ContextCompat.getColor(binding.refundWaitText.context, R.color.colorWcRed))
                            binding.refundWaitText.applyHighlight()
                        }

                        "refund_pickup" -> {
                            binding.refundPickupIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.order_status_dot_red
                                )
                            )
                            binding.refundPickupText.setTextColor(ContextCompat.getColor(binding.refundPickupText.context, R.color.colorWcRed))
                            binding.refundPickupText.applyHighlight()
                        }
                    }
                }
            }
            // Change has four keys, including "re_ship", whose row lives in the change layout.
            StatusType.CHANGE -> {
                processType?.let { process ->
                    when (process) {
                        "change_done" -> {
                            binding.changeDoneIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.order_status_dot_red
                                )
                            )
                            binding.changeDoneText.setTextColor(ContextCompat.getColor(binding.changeDoneText.context, R.color.colorWcRed))
                            binding.changeDoneText.applyHighlight()
                        }

                        "change_wait" -> {
                            binding.changeWaitIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.order_status_dot_red
                                )
                            )
                            binding.changeWaitText.setTextColor(ContextCompat.getColor(binding.changeWaitText.context, R.color.colorWcRed))
                            binding.changeWaitText.applyHighlight()
                        }

                        "change_pickup" -> {
                            binding.changePickupIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.order_status_dot_red
                                )
                            )
                            binding.changePickupText.setTextColor(ContextCompat.getColor(binding.changePickupText.context, R.color.colorWcRed))
                            binding.changePickupText.applyHighlight()
                        }

                        "re_ship" -> {
                            binding.reShipIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.order_status_dot_red
                                )
                            )
                            binding.reShipText.setTextColor(ContextCompat.getColor(binding.reShipText.context, R.color.colorWcRed))
                            binding.reShipText.applyHighlight()
                        }
                    }
                }
            }
            StatusType.DEFAULT -> Unit  // DEFAULT 상태는 아무 작업도 하지 않음
        }
    }


    /**
     * Routes on the exact processGroup string. "cancel", "change" and "refund" each show and fill
     * the view, and "base" hides it through resetView. Any other value matches no branch and
     * leaves the view as the previous call left it, including its visibility and currentStatus.
     */
    fun setOrderStatus(orderProducts: OrderProductsEntity) {
        when (orderProducts.processGroup) {
            "cancel" -> {
                setCancelStatusView(orderProducts)
            }
            "change" -> {
                setChangeStatusView(orderProducts)
            }
            "refund" -> {
                setRefundStatusView(orderProducts)
            }
            "base" -> {
                resetView()
            }
        }
    }

    /**
     * Toggles the ten views of the address block together. Only View.GONE and View.VISIBLE are
     * handled, so View.INVISIBLE or any other int leaves the block unchanged. Callers then
     * override the note row according to autoPickUp, so this call has to come before those
     * overrides.
     */
    private fun setFirstInfoGroupVisibility(visibility: Int) {
        when (visibility) {
            View.GONE -> {
                binding.firstInfoTitle.visibility = View.GONE
                binding.firstInfoNameLabel.visibility = View.GONE
                binding.firstInfoName.visibility = View.GONE
                binding.firstInfoContactLabel.visibility = View.GONE
                binding.firstInfoContact.visibility = View.GONE
                binding.firstInfoAddressLabel.visibility = View.GONE
                binding.firstInfoAddress.visibility = View.GONE
                binding.firstInfoNoteLabel.visibility = View.GONE
                binding.firstInfoNote.visibility = View.GONE
                binding.firstInfoDivider.visibility = View.GONE
            }

            View.VISIBLE -> {
                binding.firstInfoTitle.visibility = View.VISIBLE
                binding.firstInfoNameLabel.visibility = View.VISIBLE
                binding.firstInfoName.visibility = View.VISIBLE
                binding.firstInfoContactLabel.visibility = View.VISIBLE
                binding.firstInfoContact.visibility = View.VISIBLE
                binding.firstInfoAddressLabel.visibility = View.VISIBLE
                binding.firstInfoAddress.visibility = View.VISIBLE
                binding.firstInfoNoteLabel.visibility = View.VISIBLE
                binding.firstInfoNote.visibility = View.VISIBLE
                binding.firstInfoDivider.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Toggles the nine order-info views together; as with the address block, only GONE and VISIBLE
     * have any effect.
     */
    private fun setSecondInfoGroupVisibility(visibility: Int) {
        when (visibility) {
            View.GONE -> {
                binding.secondInfoTitle.visibility = View.GONE
                binding.orderNumberLabel.visibility = View.GONE
                binding.orderNumberText.visibility = View.GONE
                binding.payMethodLabel.visibility = View.GONE
                binding.payMethodText.visibility = View.GONE
                binding.currentStatusText.visibility = View.GONE
                binding.statusDateText.visibility = View.GONE
                binding.orderDateLabel.visibility = View.GONE
                binding.payStatusText.visibility = View.GONE
            }

            View.VISIBLE -> {
                binding.secondInfoTitle.visibility = View.VISIBLE
                binding.orderNumberLabel.visibility = View.VISIBLE
                binding.orderNumberText.visibility = View.VISIBLE
                binding.payMethodLabel.visibility = View.VISIBLE
                binding.payMethodText.visibility = View.VISIBLE
                binding.currentStatusText.visibility = View.VISIBLE
                binding.statusDateText.visibility = View.VISIBLE
                binding.orderDateLabel.visibility = View.VISIBLE
                binding.payStatusText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Toggles the ten price views. The change path passes GONE and fills no prices, while the
     * cancel and refund paths pass VISIBLE and then set every price text.
     */
    private fun setPriceInfoGroupVisibility(visibility: Int) {
        when (visibility) {
            View.GONE -> {
                binding.priceInfoTitle.visibility = View.GONE
                binding.orderPriceLabel.visibility = View.GONE
                binding.orderPriceText.visibility = View.GONE
                binding.usedPointLabel.visibility = View.GONE
                binding.usedPointText.visibility = View.GONE
                binding.usedCouponLabel.visibility = View.GONE
                binding.usedCouponText.visibility = View.GONE
                binding.priceInfoDivider.visibility = View.GONE
                binding.paidPriceLabel.visibility = View.GONE
                binding.paidPriceText.visibility = View.GONE
            }
            View.VISIBLE -> {
                binding.priceInfoTitle.visibility = View.VISIBLE
                binding.orderPriceLabel.visibility = View.VISIBLE
                binding.orderPriceText.visibility = View.VISIBLE
                binding.usedPointLabel.visibility = View.VISIBLE
                binding.usedPointText.visibility = View.VISIBLE
                binding.usedCouponLabel.visibility = View.VISIBLE
                binding.usedCouponText.visibility = View.VISIBLE
                binding.priceInfoDivider.visibility = View.VISIBLE
                binding.paidPriceLabel.visibility = View.VISIBLE
                binding.paidPriceText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Refund path, where the order of steps matters. currentStatus is set before
     * applyStatusVisibility because setProcessHighlight reads it. The group toggles run before the
     * autoPickUp branch so its note-row overrides are not undone. Example: with autoPickUp = false
     * the address block is first made VISIBLE, then firstInfoNoteLabel and firstInfoNote are
     * hidden, leaving the title, divider and three label/value rows.
     */
    private fun setRefundStatusView(orderProductsEntity: OrderProductsEntity) {
        currentStatus = StatusType.REFUND
        visibility = View.VISIBLE
        applyStatusVisibility(currentStatus, orderProductsEntity.process) // processType 전달

        setFirstInfoGroupVisibility(View.VISIBLE)
        setSecondInfoGroupVisibility(View.VISIBLE)
        setPriceInfoGroupVisibility(View.VISIBLE)

        // When autoPickUp is true, the block is filled from shippingInfo and pickUpAddressLegacy,
        // and the note row gets a fixed request note. When it is false, the block is filled from
        // the product's store, and a fixed note string goes in the address value slot.
        if (orderProductsEntity.autoPickUp) {
            binding.firstInfoNoteLabel.visibility = View.VISIBLE
            binding.firstInfoNote.visibility = View.VISIBLE
            binding.firstInfoTitle.text = context.getString(R.string.return_address)
            binding.firstInfoNameLabel.text = context.getString(R.string.senser_receiver)
            binding.firstInfoContactLabel.text = context.getString(R.string.senser_address_phone_number)
            binding.firstInfoAddressLabel.text = context.getString(R.string.sensor_address)
            binding.firstInfoNoteLabel.text = context.getString(R.string.sensor_address_detail)

            // 정보 설정
            binding.firstInfoName.text = orderProductsEntity.shippingInfo?.name
            // A null anywhere along a ?. chain sets the text to null, which a TextView shows as
            // empty, so a missing shippingInfo or pickUpAddressLegacy gives blank values rather
            // than an exception.
            binding.firstInfoContact.text = orderProductsEntity.shippingInfo?.phoneNumber
            binding.firstInfoAddress.text = orderProductsEntity.pickUpAddressLegacy?.fullAddress
            binding.firstInfoNote.text = context.getString(R.string.sensor_request_note)
        } else {
            // Hidden explicitly because setFirstInfoGroupVisibility(View.VISIBLE) just turned
            // these two views on; in this branch the block has no note row.
            binding.firstInfoNoteLabel.visibility = View.GONE
            binding.firstInfoNote.visibility = View.GONE
            binding.firstInfoTitle.text = context.getString(R.string.store_return_address)
            binding.firstInfoNameLabel.text = context.getString(R.string.store_name)
            binding.firstInfoContactLabel.text = context.getString(R.string.store_address_phone_number)
            binding.firstInfoAddressLabel.text = context.getString(R.string.sensor_address_detail)

            // 정보 설정
            binding.firstInfoName.text = orderProductsEntity.product?.store?.name
            binding.firstInfoContact.text = orderProductsEntity.product?.store?.refundInfo?.address
            binding.firstInfoAddress.text = context.getString(R.string.store_return_request_note)
        }

        // Labels are set again on every call because the same views carry different titles on the
        // cancel, change and refund paths.
        binding.secondInfoTitle.text = context.getString(R.string.real_refund_status)
        binding.orderNumberLabel.text = context.getString(R.string.order_number)
        binding.payMethodLabel.text = context.getString(R.string.payment_method)
        // Refund highlights currentStatusText, while the cancel and change paths call
        // resetHighlight on it. Setting it on each path stops a reused view from keeping the
        // previous path's styling.
        binding.currentStatusText.apply {
            applyHighlight()
            text = orderProductsEntity.currentStatus?.text // 현재 상태 텍스트 설정
        }
        binding.orderDateLabel.text = context.getString(R.string.order_date)
        binding.orderNumberText.text = orderProductsEntity.order?.orderNum
        binding.payMethodText.text = orderProductsEntity.order?.payMethod
        binding.statusDateText.apply {
            applyHighlight()
            // createdAt goes through toDateTime and then DateFormatter.format; if currentStatus or
            // createdAt is null, format receives null.
            text = DateFormatter.format(orderProductsEntity.currentStatus?.createdAt?.toDateTime())
        }
        binding.payStatusText.text = orderProductsEntity.order?.payStatus

        binding.priceInfoTitle.text = context.getString(R.string.real_refund_money)
        binding.orderPriceLabel.text = context.getString(R.string.order_price)
        // The total and paid amounts go through PriceFormatter.format, while consumedPoint and
        // discountCouponPrice go through formatInt. Every price text uses the same
        // R.string.price_format pattern.
        binding.orderPriceText.text = PriceFormatter.format(
            orderProductsEntity.detailV3TotalPrice,
            context.getString(R.string.price_format)
        )

        binding.usedPointLabel.text = context.getString(R.string.used_point)
        binding.usedPointText.text = PriceFormatter.formatInt(
            orderProductsEntity.consumedPoint,
            context.getString(R.string.price_format)
        )

        binding.usedCouponLabel.text = context.getString(R.string.used_coupon)
        binding.usedCouponText.text = PriceFormatter.formatInt(
            orderProductsEntity.discountCouponPrice,
            context.getString(R.string.price_format)
        )

        binding.paidPriceLabel.text = context.getString(R.string.paid_price)
        binding.paidPriceText.text = PriceFormatter.format(
            orderProductsEntity.detailV3PaidPrice,
            context.getString(R.string.price_format)
        )
    }
    /**
     * Cancel path, with the same order as refund: currentStatus, visibility, process layout, group
     * toggles, then texts. The address block is GONE and none of its fields are written, so text
     * from an earlier refund or change call stays in those hidden views.
     */
    private fun setCancelStatusView(orderProductsEntity: OrderProductsEntity) {
        currentStatus = StatusType.CANCEL
        visibility = View.VISIBLE
        applyStatusVisibility(currentStatus, orderProductsEntity.process) // processType 전달

        setFirstInfoGroupVisibility(View.GONE)
        setSecondInfoGroupVisibility(View.VISIBLE)
        setPriceInfoGroupVisibility(View.VISIBLE)

        binding.secondInfoTitle.text = context.getString(R.string.need_cancel_cofirmation)
        binding.orderNumberLabel.text = context.getString(R.string.order_number)
        binding.payMethodLabel.text = context.getString(R.string.payment_method)
        // Cleared before the text is set because an earlier refund call on this reused view may
        // have highlighted it.
        binding.currentStatusText.resetHighlight()
        binding.currentStatusText.text = orderProductsEntity.currentStatus?.text
        binding.orderDateLabel.text = context.getString(R.string.order_date)
        binding.orderNumberText.text = orderProductsEntity.order?.orderNum
        binding.payMethodText.text = orderProductsEntity.order?.payMethod
        // statusDateText is highlighted on all three paths, so only currentStatusText differs in
        // highlight between them.
        binding.statusDateText.apply {
            applyHighlight()
            text = DateFormatter.format(orderProductsEntity.currentStatus?.createdAt?.toDateTime())
        }
        binding.payStatusText.text = orderProductsEntity.order?.payStatus

        binding.priceInfoTitle.text = context.getString(R.string.need_cancel_confirmation)
        binding.orderPriceLabel.text = context.getString(R.string.order_price)
        // Same price filling as the refund path; only the block title string differs.
        binding.orderPriceText.text = PriceFormatter.format(
            orderProductsEntity.detailV3TotalPrice,
            context.getString(R.string.price_format)
        )

        binding.usedPointLabel.text = context.getString(R.string.used_point)
        binding.usedPointText.text = PriceFormatter.formatInt(
            orderProductsEntity.consumedPoint,
            context.getString(R.string.price_format)
        )

        binding.usedCouponLabel.text = context.getString(R.string.used_coupon)
        binding.usedCouponText.text = PriceFormatter.formatInt(
            orderProductsEntity.discountCouponPrice,
            context.getString(R.string.price_format)
        )

        binding.paidPriceLabel.text = context.getString(R.string.paid_price)
        binding.paidPriceText.text = PriceFormatter.format(
            orderProductsEntity.detailV3PaidPrice,
            context.getString(R.string.price_format)
        )
    }
    /**
     * Change path. The address block is filled exactly as on the refund path, and the order block
     * is filled. The price block is set to GONE and its texts are not touched, so values from an
     * earlier cancel or refund call stay in those hidden views.
     */
    private fun setChangeStatusView(orderProductsEntity: OrderProductsEntity) {
        currentStatus = StatusType.CHANGE
        visibility = View.VISIBLE
        applyStatusVisibility(currentStatus, orderProductsEntity.process) // processType 전달

        setFirstInfoGroupVisibility(View.VISIBLE)
        setSecondInfoGroupVisibility(View.VISIBLE)
        setPriceInfoGroupVisibility(View.GONE)

        // Copies the refund path's autoPickUp branch line for line; the two copies are
        // independent, so editing one leaves the other unchanged.
        if (orderProductsEntity.autoPickUp) {
            binding.firstInfoNoteLabel.visibility = View.VISIBLE
            binding.firstInfoNote.visibility = View.VISIBLE
            binding.firstInfoTitle.text = context.getString(R.string.return_address)
            binding.firstInfoNameLabel.text = context.getString(R.string.senser_receiver)
            binding.firstInfoContactLabel.text = context.getString(R.string.senser_address_phone_number)
            binding.firstInfoAddressLabel.text = context.getString(R.string.sensor_address)
            binding.firstInfoNoteLabel.text = context.getString(R.string.sensor_address_detail)

            // 정보 설정
            binding.firstInfoName.text = orderProductsEntity.shippingInfo?.name
            binding.firstInfoContact.text = orderProductsEntity.shippingInfo?.phoneNumber
            binding.firstInfoAddress.text = orderProductsEntity.pickUpAddressLegacy?.fullAddress
            binding.firstInfoNote.text = context.getString(R.string.sensor_request_note)
        } else {
            binding.firstInfoNoteLabel.visibility = View.GONE
            binding.firstInfoNote.visibility = View.GONE
            binding.firstInfoTitle.text = context.getString(R.string.store_return_address)
            binding.firstInfoNameLabel.text = context.getString(R.string.store_name)
            binding.firstInfoContactLabel.text = context.getString(R.string.store_address_phone_number)
            binding.firstInfoAddressLabel.text = context.getString(R.string.sensor_address_detail)

            // 정보 설정
            binding.firstInfoName.text = orderProductsEntity.product?.store?.name
            binding.firstInfoContact.text = orderProductsEntity.product?.store?.refundInfo?.address
            binding.firstInfoAddress.text = context.getString(R.string.store_return_request_note)
        }

        // Change uses its own block title; the rest of the order block matches the cancel path,
        // including resetHighlight on currentStatusText.
        binding.secondInfoTitle.text = context.getString(R.string.need_exchange_confirmation)
        binding.orderNumberLabel.text = context.getString(R.string.order_number)
        binding.payMethodLabel.text = context.getString(R.string.payment_method)
        binding.currentStatusText.resetHighlight()
        binding.currentStatusText.text = orderProductsEntity.currentStatus?.text
        binding.orderDateLabel.text = context.getString(R.string.order_date)
        binding.orderNumberText.text = orderProductsEntity.order?.orderNum
        binding.payMethodText.text = orderProductsEntity.order?.payMethod
        binding.statusDateText.apply {
            applyHighlight()
            text = DateFormatter.format(orderProductsEntity.currentStatus?.createdAt?.toDateTime())
        }
        // payStatusText is the last view set on this path; with the price block hidden there is
        // nothing further to fill.
        binding.payStatusText.text = orderProductsEntity.order?.payStatus
    }
}
