/*
 * Holds one product record that Gson fills from JSON using the snake_case keys in the annotations,
 * and packs it into Android Parcels by hand. writeToParcel and CREATOR.createFromParcel form one
 * wire format: fields go in constructor order, and each nullable nested object is preceded by an
 * int flag. The shipping speed is kept as its raw label and turned into a SpeedType only when
 * read. getResizedPhotoUrl builds a smaller image URL from the screen size.
 */
package com.norlanor.norvovia.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.analytics.SpeedType
import com.norlanor.norvovia.manager.DisplayUtil
import java.util.Date

data class Product(
    val id: Long =0,
    val name: String = "",
    @SerializedName("photo_url")
    val photoUrl: String ="",
    val url: String = "",
    @SerializedName("discount_rate")
    val discountRate: String?= "",
    val price: Int =0,
    @SerializedName("store_id")
    val storeId: Long = 0,
    @SerializedName("prev_price")
    val prevPrice: Int = 0,
    @SerializedName("gender_id")
    val genderId: String = "",
    @SerializedName("created_at")
    val createdAt: Date = Date(),
    @SerializedName("updated_at")
    val updatedAt: Date = Date(),
    @SerializedName("store")
    var store: Store = Store(),
    var status: String = "",
    @SerializedName("shipping_speed")
    private val shippingSpeedLabel: String? = null,
    @SerializedName("order_product_reviews_summary_data")
    var orderProductReviewsSummaryData: OrderProductReviewsSummaryData? = null,
    @SerializedName("is_selected")
    var isSelected: Boolean = false,
    val info: ProductInfo? = null,
    @SerializedName("discount_price_using_coupon")
    val discountPriceUsingCoupon: Int = 0,
    @SerializedName("total_stock_count")
    val totalStockCount: Int = 0,
    val tags: List<String>? = null,
    @SerializedName("review_summaries")
    val reviewSummaries: ReviewSummaries? = null,
    var isMyPinEditMode: Boolean = false
) : Parcelable {

    /**
     * Recomputed on every access, so only the raw label is stored and parceled.
     */
    val shippingSpeed: SpeedType?
        get() = SpeedType.fromLabel(shippingSpeedLabel)

    fun getResizedPhotoUrl(context: Context): String {
        // a third of the screen size
        val previewWidth = DisplayUtil.getScreenSize(context, 1) / 3
        // For example, a reported size of 1080 gives 360 and "<photoUrl>?resize=360"; a size below
        // 3 gives 0 after integer division, and the plain URL is returned.
        return if (previewWidth > 0) {
            "$photoUrl?resize=$previewWidth"
        } else photoUrl
    }

    /**
     * The order here must match createFromParcel argument for argument, so a new field has to be
     * added at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(photoUrl)
        parcel.writeString(url)
        parcel.writeString(discountRate)
        parcel.writeInt(price)
        parcel.writeLong(storeId)
        parcel.writeInt(prevPrice)
        parcel.writeString(genderId)
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
        // Written inline with no presence flag because store is non-null; it is read back through
        // Store.CREATOR.
        store.writeToParcel(parcel, 0)
        parcel.writeString(status)
        parcel.writeString(shippingSpeedLabel)
        // Writes 1 followed by the object, or 0 alone, so the reader knows whether a nested object
        // follows.
        orderProductReviewsSummaryData?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
        // Booleans travel as ints, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        info?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(discountPriceUsingCoupon)
        parcel.writeInt(totalStockCount)
        // A null list is written as a marker that createStringArrayList reads back as null.
        parcel.writeStringList(tags)
        reviewSummaries?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isMyPinEditMode) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            // Arguments are positional, so their order is the constructor's. The !! on name,
            // photoUrl, url, genderId and status throws if a null string is read, while
            // discountRate and shippingSpeedLabel stay nullable.
            return Product(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                Store.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() != 0) OrderProductReviewsSummaryData.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) ProductInfo.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt(),
                parcel.readInt(),
                parcel.createStringArrayList(),
                if (parcel.readInt() != 0) ReviewSummaries.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an empty array of the requested size for the Parcelable framework.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
