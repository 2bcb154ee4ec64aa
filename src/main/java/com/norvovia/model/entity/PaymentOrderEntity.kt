package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Carries the url plus one of two payment objects: the legacy iamport object or the Toss Payments
 * object. Both default to null, and nothing here requires either or only one to be present, so
 * callers have to check which is non-null before starting a payment. The two amount fields differ
 * in type: the legacy amount is a nullable Int, while the Toss amount is a non-null String.
 */
data class PaymentOrderEntity(
    @SerializedName("url")
    val url: String,

    // 구 방식: 아임포트 결제 정보
    @SerializedName("iamport_payment_object")
    val iamportPaymentInfo: LegacyPaymentInfoEntity? = null,

    // 신 방식: 토스페이먼츠 결제 정보
    @SerializedName("toss_payments_payment_object")
    val tossPaymentInfo: TossPaymentInfoEntity? = null,
) {
    // 구 방식: iamport 결제 데이터 엔티티.
    data class LegacyPaymentInfoEntity(
        // 결제 제공자
        @SerializedName("pg")
        val pg: String = "",

        // 가맹점 식별 코드
        @SerializedName("identification_code")
        val identificationCode: String = "",

        // 결제 수단
        @SerializedName("pay_method")
        val payMethod: String = "",

        // 가맹점 uid
        @SerializedName("merchant_uid")
        val merchantUid: String? = null,

        // 상품 이름
        @SerializedName("name")
        val name: String? = null,

        // 상품 금액
        @SerializedName("amount")
        val amount: Int? = null,

        @SerializedName("buyer_email")
        val buyerEmail: String? = null,

        @SerializedName("buyer_name")
        val buyerName: String? = null,

        @SerializedName("buyer_tel")
        val buyerTel: String? = null,

        @SerializedName("buyer_addr")
        val buyerAddress: String? = null,

        @SerializedName("app_scheme")
        val appScheme: String? = null,

        @SerializedName("redirect_url")
        val redirectUrl: String? = null,

        @SerializedName("notice_url")
        val noticeUrl: String? = null,

        // 디지털 제품 여부
        @SerializedName("digital")
        val digital: String? = null
    )

    // 신 방식: 토스페이먼츠 결제 데이터 엔티티.
    data class TossPaymentInfoEntity(
        // 주문 ID
        @SerializedName("order_id")
        val orderId: String,

        // 클라이언트 키
        @SerializedName("client_key")
        val clientKey: String,

        // 결제 수단
        @SerializedName("toss_pay_method")
        val tossPayMethod: String,

        // 상품 금액
        @SerializedName("amount")
        val amount: String,

        // 주문 명
        @SerializedName("order_name")
        val orderName: String,

        // 고객 키
        @SerializedName("customer_key")
        val customerKey: String,

        // 고객 이름
        @SerializedName("customer_name")
        val customerName: String,

        // 간편 결제 제공자
        @SerializedName("easy_payment")
        val easyPayment: String? = null,

        // 앱 스킴
        @SerializedName("app_scheme")
        val appScheme: String
    )

}
