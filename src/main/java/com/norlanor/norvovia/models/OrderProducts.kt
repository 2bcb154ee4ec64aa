/*
 * Models one ordered item as a JSON API returns it, with Gson mapping each snake_case key onto a
 * property, and lets the item and its nested types travel between Android components as
 * Parcelables. The outer class and the CurrentStatus tree get generated parceling from @Parcelize,
 * while Order, VbankInfo, ReviewInfo, ExistReviews and ShippingInfoFromPartner write and read
 * their fields by hand through a companion CREATOR. In each hand-written pair, createFromParcel
 * must read values in exactly the order writeToParcel writes them. A nested object is written
 * inline by its own writeToParcel and read back by its own CREATOR, and a nullable object or Long
 * is preceded by an int flag of 1 or 0.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.util.Date

@Parcelize
data class OrderProducts(
    @SerializedName("auto_pick_up")
    var autoPickUp: Boolean,
    @SerializedName("option")
    var option: PartnerProduct.Info.Options.OptionsData? = null,
    @SerializedName("order")
    var order: Order? = null,
    @SerializedName("process_group")
    var processGroup: String? = null,
    @SerializedName("process")
    var process: String? = null,
    @SerializedName("total_prev_price")
    var totalPrevPrice: Int = 0,
    @SerializedName("total_price")
    var totalPrice: Int,
    @SerializedName("consumed_point")
    var consumedPoint: Int,
    @SerializedName("discount_coupon_price")
    var discountCouponPrice: Int,
    @SerializedName("paid_price")
    var paidPrice: Int,
    @SerializedName("shipping_info_from_partner")
    var shippingInfoFromPartner: ShippingInfoFromPartner? = null,
    @SerializedName("order_num")
    var productOrderNum: String? = null,
    @SerializedName("product")
    var product: PartnerProduct? = null,
    @SerializedName("current_status")
    var currentStatus: CurrentStatus? = null,
    @SerializedName("select_option")
    var selectedOption: PartnerProductWithSelectedOption.SelectedOption? = null,
    @SerializedName("refund_price_message")
    var refundPriceMessage: RefundPriceMessage? = null,
    @SerializedName("shipping_info")
    var shippingInfo: ShippingInfos? = null,
    @SerializedName("is_review_creatable")
    var isReviewCreatable: Boolean,
    @SerializedName("review")
    val reviewInfo: ReviewInfo? = null,
    @SerializedName("pick_up_address")
    val pickUpAddress: Address? = null
) : Parcelable {

    // Holds prices at order level, plus virtual-bank deposit details and payment timestamps;
    // because parceling is by hand, a new property must be added at the same position in both
    // writeToParcel and createFromParcel.
    data class Order(
        @SerializedName("vbank_info")
        var vbankInfo: VbankInfo? = null,
        @SerializedName("order_num")
        var orderNum: String? = null,
        @SerializedName("total_prev_price")
        var totalPrevPrice: Int,
        @SerializedName("total_price")
        var totalPrice: Int,
        @SerializedName("consumed_point")
        var consumedPoint: Int,
        @SerializedName("discount_coupon_price")
        var discountCouponPrice: Int,
        @SerializedName("paid_price")
        var paidPrice: Int,
        @SerializedName("created_at")
        var createdAt: Date? = null,
        @SerializedName("paid_at")
        var paidAt: Date? = null,
        @SerializedName("pay_status")
        var payStatus: String? = null,
        @SerializedName("pay_method_detail")
        var payMethod: String? = null
    ) : Parcelable {
        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
         * contract requires.
         */
        companion object CREATOR : Parcelable.Creator<Order> {
            override fun createFromParcel(parcel: Parcel): Order {
                // Reads the flag and then, only if it is non-zero, the VbankInfo fields inline;
                // next come orderNum, the five prices in declared order, the two dates and the two
                // strings, matching writeToParcel below.
                return Order(
                    if (parcel.readInt() != 0) VbankInfo.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Order?> {
                return arrayOfNulls(size)
            }
        }

        data class VbankInfo(
            var name: String?,
            var num: String?,
            var amount: Int,
            var holder: String?,
            var date: Date?
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<VbankInfo> {
                override fun createFromParcel(parcel: Parcel): VbankInfo {
                    // Reads the same five values in the order writeToParcel writes them; date
                    // travels as a Serializable, which also carries null.
                    return VbankInfo(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readSerializable() as Date?
                    )
                }

                override fun newArray(size: Int): Array<VbankInfo?> {
                    return arrayOfNulls(size)
                }
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeString(num)
                parcel.writeInt(amount)
                parcel.writeString(holder)
                parcel.writeSerializable(date)
            }

            override fun describeContents(): Int {
                return 0
            }
        }

        /**
         * The vbank data is written inline rather than through writeParcelable, so no class name
         * goes into the parcel and the reader must call VbankInfo.createFromParcel directly; with
         * a null vbankInfo the parcel starts with int 0 followed straight by orderNum.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (vbankInfo != null) {
                parcel.writeInt(1)
                // vbankInfo is a var, so the compiler allows no smart cast after the check and !!
                // is used instead.
                vbankInfo!!.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(orderNum)
            parcel.writeInt(totalPrevPrice)
            parcel.writeInt(totalPrice)
            parcel.writeInt(consumedPoint)
            parcel.writeInt(discountCouponPrice)
            parcel.writeInt(paidPrice)
            parcel.writeSerializable(createdAt)
            parcel.writeSerializable(paidAt)
            parcel.writeString(payStatus)
            parcel.writeString(payMethod)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    // reviewId may be absent, but existReviewType is non-null and is always parceled after the id
    // part.
    data class ReviewInfo(
        @SerializedName("id")
        val reviewId: Long? = null,
        @SerializedName("type")
        val existReviewType: ExistReviews
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<ReviewInfo> {
            override fun createFromParcel(parcel: Parcel): ReviewInfo {
                // A zero flag means no id was written, so readLong is skipped and the next int
                // read belongs to ExistReviews.
                return ReviewInfo(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    ExistReviews.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ReviewInfo?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // let returns Unit, which is non-null, so the elvis branch runs only for a null id; id
            // 42 gives 1, 42L, while null gives 0 alone, and either is followed by three
            // ExistReviews ints.
            reviewId?.let {
                parcel.writeInt(1)
                parcel.writeLong(reviewId)
            } ?: parcel.writeInt(0)
            existReviewType.writeToParcel(parcel, 0)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    // Flags which kinds of review content exist for the item.
    data class ExistReviews(
        var simple: Boolean,
        var content: Boolean,
        var photo: Boolean
    ): Parcelable {
        /**
         * True only when all three flags are false: (false,false,false) gives true, and
         * (false,true,false) gives false.
         */
        fun isEmptyReview(): Boolean = !(simple || content || photo)
        /**
         * True only when content is the sole flag set: (false,true,false) gives true, and
         * (true,true,false) gives false.
         */
        fun isOnlyContentReview(): Boolean = content && !(simple || photo)

        companion object CREATOR : Parcelable.Creator<ExistReviews> {
            override fun createFromParcel(parcel: Parcel): ExistReviews {
                return ExistReviews(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ExistReviews?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Stores the booleans as 1/0 ints in declared order; createFromParcel turns each one back
         * with != 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (simple) 1 else 0)
            parcel.writeInt(if (content) 1 else 0)
            parcel.writeInt(if (photo) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    // Tracking details supplied by the partner; all three strings may be null, and each is
    // parceled as a nullable string.
    data class ShippingInfoFromPartner(
        @SerializedName("delivery_num")
        val deliveryNum: String?,
        @SerializedName("delivery_company")
        val deliveryCompany: String?,
        @SerializedName("tracking_url")
        val trackingUrl: String?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<ShippingInfoFromPartner> {
            override fun createFromParcel(parcel: Parcel): ShippingInfoFromPartner {
                return ShippingInfoFromPartner(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ShippingInfoFromPartner?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(deliveryNum)
            parcel.writeString(deliveryCompany)
            parcel.writeString(trackingUrl)
        }

        /**
         * True when either the number or the company is null or "", whatever trackingUrl holds;
         * number "123" with company "" gives true.
         */
        fun isEmpty() = deliveryNum.isNullOrEmpty() || deliveryCompany.isNullOrEmpty()
    }

    // nextStatuses and createdAt are non-null types, and the generated parceling writes them as
    // such.
    @Parcelize
    data class CurrentStatus(
        val id: Int,
        val text: String?,
        val status: String?,
        @SerializedName("extra_info")
        val extraInfo: ExtraInfo?,
        @SerializedName("next_statuses")
        val nextStatuses: List<NextStatuses>,
        @SerializedName("created_at")
        val createdAt: Date
    ) : Parcelable {
        /**
         * Within this class, the ExtraInfo type resolves to NextStatuses.ExtraInfo below, not to
         * CurrentStatus.ExtraInfo, because the innermost nested class wins.
         */
        @Parcelize
        data class NextStatuses(
            @SerializedName("extra_info")
            val extraInfo: ExtraInfo?,
            @SerializedName("action_type")
            val actionType: String?,
            @SerializedName("btn_text")
            val btnText: String?,
            val color: String?,
            val text: String?,
            val status: String?,
            @SerializedName("available_form")
            val availableForm: List<String>?
        ) : Parcelable {
            /**
             * Known actionType strings, exposed as constants for comparison; nothing in this class
             * checks actionType against them.
             */
            companion object {
                const val ACTION_TYPE_FORM = "form"
                const val ACTION_TYPE_DIALOG = "dialog"
            }

            /**
             * Plain class, not a data class, so equals and toString are not value-based; reasons
             * is a non-null list.
             */
            @Parcelize
            class ExtraInfo(
                val title: String?,
                val reasons: List<String>,
                @SerializedName("policy_photo_url")
                val policyPhotoUrl: String?,
                val message: String?,
                @SerializedName("refund_account")
                val refundAccount: RefundAccount?,
                @SerializedName("policy_photo_urls")
                val policyPhotoUrls: PolicyPhotoUrls?
            ) : Parcelable {

                /**
                 * Holds a photo URL under the JSON key "android".
                 */
                @Parcelize
                data class PolicyPhotoUrls(
                    val android: String?
                ) : Parcelable

                /**
                 * banks is a non-null list of bank names.
                 */
                @Parcelize
                data class RefundAccount(
                    val banks: List<String>
                ) : Parcelable
            }
        }


        @Parcelize
        data class ExtraInfo(
            private val empty: String
        ) : Parcelable
    }
}
