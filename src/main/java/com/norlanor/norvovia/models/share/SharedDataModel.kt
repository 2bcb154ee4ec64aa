/*
 * Holds a share payload: a contents string, a save flag and a string-to-string map whose keys are
 * literal placeholder tokens. The class is Parcelable, so it can travel between Android
 * components. The two factories fill the map from a coordi or a product entity, set the flag to
 * true and put the entity id into contents. writeToParcel and CREATOR must handle the same fields
 * in the same order: contents, the flag as an int, the map size, then each key and value pair.
 */
package com.norlanor.norvovia.models.share

import android.os.Parcel
import android.os.Parcelable

import com.norvovia.model.entity.CoordiDetailEntity
import com.norvovia.model.entity.ProductDetailEntity

class SharedDataModel(
    var contents: String = "",
    var isSaveMap: Boolean = false,
    val kakaoDataMap: MutableMap<String, String> = mutableMapOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contents)
        // The Boolean is stored as 1 or 0. The reader treats any nonzero int as true.
        parcel.writeInt(if (isSaveMap) 1 else 0)
        // The size goes first so createFromParcel knows how many key/value pairs follow. An empty
        // map writes 0 and no pairs.
        parcel.writeInt(kakaoDataMap.size)
        for (entry in kakaoDataMap) {
            parcel.writeString(entry.key)
            parcel.writeString(entry.value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SharedDataModel) return false

        if (contents != other.contents) return false
        if (isSaveMap != other.isSaveMap) return false
        // Map equality compares entries by content, so insertion order does not affect the result.
        if (kakaoDataMap != other.kakaoDataMap) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contents.hashCode()
        // Each field is folded in as 31 * result + next. The flag adds 1 when true and 0 when
        // false.
        result = 31 * result + (if (isSaveMap) 1 else 0)
        result = 31 * result + kakaoDataMap.hashCode()
        return result
    }

    override fun toString(): String {
        return "SharedDataModel(contents=$contents, isSaveMap=$isSaveMap, kakaoDataMap=$kakaoDataMap)"
    }

    companion object Factory {
        @JvmField
        val CREATOR: Parcelable.Creator<SharedDataModel> = object : Parcelable.Creator<SharedDataModel> {
            override fun createFromParcel(parcel: Parcel): SharedDataModel {
                // contents is written from a non-null property, so its read is asserted non-null.
                val contents = parcel.readString()!!
                val isSaveMap = parcel.readInt() != 0
                val size = parcel.readInt()
                // LinkedHashMap keeps the pairs in the order they were written and is pre-sized to
                // the count that was read.
                val kakaoDataMap = LinkedHashMap<String, String>(size)
                for (i in 0 until size) {
                    // Each iteration reads the key first and then the value, matching the order in
                    // writeToParcel.
                    kakaoDataMap[parcel.readString()!!] = parcel.readString()!!
                }
                return SharedDataModel(contents, isSaveMap, kakaoDataMap)
            }

            override fun newArray(size: Int) = arrayOfNulls<SharedDataModel>(size)
        }

        fun createFromCoordi(entity: CoordiDetailEntity): SharedDataModel {
            val dataModel = SharedDataModel()
            dataModel.isSaveMap = true
            dataModel.contents = "${entity.id}"
            // Each tag title gets a leading "#" and the results are joined with spaces: titles "a"
            // and "b" give "#a #b". No tags gives "".
            val tagList = entity.tags.joinToString(" ") { "#${it.title}" }
            val coordiId = "${entity.id}"
            val photoUrl = entity.photoUrl
            val coordiTitle = entity.title
            val likeCount = "${entity.likeCounts}"

            with(dataModel.kakaoDataMap) {
                // The dollar sign is escaped, so each key is the literal text "${...}" and not an
                // interpolated value.
                put("\${coordi_id}", coordiId)
                put("\${image_url}", photoUrl)
                put("\${coordi_title}", coordiTitle)
                put("\${coordi_tags}", tagList)
                put("\${like_count}", likeCount)
            }

            return dataModel
        }

        fun createFromProduct(entity: ProductDetailEntity): SharedDataModel {
            val dataModel = SharedDataModel()
            dataModel.isSaveMap = true
            dataModel.contents = "${entity.id}"

            // Removes "%" and parses an int: "15%" becomes 15. A null rate, or text that does not
            // parse such as "1.5%", becomes 0.
            val rate = (entity.discountRate?.replace("%","")?.toIntOrNull() ?: 0)
            val productId = "${entity.id}"
            // A missing thumbnail or name is stored as "" so every map value is non-null.
            val imgUrl = entity.imageMainThumb ?: ""
            val prevPrice = "${entity.prevPrice}"
            val price = "${entity.price}"
            val title = entity.name ?: ""


            with(dataModel.kakaoDataMap) {
                put("\${product_id}", productId)
                put("\${image_url}", imgUrl)
                put("\${product_prev_price}", prevPrice)
                put("\${product_price}", price)
                put("\${product_name}", title)
                put("\${product_discount_rate}", "$rate")
            }

            return dataModel
        }
    }
}
