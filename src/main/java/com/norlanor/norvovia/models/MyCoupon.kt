/*
 * Holds one coupon owned by the member, with its inner Coupon, two dates and a used flag, and
 * copies it through a Parcel. writeToParcel and createFromParcel must keep the same field order,
 * because the Parcel stores values without names.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class MyCoupon(
	@SerializedName("id")
	val id: Int,
	@SerializedName("old_discount_coupon")
	val oldDiscountCoupon: Coupon,
	@SerializedName("usable_at_limit_lte")
	val usableAtLimitLte: Date,
	@SerializedName("created_at")
	val createdAt: Date,
	@SerializedName("is_used")
	val isUsed: Boolean
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		// The inner Coupon writes straight into this same parcel, so createFromParcel reads it
		// back at the same position with Coupon.CREATOR.
		oldDiscountCoupon.writeToParcel(parcel, 0)
		parcel.writeSerializable(usableAtLimitLte)
		parcel.writeSerializable(createdAt)
		// Stored as 1 or 0; on reading, any nonzero int becomes true.
		parcel.writeInt(if (isUsed) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<MyCoupon> {
		override fun createFromParcel(parcel: Parcel): MyCoupon {
			return MyCoupon(
				parcel.readInt(),
				Coupon.CREATOR.createFromParcel(parcel),
				parcel.readSerializable() as Date,
				parcel.readSerializable() as Date,
				parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<MyCoupon?> {
			return arrayOfNulls(size)
		}
	}
}
