package com.norlanor.norvovia.models.review

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds a product id plus two optional nested Parcelable parts: OrderReviewType, with a body type,
 * tag, member value, tag list, size key and two flags, and CremaReviewType, with a tag list and
 * selected tag. The outer writeToParcel writes the id and then, for each part, a 0/1 presence flag
 * followed by that part's fields. The outer CREATOR reads each flag and hands the same parcel to
 * the nested CREATOR. Order on both sides is productId, order, crema.
 */
data class ReviewMorePageModel(
        val productId: Long,
        val order: OrderReviewType? = null,
        val crema: CremaReviewType? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(productId)
        // The flag tells the reader whether nested fields follow. For example, with order null and
        // crema set, the parcel holds the id, 0, 1, then crema's list and tag.
        if (order == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested part writes into the same parcel inline, so its field order must match
            // its own CREATOR exactly for the crema flag that follows to be read correctly.
            order.writeToParcel(out, flags)
        }
        if (crema == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            crema.writeToParcel(out, flags)
        }
    }

    data class CremaReviewType(
            val textTagList: List<String>,
            val selectTag: String?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeStringList records the list size before the items, so createStringArrayList can
            // rebuild the list.
            out.writeStringList(textTagList)
            out.writeString(selectTag)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CremaReviewType> {
                override fun createFromParcel(parcel: Parcel): CremaReviewType {
                    return CremaReviewType(
                            parcel.createStringArrayList(),
                            parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<CremaReviewType?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class OrderReviewType(
            val selectBodyType: Pair<*, *>?,
            val selectTag: String?,
            val selectMemberValue: String?,
            val textTagList: List<String>,
            val memberSizeKey: String?,
            val isNotFilterReviewValid: Boolean,
            val isNotFilterOrderConfirmValid: Boolean
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // selectBodyType goes through Java serialization, so the Pair must be Serializable. It
            // is read back with readSerializable and cast.
            out.writeSerializable(selectBodyType)
            out.writeString(selectTag)
            out.writeString(selectMemberValue)
            out.writeStringList(textTagList)
            out.writeString(memberSizeKey)
            // The two flags are written as 1/0 ints and read back in the same order, with non-zero
            // meaning true. Swapping the two reads would swap the flags.
            out.writeInt(if (isNotFilterReviewValid) 1 else 0)
            out.writeInt(if (isNotFilterOrderConfirmValid) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<OrderReviewType> {
                override fun createFromParcel(parcel: Parcel): OrderReviewType {
                    return OrderReviewType(
                            parcel.readSerializable() as Pair<*, *>?,
                            parcel.readString(),
                            parcel.readString(),
                            parcel.createStringArrayList(),
                            parcel.readString(),
                            parcel.readInt() != 0,
                            parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<OrderReviewType?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReviewMorePageModel> {
            override fun createFromParcel(parcel: Parcel): ReviewMorePageModel {
                return ReviewMorePageModel(
                        parcel.readLong(),
                        if (parcel.readInt() == 0) null else OrderReviewType.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() != 0) CremaReviewType.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<ReviewMorePageModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
