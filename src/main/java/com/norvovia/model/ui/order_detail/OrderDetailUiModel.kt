/*
 * Turns an order-detail entity and its product entities into display-ready UI rows, with prices,
 * dates, status text and buttons already formatted as Korean strings. Each subclass of the sealed
 * type has a secondary constructor that reads the order-level entity, the product-level entity, or
 * both, and passes formatted values to its primary constructor. Null fields become empty strings,
 * zero amounts or the current time, so no field of a built model is null except deliveryInfo and
 * the optional entity references. All formatting and button logic lives in private companion
 * helpers shared by every subclass.
 */
package com.norvovia.model.ui.order_detail

import com.norvovia.model.entity.order.OrderDetailProductsV3Entity
import com.norvovia.model.entity.order.OrderDetailV3Entity
import com.norvovia.model.entity.order.OrderProductDeliveryInfoV3Entity
import com.norvovia.model.enums.OrderStatusEnum

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

sealed class OrderDetailUiModel(
    open val orderNum: String
) {
    // 페이먼트 정보 - 상품금액, 할인가액, 결제정보[결제수단, 결제상태, 결제일시]
    data class PaymentInfo(
        override val orderNum: String,
        val payMethod: String,
        val payDate: String,
        val payStatus: String,
        val productPrice: String,
        val usedPoint: String,
        val usedCoupon: String,
        val totalPaidInfo: String
    ) : OrderDetailUiModel(orderNum) {
        /**
         * A missing orderPayment gives empty method and status text, the current time as payDate
         * and "0원" amounts. For example, paidPrice 12000 with orderProductCount 2 yields
         * totalPaidInfo "12,000원(총 2개 상품)".
         */
        constructor(
            entity: OrderDetailV3Entity
        ) : this(
            entity.orderNum,
            entity.orderPayment?.payMethodText ?: "",
            (entity.orderPayment?.paidAt ?: Date()).toFullDateTime(),
            entity.orderPayment?.payStatusText ?: "",
            (entity.orderPayment?.totalPrice ?: 0).toPriceWon(),
            (entity.orderPayment?.consumedPoint ?: 0).toUsedPriceWon(),
            (entity.orderPayment?.discountedCouponPrice ?: 0).toUsedPriceWon(),
            getTotalPaidInfoTxt(
                (entity.orderPayment?.paidPrice ?: 0).toPriceWon(),
                entity.orderPayment?.orderProductCount ?: 0
            )
        )
    }

    data class RefundProcess(
        override val orderNum: String,
        val orderStatusEnum: OrderStatusEnum,
        val payMethod: String,
        val payStatus: String,
        val currentStatus: String,
        val currentStatusDate: String,
        val productPrice: String,
        val usedPoint: String,
        val usedCoupon: String,
        val refundPrice: String,
        val memberName: String,
        val memberPhoneNumber: String,
        val collectMethod: String,
        val pickupAddress: String
    ) : OrderDetailUiModel(orderNum) {
        /**
         * Pay method and pay status come from the order, while the amounts, status and contact
         * fields come from the single product. refundPrice is that product's paidPrice.
         * collectMethod is "자동수거" only when autoPickUp is exactly true; false or null both give
         * "직접발송".
         */
        constructor(
            orderEntity: OrderDetailV3Entity,
            prdEntity: OrderDetailProductsV3Entity
        ) : this(
            orderEntity.orderNum,
            (prdEntity.currentStatus?.status ?: "").toOrderStatusEnum(),
            orderEntity.orderPayment?.payMethodText ?: "",
            orderEntity.orderPayment?.payStatusText ?: "",
            prdEntity.currentStatus?.text ?: "",
            (prdEntity.currentStatus?.createdDte ?: Date()).toFullDateTime(),
            prdEntity.totalPrice.toPriceWon(),
            prdEntity.consumedPoint.toUsedPriceWon(),
            prdEntity.discountedCouponPrice.toUsedPriceWon(),
            prdEntity.paidPrice.toPriceWon(),
            prdEntity.shippingInfo?.name ?: "",
            prdEntity.shippingInfo?.phoneNumber ?: "",
            if (prdEntity.autoPickUp == true) "자동수거" else "직접발송",
            prdEntity.pickupAddress?.fullAddress ?: ""
        )
    }

    data class CancelProcess(
        override val orderNum: String,
        val orderStatusEnum: OrderStatusEnum,
        val payMethod: String,
        val currentStatus: String,
        val currentStatusDate: String,
        val payStatus: String,
        val productPrice: String,
        val usedPoint: String,
        val usedCoupon: String,
        val refundPrice: String
    ) : OrderDetailUiModel(orderNum) {
        /**
         * Amounts are per product, not per order, so refundPrice equals the product's paidPrice.
         * The positional arguments follow the primary constructor's order, with currentStatus and
         * its date placed before payStatus.
         */
        constructor(
            orderEntity: OrderDetailV3Entity,
            prdEntity: OrderDetailProductsV3Entity
        ) : this(
            orderEntity.orderNum,
            (prdEntity.currentStatus?.status ?: "").toOrderStatusEnum(),
            orderEntity.orderPayment?.payMethodText ?: "",
            prdEntity.currentStatus?.text ?: "",
            (prdEntity.currentStatus?.createdDte ?: Date()).toFullDateTime(),
            orderEntity.orderPayment?.payStatusText ?: "",
            prdEntity.totalPrice.toPriceWon(),
            prdEntity.consumedPoint.toUsedPriceWon(),
            prdEntity.discountedCouponPrice.toUsedPriceWon(),
            prdEntity.paidPrice.toPriceWon(),
        )
    }

    data class ExchangeProcess(
        override val orderNum: String,
        val orderStatusEnum: OrderStatusEnum,
        val payMethod: String,
        val currentStatus: String,
        val currentStatusDate: String,
        val payStatus: String,
        val memberName: String,
        val memberPhoneNumber: String,
        val collectMethod: String,
        val pickupAddress: String
    ) : OrderDetailUiModel(orderNum) {
        /**
         * Same status and pickup mapping as the refund model, but with no amounts. A null
         * autoPickUp counts as "직접발송".
         */
        constructor(
            orderEntity: OrderDetailV3Entity,
            prdEntity: OrderDetailProductsV3Entity
        ) : this(
            orderEntity.orderNum,
            (prdEntity.currentStatus?.status ?: "").toOrderStatusEnum(),
            orderEntity.orderPayment?.payMethodText ?: "",
            prdEntity.currentStatus?.text ?: "",
            (prdEntity.currentStatus?.createdDte ?: Date()).toFullDateTime(),
            orderEntity.orderPayment?.payStatusText ?: "",
            prdEntity.shippingInfo?.name ?: "",
            prdEntity.shippingInfo?.phoneNumber ?: "",
            if (prdEntity.autoPickUp == true) "자동수거" else "직접발송",
            prdEntity.pickupAddress?.fullAddress ?: ""
        )
    }

    // 배송정보
    data class ShippingInfo(
        override val orderNum: String,
        val name: String,
        val phoneNumber: String,
        val address: String,
        val requestMessage: String
    ) : OrderDetailUiModel(orderNum) {
        /**
         * The delivery address is built by getFullAddress on the shipping address. The refund and
         * exchange models instead use pickupAddress.fullAddress.
         */
        constructor(
            orderEntity: OrderDetailV3Entity,
            prdEntity: OrderDetailProductsV3Entity
        ) : this(
            orderEntity.orderNum,
            prdEntity.shippingInfo?.name ?: "",
            prdEntity.shippingInfo?.phoneNumber ?: "",
            prdEntity.shippingInfo?.address?.getFullAddress() ?: "",
            prdEntity.shippingInfo?.message ?: ""
        )
    }

    // 상품정보 - 상품 이미지, 상태값/날자/운송장번호/택배사, 상태에 따른 버튼 정보, 스토어 정보
    data class ProductInfo(
        override val orderNum: String,
        val date: String,
        val imgUrl: String,
        val orderStatusTxt: String,
        val orderStatusEnum: OrderStatusEnum,
        val productId: Long,
        val productName: String,
        val productPrice: String,
        val productOption: String,
        val isShowTrackingButton: Boolean,
        val storeId: Long,
        val storeName: String,
        val storeContact: String,
        val storeIcon: String,
        val buttonUiModel: OrderDetailButtonUiModel,
        val pointTooltipTxt: String,
        val deliveryInfo: OrderProductDeliveryInfoV3Entity?,
        val virtualAccountNum: String,
        val orderProductNum: String,
        val prdEntity: OrderDetailProductsV3Entity? = null
    ) : OrderDetailUiModel(orderNum) {
        /**
         * The date shown is the order's payment date in yy.MM.dd form, not the product's status
         * date, and it falls back to today when unpaid. The tracking button shows only when
         * deliveryInfo is non-null and its isEmpty() is false. A product without a store gets
         * storeId 0 and empty store strings.
         */
        constructor(
            orderEntity: OrderDetailV3Entity,
            prdEntity: OrderDetailProductsV3Entity,
            levelColorMap: Map<String, String>
        ) : this(
            orderEntity.orderNum,
            (orderEntity.orderPayment?.paidAt ?: Date()).toShortDate(),
            prdEntity.imageThumb ?: "",
            prdEntity.currentStatus?.text ?: "",
            (prdEntity.currentStatus?.status ?: "").toOrderStatusEnum(),
            prdEntity.product.id,
            prdEntity.product.name ?: "",
            prdEntity.paidPrice.toPriceWon(),
            getProductOptionAndCountText(prdEntity.option.optionName, prdEntity.option.selectedCount),
            prdEntity.deliveryInfo?.isEmpty() == false,
            prdEntity.product.store?.id ?: 0,
            prdEntity.product.store?.name ?: "",
            prdEntity.product.store?.refundInfo?.phoneNumber ?: "",
            prdEntity.product.store?.logoImage ?: "",
            getButtonUiModel(prdEntity),
            getPointTooltipTxt(prdEntity, levelColorMap),
            prdEntity.deliveryInfo,
            prdEntity.virtualAccountInfo?.copyAccount?: "",
            prdEntity.orderProductNum,
            prdEntity
        )
    }

    // 다른 상품 리스트
    data class TogetherPayProducts(
        override val orderNum: String,
        val list: List<ChildProductInfo>
    ) : OrderDetailUiModel(orderNum) {
        /**
         * Drops the first product, so the list holds only the remaining products. products must
         * have at least one element, because subList(1, 0) on an empty list throws
         * IndexOutOfBoundsException.
         */
        constructor(
            orderEntity: OrderDetailV3Entity,
            products: List<OrderDetailProductsV3Entity>
        ) : this(
            orderEntity.orderNum,
            products.subList(1, products.size).toChildProductInfo()
        )

        /**
         * Lighter version of ProductInfo for the extra products. It keeps the source entity so
         * later actions can reach the full product data.
         */
        data class ChildProductInfo(
            val imgUrl: String,
            val orderStatusTxt: String,
            val orderStatusEnum: OrderStatusEnum,
            val productId: Long,
            val productName: String,
            val productPrice: String,
            val productOption: String,
            val orderProductNum: String,
            val entity: OrderDetailProductsV3Entity? = null
        )
    }

    companion object {
        /**
         * The mapping uses the same rules as ProductInfo for image, status, price and option text,
         * and it keeps the input order.
         */
        private fun List<OrderDetailProductsV3Entity>.toChildProductInfo() =
            this.map {
                TogetherPayProducts.ChildProductInfo(
                    imgUrl = it.imageThumb ?: "",
                    orderStatusTxt = it.currentStatus?.text ?: "",
                    orderStatusEnum = (it.currentStatus?.status ?: "").toOrderStatusEnum(),
                    productId = it.product.id,
                    productName = it.product.name ?: "",
                    productPrice = it.paidPrice.toPriceWon(),
                    productOption = getProductOptionAndCountText(
                        it.option.optionName,
                        it.option.selectedCount
                    ),
                    orderProductNum = it.orderProductNum,
                    entity = it
                )
            }

        /**
         * The count is printed with %1d, a minimum width of 1, so no padding is added. For
         * example, option "Black/M" with count 2 gives "Black/M / 수량: 2", and a null or empty
         * option gives just "수량: 2".
         */
        private fun getProductOptionAndCountText(
            option: String?,
            cnt: Int?
        ) = if (option.isNullOrEmpty()) {
            "수량: %1d".format(cnt)
        } else {
            "%s / %s".format(option, "수량: %1d".format(cnt))
        }

        /**
         * Appends the count text directly to the formatted price with no space, for example
         * "5,000원(총 3개 상품)".
         */
        private fun getTotalPaidInfoTxt(price: String, cnt: Int) =
            "$price" + "(총 %d개 상품)".format(cnt)

        // 작성 가능한 리뷰 유형별 적립금 합산 (levelColorMap 값이 없으면 기본값 사용)
        private fun getPointTooltipTxt(
            entity: OrderDetailProductsV3Entity,
            levelColorMap: Map<String, String>
        ): String {
            var result = ""
            if (entity.isReviewCreatable) {
                var pointNum = 0
                // A review type adds points only when its isXAble flag is false. A null
                // reviewableType makes every flag default to true, so nothing is added. For
                // example, simple false, content true and photo false with an empty map give 200 +
                // 500 = 700, which becomes "최대 700원 적립".
                if (!(entity.reviewableType?.isSimpleAble ?: true))
                    // A map value that is missing or not parseable as an Int falls back to the
                    // hard-coded default for that type.
                    pointNum += levelColorMap["simple"]?.toIntOrNull() ?: 200
                if (!(entity.reviewableType?.isContentAble ?: true))
                    pointNum += levelColorMap["content"]?.toIntOrNull() ?: 300
                if (!(entity.reviewableType?.isPhotoAble ?: true))
                    pointNum += levelColorMap["photo"]?.toIntOrNull() ?: 500
                println("point] $pointNum")
                // A sum of 0 or less leaves the result empty, so no tooltip text is produced even
                // though a review can be written.
                if (pointNum > 0) result = pointNum.toPointFormat()
            } else {
                // When no review can be written, only shipping and shipped products get the
                // generic "적립금 받기" text. Every other status returns an empty string.
                when ((entity.currentStatus?.status ?: "").toOrderStatusEnum()) {
                    OrderStatusEnum.SHIP_DONE, OrderStatusEnum.SHIP_ING ->
                        result = "적립금 받기"
                    else -> {}
                }
            }
            return result
        }

        private fun getButtonUiModel(entity: OrderDetailProductsV3Entity): OrderDetailButtonUiModel {
            // The enable flags use the same negated isXAble logic as the point tooltip, so the
            // buttons and the tooltip total stay consistent. The coordination recommendation shows
            // only when memberClosetId is set.
            return if (entity.isReviewCreatable) {
                OrderDetailButtonUiModel.ReviewFastAndNormal(
                    isEnableFast = !(entity.reviewableType?.isSimpleAble ?: true),
                    isEnableNormal = !(entity.reviewableType?.isContentAble ?: true),
                    isEnablePhoto = !(entity.reviewableType?.isPhotoAble ?: true),
                    isVisibleCoordiRecommend = entity.memberClosetId != null,
                    entity = entity
                )
            } else {
                val list = mutableListOf<OrderDetailButtonUiModel.StatusButton.ButtonComponent>()
                // Adds one button per next status, in the order the entity lists them. An empty
                // nextStatuses gives a StatusButton with no components.
                entity.nextStatuses.forEach { next ->
                    val isConfirmed = next.status.toOrderStatusEnum() == OrderStatusEnum.CONFIRM
                    val isFormAction = next.action?.actionType == "form"
                    // A "form" action takes precedence over CONFIRM. A confirm step with a form
                    // action becomes CLAIM, but its isConfirm flag is still true.
                    val type = when {
                        isFormAction -> {
                            OrderDetailButtonUiModel.StatusButton.StatusButtonType.CLAIM
                        }
                        isConfirmed -> {
                            OrderDetailButtonUiModel.StatusButton.StatusButtonType.PURCHASE_CONFIRM
                        }
                        else -> {
                            OrderDetailButtonUiModel.StatusButton.StatusButtonType.STATUS_CHANGE
                        }
                    }
                    list.add(
                        OrderDetailButtonUiModel.StatusButton.ButtonComponent(
                            isConfirm = isConfirmed,
                            title = next.action?.btnText ?: "",
                            currentStatus = entity.currentStatus?.status ?: "",
                            nextStatus = next,
                            buttonType = type,
                            entity = entity
                        )
                    )
                }
                OrderDetailButtonUiModel.StatusButton(
                    list
                )
            }
        }

        /**
         * Formats a point amount as a tooltip string, for example 700 becomes "최대 700원 적립".
         */
        private fun Int.toPointFormat() = "최대 %d원 적립".format(this)

        /**
         * A new SimpleDateFormat is built on each call, and formatting uses the default locale and
         * time zone. For example, "2-digit hour 14, minute 5" renders as "14시 05분".
         */
        private fun Date.toFullDateTime(): String {
            val dateFormat = SimpleDateFormat("yyyy년 MM월 dd일 HH시 mm분 ss초", Locale.getDefault())
            return dateFormat.format(this)
        }

        /**
         * Two-digit year with dot separators, for example "24.03.09" style output with zero-padded
         * month and day.
         */
        private fun Date.toShortDate(): String {
            val dateFormat = SimpleDateFormat("yy.MM.dd", Locale.getDefault())
            return dateFormat.format(this)
        }

        /**
         * Zero is shown as "0원" without a sign, so an unused point or coupon does not read as
         * "-0원". For example, 3000 becomes "-3,000원".
         */
        private fun Int.toUsedPriceWon(): String {
            if (this == 0) {
                return 0.toPriceWon()
            }
            return "-${this.toPriceWon()}"
        }

        /**
         * The grouping pattern splits the number into groups of three digits, for example 1234567
         * becomes "1,234,567원". If DecimalFormat throws, the plain toString is used instead. The
         * final format(this) leaves the string unchanged because it contains no format specifiers.
         */
        private fun Int.toPriceWon(): String {
            val pattern = "##,###,###"
            var nf = try {
                val df = DecimalFormat(pattern)
                df.format(this)
            } catch (e: Exception) {
                this.toString()
            }
            nf += "원"
            return "$nf".format(this)
        }

        /**
         * Lowercases with the root locale before lookup. An empty or unknown status maps to
         * EMPTY_STATUS, never null.
         */
        private fun String.toOrderStatusEnum(): OrderStatusEnum {
            return OrderStatusEnum.from(this.lowercase(Locale.ROOT)) ?: OrderStatusEnum.EMPTY_STATUS
        }
    }
}
