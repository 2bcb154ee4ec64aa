/*
 * Models a coordi with its photo, tags, products and store, mapped from JSON keys and Parcelable
 * for passing between components. Its one method sizes the photo URL from a screen measurement.
 */
package com.norlanor.norvovia.models

import android.content.Context
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.analytics.PageLimit
import com.norlanor.norvovia.manager.DisplayUtil
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Coordi constructor(
    @SerializedName("id") var id: Long = 0,
    @SerializedName("description") var desc: String? = null,
    @SerializedName("photo_url") var photoUrl: String = "",
    @SerializedName("title") var title: String = "",
    @SerializedName("like_counts") var likeCounts: Int = 0,
    @SerializedName("tags") var tags: ArrayList<Tags> = ArrayList(),
    @SerializedName("products") var products: ArrayList<Product> = ArrayList(),
    @SerializedName("gender_id") var genderId: String? = null,
    val store: Store,
    var isSelected: Boolean = false
) : Parcelable {
    // 화면 크기를 기본 개수로 나눈 값이 있으면 resize 파라미터를 붙인 URL을 돌려준다
    fun getResizedPhotoUrl(context: Context): String {
        // Example: a screen size of 1080 and a count of 3 give 360, so the result is
        // photoUrl?resize=360.
        val imageWidth = DisplayUtil.getScreenSize(context, 1) /
                PageLimit.DEFAULT.count
        // A zero or negative quotient is no usable resize value, so the plain URL comes back
        // unchanged.
        return if (imageWidth > 0) {
            "$photoUrl?resize=$imageWidth"
        } else {
            photoUrl
        }
    }

    /**
     * Tags has no serialized names, so its JSON keys match the property names.
     */
    @Parcelize
    data class Tags constructor(
        var title: String = "",
        var backgroundColor: String = "",
        var category: Int = 0
    ) : Parcelable
}
