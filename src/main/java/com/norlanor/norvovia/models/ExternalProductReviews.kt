/*
 * Models one product review from an external source. Gson fills it from the JSON keys named in its
 * SerializedName annotations, and it moves between Android components as a Parcelable. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so the two must always
 * change together. The image list and the product are each preceded by an int flag of 1 or 0, and
 * the list also by its size. Nested Images entries are written and read one by one through their
 * own CREATOR, and both dates travel as Serializable objects.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class ExternalProductReviews(
    @SerializedName("id")
    val id: Long,
    @SerializedName("id_by_crema")
    val idByExternal: Long,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("score")
    val score: Double = 0.0,
    @SerializedName("likes_count")
    val likesCount: Int = 0,
    @SerializedName("plus_likes_count")
    val plusLikesCount: Int = 0,
    @SerializedName("images")
    val images: List<Images>? = ArrayList(),
    @SerializedName("created_at_by_crema")
    val createdAt: Date = Date(),
    @SerializedName("updated_at_by_crema")
    val updatedAt: Date = Date(),
    @SerializedName("product")
    val product: Product? = null
) : Parcelable {

    /**
     * Rebuilds a review from a parcel. The !! on userName relies on writeToParcel having written
     * the non-null name, and the Date casts rely on the two non-null date fields having been
     * written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.run {
            // A flag of 0 means images was null and nothing more follows for it. Otherwise a size
            // and that many Images records follow; for example, flag 1 and size 2 are followed by
            // two Images blocks.
            if (readInt() != 0) {
                readInt().let { size ->
                    ArrayList<Images>(size).also { list ->
                        repeat(size) {
                            // this@run is the parcel, so each Images reads its five values from
                            // the current read position.
                            val item = Images.CREATOR.createFromParcel(this@run)
                            list.add(item)
                        }
                    }
                }
            } else null
        },
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        parcel.run {
            // Product is read only after a flag of 1, matching the product?.let branch in
            // writeToParcel.
            if (readInt()!=0)
                Product.CREATOR.createFromParcel(this)
            else null
        }
    )

    // Names shorter than 10 characters keep only their first character; the rest is masked with '*'.
    val filteringUserName : String
        get() {
            if(userName.length<10){
                // Each character after the first matches the lookbehind, so "kimsu" becomes
                // "k****" and an empty name stays empty.
                return Regex("(?<=.{1}).").replace(userName, "*")
            }
            return userName
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeLong(id)
            writeLong(idByExternal)
            writeString(userName)
            writeString(message)
            writeDouble(score)
            writeInt(likesCount)
            writeInt(plusLikesCount)
            // An empty list still writes flag 1 and size 0, so it is read back as an empty list,
            // not as null.
            if (images != null) {
                writeInt(1)
                images.run {
                    writeInt(size)
                    this.forEach { it.writeToParcel(parcel,0) }
                }
            } else writeInt(0)
            writeSerializable(createdAt)
            writeSerializable(updatedAt)
            // The let block ends in a Unit call and so never yields null, which means writeInt(0)
            // runs only when product is null.
            product?.let {
                writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through this companion named CREATOR; newArray hands back an array
     * of nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<ExternalProductReviews> {
        override fun createFromParcel(parcel: Parcel): ExternalProductReviews {
            return ExternalProductReviews(parcel)
        }

        override fun newArray(size: Int): Array<ExternalProductReviews?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Image metadata for a review. Its parcel layout is three strings followed by width and
     * height, and its constructor reads them in that same order; the !! reads hold because the
     * fields are non-null.
     */
    data class Images(
            @SerializedName("url")
            var url: String = "",
            @SerializedName("thumbnail_url")
            var thumbnailUrl: String = "",
            @SerializedName("gallery_url")
            var galleryUrl: String = "",
            @SerializedName("width")
            var width: Int = 0,
            @SerializedName("height")
            var height: Int = 0
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeString(url)
                writeString(thumbnailUrl)
                writeString(galleryUrl)
                writeInt(width)
                writeInt(height)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Images> {
            override fun createFromParcel(parcel: Parcel): Images {
                return Images(parcel)
            }

            override fun newArray(size: Int): Array<Images?> {
                return arrayOfNulls(size)
            }
        }
    }
}
