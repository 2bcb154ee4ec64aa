/*
 * Holds a nested configuration whose fields Gson fills from JSON keys such as "short_sleeve",
 * "layered" and "model_body". It can be passed through an Android Parcel. Each type writes its
 * fields in a fixed order in writeToParcel, and its Creator reads them back in that same order. A
 * parent calls its children's writeToParcel and CREATOR directly, so no type tags are stored and
 * the reader depends only on field order. Lists of nested objects are written as an int count
 * followed by each element.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NorvoviaBasicConfigVars(
    val images: NorvoviaBasicImages,
    @SerializedName("short_sleeve")
    val shortSleeveProduct: NorvoviaBasicDetailProduct,
    @SerializedName("layered")
    val layeredProduct: NorvoviaBasicDetailProduct,
    @SerializedName("model_body")
    val modelBody: List<String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes images first, then the short-sleeve product, then the layered product, then the
     * model-body strings; createFromParcel must consume them in this exact sequence or every later
     * field is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(images) {
            writeToParcel(parcel, 0)
        }
        with(shortSleeveProduct) {
            writeToParcel(parcel, 0)
        }
        with(layeredProduct) {
            writeToParcel(parcel, 0)
        }
        // writeStringList stores the element count and then each string, and createStringArrayList
        // in the Creator reads that layout back.
        parcel.writeStringList(modelBody)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NorvoviaBasicConfigVars> = Creator()
    }

    class Creator : Parcelable.Creator<NorvoviaBasicConfigVars> {
        override fun createFromParcel(parcel: Parcel): NorvoviaBasicConfigVars {
            // Both products are read with the same CREATOR, so only their position tells the
            // short-sleeve product from the layered one; Kotlin evaluates these arguments left to
            // right, which keeps the reads aligned with the writes.
            return NorvoviaBasicConfigVars(NorvoviaBasicImages.CREATOR.createFromParcel(parcel),
                NorvoviaBasicDetailProduct.CREATOR.createFromParcel(parcel),
                NorvoviaBasicDetailProduct.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<NorvoviaBasicConfigVars?> {
            return arrayOfNulls(size)
        }
    }

    data class NorvoviaBasicImages(
        val description: String,
        val products: List<NorvoviaBasicIntroProduct>
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
            // The count lets the reader know how many products follow; for example, two products
            // write 2 and then two type/url pairs.
            parcel.writeInt(products.size)
            for (product in products) {
                product.writeToParcel(parcel, 0)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NorvoviaBasicImages> = Creator()
        }

        class Creator : Parcelable.Creator<NorvoviaBasicImages> {
            override fun createFromParcel(parcel: Parcel): NorvoviaBasicImages {
                // readString returns null only if null was written, and description is a non-null
                // String, so !! holds for data this class produced.
                val description = parcel.readString()!!
                val size = parcel.readInt()
                // The list's capacity is preset from the count, and the loop reads exactly that
                // many products; a count of 0 yields an empty list.
                val products = ArrayList<NorvoviaBasicIntroProduct>(size)
                for (index in 0 until size) {
                    products.add(NorvoviaBasicIntroProduct.CREATOR.createFromParcel(parcel))
                }

                return NorvoviaBasicImages(description, products)
            }

            override fun newArray(size: Int): Array<NorvoviaBasicImages?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class NorvoviaBasicIntroProduct(val type: String, val url: String) : Parcelable {


        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NorvoviaBasicIntroProduct> = Creator()
        }

        class Creator : Parcelable.Creator<NorvoviaBasicIntroProduct> {
            override fun createFromParcel(parcel: Parcel): NorvoviaBasicIntroProduct {
                // Reads type, then url, in the order writeToParcel wrote them.
                return NorvoviaBasicIntroProduct(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<NorvoviaBasicIntroProduct?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class NorvoviaBasicDetailProduct(
        val headers: List<String>,
        val contents: List<List<NorvoviaBasicDetailProductContent>>,
        val size: List<String>
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(headers)
            // Nested lists are written as the outer count, then for each row its own count
            // followed by its items; for example, [[a,b],[c]] is written as 2, 2, a, b, 1, c.
            parcel.writeInt(contents.size)
            for (content in contents) {
                parcel.writeInt(content.size)
                for (item in content) {
                    item.writeToParcel(parcel, 0)
                }
            }
            parcel.writeStringList(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NorvoviaBasicDetailProduct> = Creator()
        }

        class Creator : Parcelable.Creator<NorvoviaBasicDetailProduct> {
            override fun createFromParcel(parcel: Parcel): NorvoviaBasicDetailProduct {
                val headers = parcel.createStringArrayList()!!
                // Reads the outer count, then for each row reads its inner count and that many
                // content items, which mirrors the writes in writeToParcel.
                val contentsSize = parcel.readInt()
                val contentsList = ArrayList<List<NorvoviaBasicDetailProductContent>>(contentsSize)
                for (index in 0 until contentsSize) {
                    val size = parcel.readInt()
                    val contents = ArrayList<NorvoviaBasicDetailProductContent>(size)
                    for (contentIndex in 0 until size) {
                        contents.add(NorvoviaBasicDetailProductContent.CREATOR.createFromParcel(parcel))
                    }
                    contentsList.add(contents)
                }
                // The size list is read last because writeToParcel writes it after all the content
                // rows.
                val size = parcel.createStringArrayList()!!
                return NorvoviaBasicDetailProduct(headers, contentsList, size)
            }

            override fun newArray(size: Int): Array<NorvoviaBasicDetailProduct?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class NorvoviaBasicDetailProductContent(
        val type: String,
        val value: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NorvoviaBasicDetailProductContent> = Creator()
        }

        class Creator : Parcelable.Creator<NorvoviaBasicDetailProductContent> {
            override fun createFromParcel(parcel: Parcel): NorvoviaBasicDetailProductContent {
                // Reads type before value, matching the write order in writeToParcel.
                return NorvoviaBasicDetailProductContent(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<NorvoviaBasicDetailProductContent?> {
                return arrayOfNulls(size)
            }
        }
    }

}
