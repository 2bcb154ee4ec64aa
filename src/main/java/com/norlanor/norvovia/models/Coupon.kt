/*
 * Holds one coupon definition that Gson fills from snake_case JSON keys, and lets it pass between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel must handle
 * fields in exactly the same order, because the parcel carries no field names. Each nullable Int
 * and redirectInfo is preceded by a presence flag of 1 or 0. The two Date fields are carried
 * through Java serialization.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class Coupon(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("discount_type") val discountType: String,
    @SerializedName("discount_value") val discountValue: Double,
    @SerializedName("discount_price_limit_lte") val discountPriceLimitLte: Int?,
    @SerializedName("usable_product_options_count_type") val usableProductOptionsCountType: String,
    @SerializedName("usable_price_limit_gte") val usablePriceLimitGte: Int?,
    // date count from issued date
    @SerializedName("usable_days_from_issue")  val usableDaysFromIssue: Int?,
    @SerializedName("issue_limit_per_member") val issueLimitPerMember: Int,
    @SerializedName("issue_total_limit") val issueTotalLimit: Int,
    @SerializedName("issuable_time_gte") val issuableTimeGte: Date,
    @SerializedName("issuable_time_lte") val issuableTimeLte: Date,

    @SerializedName("redirect_info") val redirectInfo: RedirectInfo?
) : Parcelable {

    /**
     * Only the exact lowercase string "rate" counts; any other discountType, including an unknown
     * one, makes this false.
     */
    val isDiscountTypeRate get() = discountType == "rate"
    /**
     * As with the rate check, only the exact string "multiple" gives true.
     */
    val isTypeMultiple get() = usableProductOptionsCountType == "multiple"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coupon> = Creator()
    }

    class Creator : Parcelable.Creator<Coupon> {
        override fun createFromParcel(parcel: Parcel): Coupon {
            // Reads in writeToParcel's order. For each optional Int, the first readInt is the
            // presence flag, so the values 1 then 500 give 500, while a lone 0 gives null without
            // reading a value. The !! throws if a string was read back as null.
            return Coupon(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                description = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                discountType = parcel.readString()!!,
                discountValue = parcel.readDouble(),
                discountPriceLimitLte = if (parcel.readInt() != 0) parcel.readInt() else null,
                usableProductOptionsCountType = parcel.readString()!!,
                usablePriceLimitGte = if (parcel.readInt() != 0) parcel.readInt() else null,
                usableDaysFromIssue = if (parcel.readInt() != 0) parcel.readInt() else null,
                issueLimitPerMember = parcel.readInt(),
                issueTotalLimit = parcel.readInt(),
                issuableTimeGte = parcel.readSerializable() as Date,
                issuableTimeLte = parcel.readSerializable() as Date,
                redirectInfo = if (parcel.readInt() != 0) RedirectInfo.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Coupon?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to the order or count of writes here must be mirrored in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeString(discountType)
        parcel.writeDouble(discountValue)
        // A flag is written instead of a sentinel value, so every Int, including 0, stays usable
        // as a real limit.
        if (discountPriceLimitLte != null) {
            parcel.writeInt(1)
            parcel.writeInt(discountPriceLimitLte)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(usableProductOptionsCountType)
        if (usablePriceLimitGte != null) {
            parcel.writeInt(1)
            parcel.writeInt(usablePriceLimitGte)
        } else {
            parcel.writeInt(0)
        }
        if (usableDaysFromIssue != null) {
            parcel.writeInt(1)
            parcel.writeInt(usableDaysFromIssue)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(issueLimitPerMember)
        parcel.writeInt(issueTotalLimit)
        // Serialized Date objects are restored by readSerializable and cast back to Date.
        parcel.writeSerializable(issuableTimeGte)
        parcel.writeSerializable(issuableTimeLte)
        if (redirectInfo != null) {
            parcel.writeInt(1)
            // The nested object is written inline with flags 0, and RedirectInfo.CREATOR reads it
            // back from the same position.
            redirectInfo.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }
}
