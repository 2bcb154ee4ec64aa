/*
 * Defines Store, a store record whose fields are filled from JSON by Gson through the
 * @SerializedName keys, along with its nested ExtraInfo, Tags and RefundInfo types. Each of these
 * types also converts itself to and from an Android Parcel. Each writeToParcel writes fields in a
 * fixed order, and the matching CREATOR reads them back in that same order. Nullable nested
 * objects are preceded by a 1 or 0 presence flag, and the tag list is preceded by its count. The
 * two derived properties are computed on each access and are not stored or parcelled.
 */
package com.norlanor.norvovia.models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor;
 * through it, Gson can leave absent JSON keys at these defaults.
 */
data class Store(
        val id: Long = 0,
        val name: String = "",
        @SerializedName("photo_url") val photoUrl: String? = "",
        val images: StoreImages? = null,
        val url: String = "",
        val rank: Int = 0,
        @SerializedName("prev_rank") val prevRank: Int = 0,
        @SerializedName("tags") val tags: List<Tags> = arrayListOf(),
        @SerializedName("users_liked_cnt") val usersLikedCnt: Int = 0,
        @SerializedName("serialized_tags") val serializedTags: String = "",
        val group: String? = null,
        val categories: List<String> = arrayListOf(),
        @SerializedName("new_products_cnt") val newProductsCnt: Int = 0,
        val message: String? = "",
        @SerializedName("refund_info") val refundInfo: RefundInfo? = null,
        @SerializedName("extra_info") val extraInfo: ExtraInfo? = null,
        @SerializedName("use_auto_pick_up") val isUseAutoPickUp: Boolean = false,
        @SerializedName("gender_id") val genderId: String = "",
        @SerializedName("is_new") val isNew: Boolean = false,
        var isSelected: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Store> {
            // Arguments are read positionally and must match the write order in writeToParcel one
            // for one. Reordering or inserting a field on only one side makes every later value
            // read the wrong bytes.
            override fun createFromParcel(image: Parcel) = Store(
                    image.readLong(),
                    image.readString(),
                    image.readString(),
                    if (image.readInt() != 0) parcelableCreator<StoreImages>().createFromParcel(image) else null,
                    image.readString(),
                    image.readInt(),
                    image.readInt(),
                    arrayListOf<Tags>().apply {
                        // The count written before the tags drives this loop, so a count of 0
                        // yields an empty list. Each Tags entry consumes exactly four values.
                        repeat(image.readInt()) {
                            add(Tags.CREATOR.createFromParcel(image))
                        }
                    },
                    image.readInt(),
                    image.readString(),
                    image.readString(),
                    image.createStringArrayList(),
                    image.readInt(),
                    image.readString(),
                    if (image.readInt() != 0) RefundInfo.CREATOR.createFromParcel(image) else null,
                    if (image.readInt() != 0) ExtraInfo.CREATOR.createFromParcel(image) else null,
                    image.readInt() != 0,
                    image.readString(),
                    image.readInt() != 0,
                    image.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<Store>(size)
        }
    }

    /**
     * The index is taken only when the list has more than two entries. With three images this
     * returns the third, mainList[2]; with two images, or no images object at all, it falls back
     * to photoUrl.
     */
    val representativeImage: String?
        get() = if (images?.mainList?.size ?: 0 > 2) images?.mainList?.get(2) else photoUrl

    /**
     * This is an exact, case-sensitive comparison, so a null group or "Brand" gives false.
     */
    val isBrand: Boolean
        get() = group == "brand"

    /**
     * All six fields are nullable strings. They are written and read in declaration order, so a
     * null field is carried through as null.
     */
    data class ExtraInfo(
            @SerializedName("company_name")
            val companyName: String?,
            @SerializedName("ceo")
            val ceo: String?,
            @SerializedName("email")
            val email: String?,
            @SerializedName("business_hours")
            val businessHours: String?,
            @SerializedName("mail_order_number")
            val mailOrderNumber: String?,
            @SerializedName("company_registration_number")
            val companyRegistrationNumber: String?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ExtraInfo> {
                override fun createFromParcel(image: Parcel) = ExtraInfo(
                        image.readString(),
                        image.readString(),
                        image.readString(),
                        image.readString(),
                        image.readString(),
                        image.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<ExtraInfo>(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeString(companyName)
                writeString(ceo)
                writeString(email)
                writeString(businessHours)
                writeString(mailOrderNumber)
                writeString(companyRegistrationNumber)
            }
        }

    }

    /**
     * The four values are written and read in the order id, name, category, storeId. Store stores
     * these entries back to back after their count.
     */
    data class Tags(
            val id: Int,
            val name: String,
            val category: Int,
            @SerializedName("store_id")
            val storeId: Int
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Tags> {
                override fun createFromParcel(image: Parcel) = Tags(
                        image.readInt(),
                        image.readString(),
                        image.readInt(),
                        image.readInt()
                )

                override fun newArray(size: Int) = arrayOfNulls<Tags>(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeInt(id)
                writeString(name)
                writeInt(category)
                writeInt(storeId)
            }
        }

    }

    /**
     * All eight fields go through writeString and readString in declaration order, including the
     * ones declared non-null.
     */
    data class RefundInfo(
            val address: String,
            @SerializedName("zipcode")
            val zipCode: String? = "",
            @SerializedName("phone_number")
            val phoneNumber: String,
            val bank: String? = null,
            val account: String? = null,
            val name: String? = null,
            @SerializedName("collect_delivery_cost")
            val collectDeliveryCost: String,
            @SerializedName("prepaid_delivery_cost")
            val prepaidDeliveryCost: String
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RefundInfo> {
                override fun createFromParcel(image: Parcel) = RefundInfo(
                        image.readString(),
                        image.readString(),
                        image.readString(),
                        image.readString(),
                        image.readString(),
                        image.readString(),
                        image.readString(),
                        image.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<RefundInfo>(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeString(address)
                writeString(zipCode)
                writeString(phoneNumber)
                writeString(bank)
                writeString(account)
                writeString(name)
                writeString(collectDeliveryCost)
                writeString(prepaidDeliveryCost)
            }
        }

    }

    /**
     * Returning 0 means that none of these objects carries file descriptors in its parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * This write order is the contract that createFromParcel reads against.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(id)
            writeString(name)
            writeString(photoUrl)
            // The flag, 1 when present and 0 when absent, lets the reader know whether a nested
            // object follows. Refund and extra info below use the same pattern.
            if (images != null) {
                writeInt(1)
                images.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
            writeString(url)
            writeInt(rank)
            writeInt(prevRank)
            // The size is written first so the reader knows how many Tags entries to consume.
            writeInt(tags.size)
            tags.forEach { it.writeToParcel(this, 0) }
            writeInt(usersLikedCnt)
            writeString(serializedTags)
            writeString(group)
            // This pairs with createStringArrayList on the read side.
            writeStringList(categories)
            writeInt(newProductsCnt)
            writeString(message)
            if (refundInfo != null) {
                writeInt(1)
                refundInfo.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
            if (extraInfo != null) {
                writeInt(1)
                extraInfo.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
            // Booleans are stored as ints, and the reader treats any nonzero value as true.
            writeInt(if (isUseAutoPickUp) 1 else 0)
            writeString(genderId)
            writeInt(if (isNew) 1 else 0)
            // isSelected is the only mutable field, and its current value is parcelled along with
            // the rest.
            writeInt(if (isSelected) 1 else 0)
        }
    }
}
