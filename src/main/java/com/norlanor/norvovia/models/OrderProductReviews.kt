/*
 * Models one product review that Gson fills from JSON and that Android passes between components
 * as a Parcelable. Gson sets each field from its @SerializedName key. writeToParcel and the
 * CREATOR companion then copy the fields through a Parcel in one fixed order, and the nested
 * classes OrderProduct, OldProductOptions and Member each do the same for their own fields. Each
 * nullable nested object is written as an int flag: 1 followed by the object, or 0 on its own.
 * Every reader must therefore consume exactly what its writer wrote. Three helper methods map the
 * review's size, color and shipping answers to hex color strings.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The fields content, createdAt and updatedAt have no defaults, so direct constructor calls must
 * supply them. Note that the JSON key "type" fills existReviews.
 */
data class OrderProductReviews(
        @SerializedName("id") val id: Long = 0,
        @SerializedName("satisfaction") var satisfaction: Double = 0.0,
        @SerializedName("size") var size: String? = null,
        @SerializedName("color") var color: String? = null,
        @SerializedName("shipping") var shipping: String? = null,
        @SerializedName("content") var content: String?,
        @SerializedName("like_count") var likeCount: Int = 0,
        @SerializedName("created_at") val createdAt: Date,
        @SerializedName("updated_at") val updatedAt: Date,
        @SerializedName("product") val product: Product? = null,
        @SerializedName("order_product") val orderProduct: OrderProduct? = null,
        @SerializedName("member") val member: Member? = null,
        @SerializedName("userable_info")var userableInfo: UserableInfo? = null,
        @SerializedName("photo_urls") var photoUrls: List<String>? = null,
        @SerializedName("images") var images: CommonImages? = null,
        @SerializedName("images_count") var imagesCount: Int = 0,
        @SerializedName("type") val existReviews: OrderProducts.ExistReviews? = null
) : Parcelable {
    fun convertColorStrToColorValue(): String {
        // Branches match by exact string equality, so a null color or any unlisted text matches
        // none of them.
        when (this.color) {
            "비슷해요" -> {
                return "#77ade0"
            }
            "다르네요" -> {
                return "#6b6eb3"
            }
            "똑같아요" -> {
                return "#f2616b"
            }
        }
        // This is the fallback for null or unmatched values. For example, a color of "abc" returns
        // this value.
        return "#f2747d"
    }

    /**
     * Uses the same lookup shape as convertColorStrToColorValue but assigns the hex values in a
     * different order. A null size also falls through to the shared fallback.
     */
    fun convertSizeStrToColorValue(): String {
        when (this.size) {
            "좋아요" -> {
                return "#f2616b"
            }
            "작네요" -> {
                return "#6b6eb3"
            }
            "크네요" -> {
                return "#77ade0"
            }
        }
        return "#f2747d"
    }

    /**
     * Like the other two helpers, this maps three fixed answers to hex strings and sends null or
     * anything else to the fallback.
     */
    fun convertShippingStrToColorValue(): String {
        when (this.shipping) {
            "빠르네요" -> {
                return "#f2616b"
            }
            "괜찮네요" -> {
                return "#77ade0"
            }
            "느리네요" -> {
                return "#6b6eb3"
            }
        }
        return "#f2747d"
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back positionally.
     * Adding, removing or reordering a field means changing both methods in the same way, or every
     * later value is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeDouble(satisfaction)
        parcel.writeString(size)
        parcel.writeString(color)
        parcel.writeString(shipping)
        parcel.writeString(content)
        parcel.writeInt(likeCount)
        // Dates are written as Serializable and read back with readSerializable cast to Date.
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
        // The presence flag comes first, so the reader can decide whether to call Product.CREATOR
        // or to substitute null.
        product?.let { lit ->
            parcel.writeInt(1)
            // The nested object appends its own fields right after the flag, with flags set to 0.
            lit.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        orderProduct?.let { lit ->
            parcel.writeInt(1)
            lit.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        member?.let { lit ->
            parcel.writeInt(1)
            lit.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        userableInfo?.let { lit ->
            parcel.writeInt(1)
            lit.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        // Android's writeStringList writes a length of -1 for a null list, and
        // createStringArrayList turns that back into null. This keeps a missing photoUrls distinct
        // from an empty one.
        parcel.writeStringList(photoUrls)
        images?.let { lit ->
            parcel.writeInt(1)
            lit.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        // imagesCount is written as its own int between the images block and the existReviews
        // flag, which matches the read order.
        parcel.writeInt(imagesCount)
        existReviews?.let { lit ->
            parcel.writeInt(1)
            lit.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderProductReviews> {
        override fun createFromParcel(parcel: Parcel): OrderProductReviews {
            // Arguments are positional and follow the constructor's parameter order. Each
            // readInt() inside an if consumes the presence flag before the nested CREATOR reads
            // that object's fields.
            return OrderProductReviews(
                    parcel.readLong(),
                    parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readSerializable() as Date,
                    parcel.readSerializable() as Date,
                    if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(
                            parcel
                    ),
                    if (parcel.readInt() == 0) null else OrderProduct.CREATOR.createFromParcel(
                            parcel
                    ),
                    if (parcel.readInt() == 0) null else Member.CREATOR.createFromParcel(
                            parcel
                    ),
                    if (parcel.readInt() == 0) null else UserableInfo.CREATOR.createFromParcel(
                            parcel
                    ),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else CommonImages.CREATOR.createFromParcel(
                            parcel
                    ),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else OrderProducts.ExistReviews.CREATOR.createFromParcel(
                            parcel
                    )
            )
        }

        override fun newArray(size: Int): Array<OrderProductReviews?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * oldProductOptions is non-null, so it is written without a presence flag, while orderNum
     * relies on writeString to carry a null value.
     */
    data class OrderProduct(
            @SerializedName("order_num") val orderNum: String?,
            @SerializedName("old_product_options") val oldProductOptions: OldProductOptions
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(orderNum)
            // Because there is no flag here, the reader always expects OldProductOptions fields to
            // follow orderNum.
            oldProductOptions.writeToParcel(parcel, 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OrderProduct> {
            override fun createFromParcel(parcel: Parcel): OrderProduct {
                return OrderProduct(
                        parcel.readString(),
                        OldProductOptions.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<OrderProduct?> {
                return arrayOfNulls(size)
            }
        }

        data class OldProductOptions(
                @SerializedName(value = "id") val id: Long? = null,
                @SerializedName(value = "data") val data: PartnerProduct.Info.Options.OptionsData.Data,
                @SerializedName(value = "is_show")val isShow: Boolean = false,
                @SerializedName(value = "positions")val positions: ArrayList<String> = arrayListOf(),
                @SerializedName(value = "created_at")val createdAt: Date = Date(),
                @SerializedName(value = "updated_at")val updatedAt: Date = Date(),
                @SerializedName(value = "selected_count")val selectedCount: Int,
                @SerializedName(value = "partner_product_info_id")val partnerProductInfoId: Int?
        ) : Parcelable {

            /**
             * Joins positions with " / " and then drops the trailing separator. For example,
             * ["S", "Red"] gives "S / Red". An empty list gives "".
             */
            val selectedOptionStr: String
                get() {
                    var optionStr = StringBuilder()
                    positions.forEach {
                        optionStr.append(it)
                        optionStr.append(" / ")
                    }
                    if (optionStr.length > 0) {
                        // The value 3 is the length of " / ", so this cuts exactly the one
                        // separator appended after the last position.
                        optionStr = StringBuilder(optionStr.substring(0, optionStr.length - 3))
                    }
                    return optionStr.toString()
                }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Nullable primitives use the same flag scheme: for example, an id of 42 becomes 1
                // and then 42L, while a null id becomes just 0.
                id?.let { lit ->
                    parcel.writeInt(1)
                    parcel.writeLong(lit)
                } ?: parcel.writeInt(0)
                // The nested data object is required and is written without a flag.
                data.writeToParcel(parcel, 0)
                // The Boolean is stored as an int, and the reader treats any nonzero value as
                // true.
                parcel.writeInt(if (isShow) 1 else 0)
                val list: MutableList<String> = positions
                // A count comes before the strings so that the reader knows how many readString
                // calls to make.
                parcel.writeInt(list.size)
                for (e: String in list) {
                    parcel.writeString(e)
                }
                parcel.writeSerializable(createdAt)
                parcel.writeSerializable(updatedAt)
                parcel.writeInt(selectedCount)
                partnerProductInfoId?.let { lit ->
                    parcel.writeInt(1)
                    parcel.writeInt(lit)
                } ?: parcel.writeInt(0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<OldProductOptions> {
                override fun createFromParcel(parcel: Parcel): OldProductOptions {
                    // Values are read in the same sequence that writeToParcel wrote them: the
                    // flagged id, data, isShow, the positions block, both dates, selectedCount and
                    // the flagged partnerProductInfoId.
                    return OldProductOptions(
                            if (parcel.readInt() == 0) null else parcel.readLong(),
                            PartnerProduct.Info.Options.OptionsData.Data.CREATOR.createFromParcel(parcel),
                            parcel.readInt() != 0,
                            arrayListOf<String>().apply {
                                // The count is read once, when the range is built, before any
                                // string is read. For example, a written size of 2 leads to
                                // exactly two readString calls.
                                for (i in 0 until parcel.readInt()) {
                                    // The writer only takes strings from a List<String>, so a null
                                    // here would mean the stream is out of step.
                                    add(parcel.readString()!!)
                                }
                            },
                            parcel.readSerializable() as Date,
                            parcel.readSerializable() as Date,
                            parcel.readInt(),
                            if (parcel.readInt() == 0) null else parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<OldProductOptions?> {
                    return arrayOfNulls(size)
                }
            }

        }
    }

    /**
     * Member is always written with its three fields in declaration order and carries no presence
     * flags of its own.
     */
    data class Member(
            @SerializedName("id") val id: Long = 0,
            @SerializedName("email_masked") val emailMasked: String = "",
            @SerializedName("level") val level: Int = 0
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(emailMasked)
            parcel.writeInt(level)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Member> {
            override fun createFromParcel(parcel: Parcel): Member {
                // emailMasked is non-null, so the writer always writes a real string and the
                // reader asserts that one comes back.
                return Member(
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Member?> {
                return arrayOfNulls(size)
            }
        }

    }

}
