/*
 * Models the request for starting a purchase and its outcome. A Req carries the selected options
 * and a layout flag, while a Res is either an Error with a failure type or a Success. Success can
 * be built directly or through its secondary constructor. That constructor flattens a prepared
 * order entity, point data, shipping list and remote config map into plain fields, and TossPayment
 * keeps only the payment amount.
 */
package com.norvovia.model.ui.purchase

import com.norvovia.model.entity.PointValidEntity
import com.norvovia.model.entity.PreparedOrderInfoV3Entity
import com.norvovia.model.entity.coupon.PossibleCouponProductEntity
import com.norvovia.model.entity.shipping.ShippingV3Entity
import com.norvovia.model.error.PurchasePrePareErrorType
import com.norvovia.model.ui.ConfigModel

interface PurchaseStartModel {
    data class Req(
        val options: List<Option>,
        val isShippingInfoTop: Boolean
    ) : PurchaseStartModel {
        /**
         * Each entry pairs an option id with a count and store name; entries with the same id are
         * not merged here.
         */
        data class Option(val id: Int, val count: Int, val storeName: String)
    }

    interface Res : PurchaseStartModel {

        /**
         * The failure outcome carries only the error type and no partial order data.
         */
        data class Error(val type: PurchasePrePareErrorType) : Res

        data class Success(
            val autoCouponId: Int,
            val autoCouponOptionIds: List<Int>,
            val tossPayments: TossPayment,
            val customClearanceCode: String? = null,
            val isClearanceCode: Boolean,
            val shippingList: List<ShippingV3Entity>,
            val configModel: ConfigModel,
            val totalCouponCount: Int,
            val possibleCouponList: List<PossibleCouponProductEntity>,
            val earningPoint: Int,
            val maxAvailablePoint: Int,
            val totalPoint: Int,
            val privacyAgreementContents: String,
            val thirdProvisionOfPersonalInfoAgreementContents: String,
            val electronicPaymentAgencyAgreementContents: String
        ) : Res {
            /**
             * Without an applied coupon, autoCouponId becomes -1 and autoCouponOptionIds an empty
             * list. entity.tossPaymentInfo must be non-null, or the !! throws
             * NullPointerException. customClearanceCode is read only from the first shipping entry
             * and is null for an empty list. isClearanceCode is true whenever pcccOptionIds holds
             * at least one id.
             */
            constructor(
                entity: PreparedOrderInfoV3Entity,
                shippingList: List<ShippingV3Entity>,
                configModel: ConfigModel,
                totalCouponCount: Int,
                possibleCouponList: List<PossibleCouponProductEntity>,
                pointValidEntity: PointValidEntity,
                totalPoint: Int,
                remoteConfigMap: Map<String, String>,
            ) : this(
                autoCouponId = entity.appliedCoupon?.issuedDiscountCouponId ?: -1,
                autoCouponOptionIds = entity.appliedCoupon?.optionIds ?: listOf(),
                tossPayments = TossPayment(entity.tossPaymentInfo!!),
                customClearanceCode = shippingList.getOrNull(0)?.customClearanceCode,
                isClearanceCode = entity.pcccOptionIds.isNotEmpty(),
                shippingList = shippingList,
                configModel = configModel,
                totalCouponCount = totalCouponCount,
                possibleCouponList = possibleCouponList,
                earningPoint = pointValidEntity.expectedPoint,
                maxAvailablePoint = pointValidEntity.maxAvailablePoint,
                totalPoint = totalPoint,
                // Agreement texts come from the remote config map; missing keys become empty strings
                privacyAgreementContents = remoteConfigMap["privacy_usage_agreement"] ?: "",
                thirdProvisionOfPersonalInfoAgreementContents = remoteConfigMap["third_provision_of_personal_information_agreement"] ?: "",
                electronicPaymentAgencyAgreementContents = remoteConfigMap["electronic_payment_agency_agreement"] ?: ""
            )

            data class TossPayment(
                val amount: Int
            ) {
                // Copies only amount from the entity, so an entity amount of 15000 yields
                // TossPayment(amount = 15000).
                constructor(entity: PreparedOrderInfoV3Entity.TossPaymentsPaymentInfo) : this(
                    amount = entity.amount
                )
            }

        }
    }
}
