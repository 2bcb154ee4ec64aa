/*
 * Renders a status panel for one ordered product whose cancel, refund or exchange is in progress,
 * and hides the panel for the "base" group. setOrderStatus is the only public entry point and
 * branches on the product's processGroup string into one of three private builders. Each builder
 * records the mode in statusType, shows or hides three field groups, fills their labels and
 * values, and calls updateStatusLayout. updateStatusLayout picks the title and step track, then
 * setProcessHighlight greys every step and colours the one step that matches the product's process
 * string. The builders overwrite fonts and texts on every call, so one instance can be bound again
 * to a different product.
 */
package com.norlanor.norvovia.customview.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.ViewOrderStatusGuideBinding
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.setNorvoviaTextFont
import com.norlanor.norvovia.setNorvoviaTextFontBold
import com.norlanor.norvovia.toDateTime
import com.norlanor.norvovia.utils.DateFormatter

class OrderStatusItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this view as parent and attachToParent set to true adds the layout's root as
     * a child of this view. Every method below reaches its child views only through this binding.
     */
    private val binding: ViewOrderStatusGuideBinding = ViewOrderStatusGuideBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Shared state that tells setProcessHighlight which set of process strings applies.
     * setProcessHighlight reads this field, not a parameter, so each builder must assign it before
     * it calls updateStatusLayout.
     */
    private var statusType: StatusType = StatusType.DEFAULT

    /**
     * DEFAULT means no panel is shown. It is set only by hideStatusView and matches no branch in
     * updateStatusLayout or setProcessHighlight.
     */
    enum class StatusType { DEFAULT, CANCEL, REFUND, CHANGE }

    init {
        // The white background is set in code, so it applies whatever attributes the XML
        // declaration passes in.
        this.setBackgroundResource(R.color.background_color_white)
    }

    /**
     * Builds the cancel panel, which has no pickup section. The first info group is hidden, so
     * autoPickUp is never read here and any address texts left from an earlier binding stay
     * hidden.
     */
    private fun setCancelStatusView(orderProducts: OrderProducts) {
        statusType = StatusType.CANCEL
        this.visibility = View.VISIBLE
        // Called after statusType is set to CANCEL, so the highlight step uses the cancel strings
        // such as "cancel_wait".
        updateStatusLayout(statusType, orderProducts.process)

        // The three group helpers act only on VISIBLE or GONE. Each builder passes explicit values
        // for all three groups so that nothing is left over from the previous mode.
        setFirstInfoGroupVisibility(View.GONE)
        setSecondInfoGroupVisibility(View.VISIBLE)
        setPriceInfoGroupVisibility(View.VISIBLE)

        // SecondInfoGroup
        binding.storeStep1EstimatedShippingDateText.text = context.getString(R.string.cancel_info_title)
        binding.storeStep2EstimatedShippingDateText.text = context.getString(R.string.order_num_title)
        binding.storeStep3EstimatedShippingDateText.text = context.getString(R.string.pay_type_title)
        // The font is set on each bind because the refund builder makes this same view bold.
        // Without this line, a view first bound to a refund and then to a cancel would stay bold.
        binding.userStep1OrderPaidAtText.setNorvoviaTextFont()
        binding.userStep1OrderPaidAtText.text = orderProducts.currentStatus?.text
        binding.userStep2OrderPaidAtText.text = context.getString(R.string.pay_status_title)

        binding.shippingStep3Text1.text = orderProducts.order?.orderNum
        binding.shippingStep3Text2.text = orderProducts.order?.payMethod
        binding.regularStep1BundleText.setNorvoviaTextFontBold()
        // currentStatus and createdAt are both nullable, so the formatter can receive null here.
        // Whatever it returns for null becomes the shown date.
        binding.regularStep1BundleText.text = DateFormatter.formatKoreanDateTime(orderProducts.currentStatus?.createdAt?.toDateTime())
        binding.shippingStep2Text.text = orderProducts.order?.payStatus

        //PriceInfoGroup
        binding.shippingStep3Text04.text = context.getString(R.string.cancel_price_title)
        binding.shippingStep3Text06.text = context.getString(R.string.pay_product_price_title)
        // The total price and the paid price use formatWithPattern, while the point and coupon
        // discounts use formatSigned. All four use the same price_format resource string as their
        // pattern.
        binding.shippingStep3Text05.text = NumberFormatter
            .formatWithPattern(orderProducts.totalPrice, context.getString(R.string.price_format))
        binding.shippingStep3Text03.text = context.getString(R.string.pay_point_discount_price_title)
        // consumedPoint and discountCouponPrice go through formatSigned instead of
        // formatWithPattern. This keeps their display distinct from the plain total and paid
        // amounts.
        binding.shippingStep3Text02.text = NumberFormatter
            .formatSigned(orderProducts.consumedPoint, context.getString(R.string.price_format))
        binding.storeStep2OrderPaidAtText.text = context.getString(R.string.pay_coupon_discount_price_title)
        binding.storeStep1OrderPaidAtText.text = NumberFormatter
            .formatSigned(orderProducts.discountCouponPrice, context.getString(R.string.price_format))
        binding.shippingStep3Text01.text = context.getString(R.string.pay_refund_price_title)
        // paidPrice fills the value next to the label set on the line above.
        binding.descriptionText.text = NumberFormatter
            .formatWithPattern(orderProducts.paidPrice, context.getString(R.string.price_format))
    }

    /**
     * Builds the exchange panel. The pickup and order groups are shown, and the price group is
     * hidden because no amounts are written in this mode.
     */
    private fun setChangeStatusView(orderProducts: OrderProducts) {
        statusType = StatusType.CHANGE
        this.visibility = View.VISIBLE
        // statusType is CHANGE at this point, so updateStatusLayout shows regularStep2Group and
        // the highlight matches strings such as "change_pickup" or "re_ship".
        updateStatusLayout(statusType, orderProducts.process)

        // The groups are made visible before the autoPickUp branch runs. The branch then hides two
        // of their views in the non-pickup case. Swapping the order would make those two views
        // visible again.
        setFirstInfoGroupVisibility(View.VISIBLE)
        setSecondInfoGroupVisibility(View.VISIBLE)
        setPriceInfoGroupVisibility(View.GONE)

        //FirstInfoGroup
        if (orderProducts.autoPickUp) {
            // When autoPickUp is true, the panel lists the customer's own shipping name, phone and
            // pickup address. The two optional rows are shown again because a previous non-pickup
            // bind may have hidden them.
            binding.shippingStep2Text2.visibility = View.VISIBLE
            binding.shippingStep1Text1.visibility = View.VISIBLE
            binding.shippingStep1Text2.text = context.getString(R.string.refund_my_address_info_title)
            binding.shippingStep1Text3.text = context.getString(R.string.paid_info_name_title)
            binding.shippingStep1Text4.text = context.getString(R.string.paid_info_phone_title)
            binding.shippingStep2Text1.text = context.getString(R.string.refund_my_address_title)
            binding.shippingStep2Text2.text = context.getString(R.string.refund_method_title)
            binding.step1HeaderText.text = orderProducts.shippingInfo?.name
            binding.step2HeaderText.text = orderProducts.shippingInfo?.phoneNumber
            binding.step3HeaderText.text = orderProducts.pickUpAddress?.fullAddress
            binding.shippingStep1Text1.text = context.getString(R.string.pickup_type_dispose)
        } else if (!orderProducts.autoPickUp) {
            // When autoPickUp is false, the panel lists the store's name and refund address
            // instead of the customer's details, and hides the two rows used only for pickup.
            // shippingStep2Text2 and shippingStep1Text1 keep their old text but stay hidden.
            binding.shippingStep2Text2.visibility = View.GONE
            binding.shippingStep1Text1.visibility = View.GONE
            binding.shippingStep1Text2.text = context.getString(R.string.refund_address_info_title)
            binding.shippingStep1Text3.text = context.getString(R.string.refund_company_title)
            binding.shippingStep1Text4.text = context.getString(R.string.refund_address_title)
            binding.shippingStep2Text1.text = context.getString(R.string.refund_method_title)
            binding.step1HeaderText.text = orderProducts.product?.store?.name
            binding.step2HeaderText.text = orderProducts.product?.store?.refundInfo?.address
            binding.step3HeaderText.text = context.getString(R.string.pickup_type_send_directly)
        }

        //SecondInfoGroup
        binding.storeStep1EstimatedShippingDateText.text = context.getString(R.string.change_info_title)
        // Order number, payment method, status text, status date and payment status are filled the
        // same way as in the cancel and refund builders. Only the heading on the line above
        // differs.
        binding.storeStep2EstimatedShippingDateText.text = context.getString(R.string.order_num_title)
        binding.storeStep3EstimatedShippingDateText.text = context.getString(R.string.pay_type_title)
        // Regular weight here and in the cancel builder, bold in the refund builder, so each bind
        // sets the weight explicitly.
        binding.userStep1OrderPaidAtText.setNorvoviaTextFont()
        binding.userStep1OrderPaidAtText.text = orderProducts.currentStatus?.text
        binding.userStep2OrderPaidAtText.text = context.getString(R.string.pay_status_title)
        binding.shippingStep3Text1.text = orderProducts.order?.orderNum
        binding.shippingStep3Text2.text = orderProducts.order?.payMethod
        binding.regularStep1BundleText.setNorvoviaTextFontBold()
        binding.regularStep1BundleText.text = DateFormatter.formatKoreanDateTime(orderProducts.currentStatus?.createdAt?.toDateTime())
        binding.shippingStep2Text.text = orderProducts.order?.payStatus
    }

    /**
     * Shows or hides the ten views of the pickup and return-address block together, including
     * divider2. Any value other than View.VISIBLE or View.GONE, such as View.INVISIBLE, matches no
     * branch and changes nothing.
     */
    private fun setFirstInfoGroupVisibility(visibility: Int) {
        when (visibility) {
            View.VISIBLE -> {
                binding.shippingStep1Text2.visibility = View.VISIBLE
                binding.shippingStep1Text3.visibility = View.VISIBLE
                binding.step1HeaderText.visibility = View.VISIBLE
                binding.shippingStep1Text4.visibility = View.VISIBLE
                binding.step2HeaderText.visibility = View.VISIBLE
                binding.shippingStep2Text1.visibility = View.VISIBLE
                binding.step3HeaderText.visibility = View.VISIBLE
                binding.shippingStep2Text2.visibility = View.VISIBLE
                binding.shippingStep1Text1.visibility = View.VISIBLE
                binding.divider2.visibility = View.VISIBLE
            }
            View.GONE -> {
                binding.shippingStep1Text2.visibility = View.GONE
                binding.shippingStep1Text3.visibility = View.GONE
                binding.step1HeaderText.visibility = View.GONE
                binding.shippingStep1Text4.visibility = View.GONE
                binding.step2HeaderText.visibility = View.GONE
                binding.shippingStep2Text1.visibility = View.GONE
                binding.step3HeaderText.visibility = View.GONE
                binding.shippingStep2Text2.visibility = View.GONE
                binding.shippingStep1Text1.visibility = View.GONE
                binding.divider2.visibility = View.GONE
            }
        }
    }

    /**
     * Toggles the nine views that hold the order number, payment method, status and payment status
     * rows. It has no divider of its own and, like the other helpers, ignores values other than
     * VISIBLE and GONE.
     */
    private fun setSecondInfoGroupVisibility(visibility: Int) {
        when (visibility) {
            View.VISIBLE -> {
                binding.storeStep1EstimatedShippingDateText.visibility = View.VISIBLE
                binding.storeStep2EstimatedShippingDateText.visibility = View.VISIBLE
                binding.shippingStep3Text1.visibility = View.VISIBLE
                binding.storeStep3EstimatedShippingDateText.visibility = View.VISIBLE
                binding.shippingStep3Text2.visibility = View.VISIBLE
                binding.userStep1OrderPaidAtText.visibility = View.VISIBLE
                binding.regularStep1BundleText.visibility = View.VISIBLE
                binding.userStep2OrderPaidAtText.visibility = View.VISIBLE
                binding.shippingStep2Text.visibility = View.VISIBLE
            }
            View.GONE -> {
                binding.storeStep1EstimatedShippingDateText.visibility = View.GONE
                binding.storeStep2EstimatedShippingDateText.visibility = View.GONE
                binding.shippingStep3Text1.visibility = View.GONE
                binding.storeStep3EstimatedShippingDateText.visibility = View.GONE
                binding.shippingStep3Text2.visibility = View.GONE
                binding.userStep1OrderPaidAtText.visibility = View.GONE
                binding.regularStep1BundleText.visibility = View.GONE
                binding.userStep2OrderPaidAtText.visibility = View.GONE
                binding.shippingStep2Text.visibility = View.GONE
            }
        }
    }

    /**
     * Toggles the ten price rows and divider3. Only the cancel and refund builders show this
     * block, and both fill all five label and value pairs.
     */
    private fun setPriceInfoGroupVisibility(visibility: Int) {
        when (visibility) {
            View.VISIBLE -> {
                binding.shippingStep3Text04.visibility = View.VISIBLE
                binding.shippingStep3Text06.visibility = View.VISIBLE
                binding.shippingStep3Text05.visibility = View.VISIBLE
                binding.shippingStep3Text03.visibility = View.VISIBLE
                binding.shippingStep3Text02.visibility = View.VISIBLE
                binding.storeStep2OrderPaidAtText.visibility = View.VISIBLE
                binding.storeStep1OrderPaidAtText.visibility = View.VISIBLE
                binding.divider3.visibility = View.VISIBLE
                binding.shippingStep3Text01.visibility = View.VISIBLE
                binding.descriptionText.visibility = View.VISIBLE
            }
            View.GONE -> {
                binding.shippingStep3Text04.visibility = View.GONE
                binding.shippingStep3Text06.visibility = View.GONE
                binding.shippingStep3Text05.visibility = View.GONE
                binding.shippingStep3Text03.visibility = View.GONE
                binding.shippingStep3Text02.visibility = View.GONE
                binding.storeStep2OrderPaidAtText.visibility = View.GONE
                binding.storeStep1OrderPaidAtText.visibility = View.GONE
                binding.divider3.visibility = View.GONE
                binding.shippingStep3Text01.visibility = View.GONE
                binding.descriptionText.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the refund panel. It combines the exchange panel's pickup logic with the cancel
     * panel's price block, so it is the only mode that shows all three groups.
     */
    private fun setRefundStatusView(orderProducts: OrderProducts) {
        statusType = StatusType.REFUND
        this.visibility = View.VISIBLE
        updateStatusLayout(statusType, orderProducts.process)

        // As in the exchange builder, the groups become visible before the autoPickUp branch, so
        // the branch's GONE settings for the two pickup-only rows take effect.
        setFirstInfoGroupVisibility(View.VISIBLE)
        setSecondInfoGroupVisibility(View.VISIBLE)
        setPriceInfoGroupVisibility(View.VISIBLE)

        //FirstInfoGroup
        if (orderProducts.autoPickUp) {
            binding.shippingStep2Text2.visibility = View.VISIBLE
            binding.shippingStep1Text1.visibility = View.VISIBLE
            binding.shippingStep1Text2.text = context.getString(R.string.refund_my_address_info_title)
            binding.shippingStep1Text3.text = context.getString(R.string.paid_info_name_title)
            binding.shippingStep1Text4.text = context.getString(R.string.paid_info_phone_title)
            binding.shippingStep2Text1.text = context.getString(R.string.refund_my_address_title)
            binding.shippingStep2Text2.text = context.getString(R.string.refund_method_title)
            binding.step1HeaderText.text = orderProducts.shippingInfo?.name
            binding.step2HeaderText.text = orderProducts.shippingInfo?.phoneNumber
            binding.step3HeaderText.text = orderProducts.pickUpAddress?.fullAddress
            binding.shippingStep1Text1.text = context.getString(R.string.pickup_type_dispose)
        } else if (!orderProducts.autoPickUp) {
            binding.shippingStep2Text2.visibility = View.GONE
            binding.shippingStep1Text1.visibility = View.GONE
            binding.shippingStep1Text2.text = context.getString(R.string.refund_address_info_title)
            binding.shippingStep1Text3.text = context.getString(R.string.refund_company_title)
            binding.shippingStep1Text4.text = context.getString(R.string.refund_address_title)
            binding.shippingStep2Text1.text = context.getString(R.string.refund_method_title)
            binding.step1HeaderText.text = orderProducts.product?.store?.name
            binding.step2HeaderText.text = orderProducts.product?.store?.refundInfo?.address
            binding.step3HeaderText.text = context.getString(R.string.pickup_type_send_directly)
        }

        //SecondInfoGroup
        binding.storeStep1EstimatedShippingDateText.text = context.getString(R.string.refund_info_title)
        binding.storeStep2EstimatedShippingDateText.text = context.getString(R.string.order_num_title)
        binding.storeStep3EstimatedShippingDateText.text = context.getString(R.string.pay_type_title)
        // Refund is the only mode that makes the status text bold. The other builders reset it to
        // regular, so rebinding in any order shows the weight that matches the current mode.
        binding.userStep1OrderPaidAtText.setNorvoviaTextFontBold()
        binding.userStep1OrderPaidAtText.text = orderProducts.currentStatus?.text
        binding.userStep2OrderPaidAtText.text = context.getString(R.string.pay_status_title)
        binding.shippingStep3Text1.text = orderProducts.order?.orderNum
        binding.shippingStep3Text2.text = orderProducts.order?.payMethod
        binding.regularStep1BundleText.setNorvoviaTextFontBold()
        binding.regularStep1BundleText.text = DateFormatter.formatKoreanDateTime(orderProducts.currentStatus?.createdAt?.toDateTime())
        binding.shippingStep2Text.text = orderProducts.order?.payStatus

        //PriceInfoGroup
        binding.shippingStep3Text04.text = context.getString(R.string.refund_price_title)
        // The price rows are the same as in the cancel builder. Only the first heading,
        // refund_price_title set on the line above, differs.
        binding.shippingStep3Text06.text = context.getString(R.string.pay_product_price_title)
        binding.shippingStep3Text05.text = NumberFormatter
            .formatWithPattern(orderProducts.totalPrice, context.getString(R.string.price_format))
        binding.shippingStep3Text03.text = context.getString(R.string.pay_point_discount_price_title)
        binding.shippingStep3Text02.text = NumberFormatter
            .formatSigned(orderProducts.consumedPoint, context.getString(R.string.price_format))
        binding.storeStep2OrderPaidAtText.text = context.getString(R.string.pay_coupon_discount_price_title)
        binding.storeStep1OrderPaidAtText.text = NumberFormatter
            .formatSigned(orderProducts.discountCouponPrice, context.getString(R.string.price_format))
        binding.shippingStep3Text01.text = context.getString(R.string.pay_refund_price_title)
        binding.descriptionText.text = NumberFormatter
            .formatWithPattern(orderProducts.paidPrice, context.getString(R.string.price_format))
    }

    /**
     * Puts all eleven step markers back to the grey oval, gray_6 text and regular font. Because
     * setProcessHighlight calls this first, at most one step is blue after each bind, even when
     * the view is reused.
     */
    private fun resetHighlights() {
        // Drawables are loaded from this view's context, while colours are loaded from each text
        // view's own context.
        binding.stepIcon7.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_oval_solid_gray3))
        binding.stepText7.setTextColor(ContextCompat.getColor(binding.stepText7.context, R.color.text_color_gray_6))
        binding.stepText7.setNorvoviaTextFont()
        binding.stepIcon5.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_oval_solid_gray3))
        binding.stepText5.setTextColor(ContextCompat.getColor(binding.stepText5.context, R.color.text_color_gray_6))
        binding.stepText5.setNorvoviaTextFont()
        binding.stepIcon6.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_oval_solid_gray3))
        binding.stepText6.setTextColor(ContextCompat.getColor(binding.stepText6.context, R.color.text_color_gray_6))
        binding.stepText6.setNorvoviaTextFont()

        binding.stepIcon10.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_oval_solid_gray3))
        binding.stepText10.setTextColor(ContextCompat.getColor(binding.stepText10.context, R.color.text_color_gray_6))
        binding.stepText10.setNorvoviaTextFont()
        binding.stepIcon11.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_oval_solid_gray3))
        binding.stepText11.setTextColor(ContextCompat.getColor(binding.stepText11.context, R.color.text_color_gray_6))
        binding.stepText11.setNorvoviaTextFont()
        binding.stepIcon8.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_oval_solid_gray3))
        binding.stepText8.setTextColor(ContextCompat.getColor(binding.stepText8.context, R.color.text_color_gray_6))
        binding.stepText8.setNorvoviaTextFont()
        binding.stepIcon9.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_oval_solid_gray3))
        binding.stepText9.setTextColor(ContextCompat.getColor(binding.stepText9.context, R.color.text_color_gray_6))
        binding.stepText9.setNorvoviaTextFont()
        binding.stepIcon3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_oval_solid_gray3))
        binding.stepText3.setTextColor(ContextCompat.getColor(binding.stepText3.context, R.color.text_color_gray_6))
        binding.stepText3.setNorvoviaTextFont()
        binding.stepIcon4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_oval_solid_gray3))
        binding.stepText4.setTextColor(ContextCompat.getColor(binding.stepText4.context, R.color.text_color_gray_6))
        binding.stepText4.setNorvoviaTextFont()
        binding.stepIcon1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_oval_solid_gray3))
        binding.stepText1.setTextColor(ContextCompat.getColor(binding.stepText1.context, R.color.text_color_gray_6))
        binding.stepText1.setNorvoviaTextFont()
        binding.stepIcon2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_oval_solid_gray3))
        binding.stepText2.setTextColor(ContextCompat.getColor(binding.stepText2.context, R.color.text_color_gray_6))
        binding.stepText2.setNorvoviaTextFont()
    }

    /**
     * Marks the view as DEFAULT and removes it from layout. Texts, fonts and highlights are left
     * as they were, and the next cancel, change or refund bind overwrites them and makes the view
     * visible again.
     */
    private fun hideStatusView() {
        statusType = StatusType.DEFAULT
        this.visibility = View.GONE
    }

    /**
     * Shows the title and guide text for the mode and turns on exactly one of three step tracks:
     * regularStep1Group for CANCEL, storeStep3Group for REFUND, regularStep2Group for CHANGE.
     * DEFAULT changes no layout, but the highlight step still runs.
     */
    private fun updateStatusLayout(statusType: StatusType, processGroupDetail: String?) {
        // The when matches on the parameter. The builders pass the statusType field, so the
        // parameter and the field hold the same value when this runs.
        when (statusType) {
            StatusType.CANCEL -> {
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = context.getString(R.string.cancel_process_title)
                binding.regularStep1Group.visibility = View.VISIBLE
                binding.storeStep3Group.visibility = View.GONE
                binding.regularStep2Group.visibility = View.GONE

                binding.userStep3OrderPaidAtText.visibility = View.VISIBLE
                binding.userStep3OrderPaidAtText.text = context.getString(R.string.cancel_status_guide_text)
            }
            StatusType.REFUND -> {
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = context.getString(R.string.refund_process_title)
                binding.regularStep1Group.visibility = View.GONE
                binding.storeStep3Group.visibility = View.VISIBLE
                binding.regularStep2Group.visibility = View.GONE

                binding.userStep3OrderPaidAtText.visibility = View.VISIBLE
                binding.userStep3OrderPaidAtText.text = context.getString(R.string.refund_status_guide_text)
            }
            StatusType.CHANGE -> {
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = context.getString(R.string.change_process_title)
                binding.regularStep1Group.visibility = View.GONE
                binding.storeStep3Group.visibility = View.GONE
                binding.regularStep2Group.visibility = View.VISIBLE

                binding.userStep3OrderPaidAtText.visibility = View.VISIBLE
                binding.userStep3OrderPaidAtText.text = context.getString(R.string.change_status_guide_text)
            }
            else -> {
                // DO NOTHING
            }
        }
        // Runs after the track for the mode is visible. processGroupDetail is the product's
        // process string and may be null.
        setProcessHighlight(processGroupDetail)
    }

    /**
     * Chooses the step to colour using two keys: the statusType field and the process string. For
     * example, processGroup "refund" with process "refund_pickup" gives REFUND and then colours
     * stepIcon11 and stepText11 blue and bold. A null or unlisted string, or one from another mode
     * such as "refund_done" under CANCEL, leaves every step grey.
     */
    private fun setProcessHighlight(processGroupDetail: String?) {
        // Clearing first is required because each branch below only turns one step on and never
        // turns others off.
        resetHighlights()

        when (statusType) {
            StatusType.CANCEL -> {
                // Cancel strings map to steps 7, 5 and 6: "cancel_wait" → 7, "cancel_soon" → 5,
                // "cancel_done" → 6. Step numbers follow the binding names, not the order of the
                // strings.
                when (processGroupDetail) {
                    "cancel_wait" -> {
                        binding.stepIcon7.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_oval_solid_blue))
                        binding.stepText7.setTextColor(ContextCompat.getColor(binding.stepText7.context, R.color.blue))
                        binding.stepText7.setNorvoviaTextFontBold()
                    }
                    "cancel_soon" -> {
                        binding.stepIcon5.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_oval_solid_blue))
                        binding.stepText5.setTextColor(ContextCompat.getColor(binding.stepText5.context, R.color.blue))
                        binding.stepText5.setNorvoviaTextFontBold()
                    }
                    "cancel_done" -> {
                        binding.stepIcon6.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_oval_solid_blue))
                        binding.stepText6.setTextColor(ContextCompat.getColor(binding.stepText6.context, R.color.blue))
                        binding.stepText6.setNorvoviaTextFontBold()
                    }
                }
            }
            // Refund strings map to steps 9, 8, 10 and 11: "refund_done" → 9, "refund_soon" → 8,
            // "refund_wait" → 10, "refund_pickup" → 11.
            StatusType.REFUND -> {
                when (processGroupDetail) {
                    "refund_done" -> {
                        binding.stepIcon9.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_oval_solid_blue))
                        binding.stepText9.setTextColor(ContextCompat.getColor(binding.stepText9.context, R.color.blue))
                        binding.stepText9.setNorvoviaTextFontBold()
                    }
                    "refund_soon" -> {
                        binding.stepIcon8.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_oval_solid_blue))
                        binding.stepText8.setTextColor(ContextCompat.getColor(binding.stepText8.context, R.color.blue))
                        binding.stepText8.setNorvoviaTextFontBold()
                    }
                    "refund_wait" -> {
                        binding.stepIcon10.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_oval_solid_blue))
                        binding.stepText10.setTextColor(ContextCompat.getColor(binding.stepText10.context, R.color.blue))
                        binding.stepText10.setNorvoviaTextFontBold()
                    }
                    "refund_pickup" -> {
                        binding.stepIcon11.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_oval_solid_blue))
                        binding.stepText11.setTextColor(ContextCompat.getColor(binding.stepText11.context, R.color.blue))
                        binding.stepText11.setNorvoviaTextFontBold()
                    }
                }
            }
            // Exchange strings map to steps 2, 3, 4 and 1. The "re_ship" string belongs to the
            // exchange track even though it lacks the "change_" prefix.
            StatusType.CHANGE -> {
                when (processGroupDetail) {
                    "change_done" -> {
                        binding.stepIcon2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_oval_solid_blue))
                        binding.stepText2.setTextColor(ContextCompat.getColor(binding.stepText2.context, R.color.blue))
                        binding.stepText2.setNorvoviaTextFontBold()
                    }
                    "change_wait" -> {
                        binding.stepIcon3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_oval_solid_blue))
                        binding.stepText3.setTextColor(ContextCompat.getColor(binding.stepText3.context, R.color.blue))
                        binding.stepText3.setNorvoviaTextFontBold()
                    }
                    "change_pickup" -> {
                        binding.stepIcon4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_oval_solid_blue))
                        binding.stepText4.setTextColor(ContextCompat.getColor(binding.stepText4.context, R.color.blue))
                        binding.stepText4.setNorvoviaTextFontBold()
                    }
                    "re_ship" -> {
                        binding.stepIcon1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_oval_solid_blue))
                        binding.stepText1.setTextColor(ContextCompat.getColor(binding.stepText1.context, R.color.blue))
                        binding.stepText1.setNorvoviaTextFontBold()
                    }
                }
            }
            else -> {
                // DO NOTHING
            }
        }
    }

    /**
     * Public entry point for binding a product. A processGroup of null, or any value other than
     * the four listed, matches no branch, so the view keeps whatever visibility, mode and texts it
     * had before.
     */
    fun setOrderStatus(orderProducts: OrderProducts) {
        // The string cases are exact and case-sensitive. For example, "Cancel" would fall through
        // and leave the view unchanged.
        when (orderProducts.processGroup) {
            "cancel" -> setCancelStatusView(orderProducts)
            "change" -> setChangeStatusView(orderProducts)
            "refund" -> setRefundStatusView(orderProducts)
            "base" -> hideStatusView()
        }
    }
}
