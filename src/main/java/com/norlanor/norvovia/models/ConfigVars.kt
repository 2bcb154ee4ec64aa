/*
 * Configuration values mapped from snake_case JSON keys and made Parcelable so they can be passed
 * between Android components. Each field has a default value, so a bare instance holds an empty
 * string, map and list, and a zero ReviewPoint.
 */
package com.norlanor.norvovia.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ConfigVars constructor(
    @SerializedName("coordi_background_color") val coordiBackgroundColor: String = "",
    @SerializedName("level_color") val levelColor: HashMap<String, String> = HashMap(),
    @SerializedName("review_point") val reviewPoint: ReviewPoint = ReviewPoint(0, 0, 0),
    @SerializedName("product_question_types") val productQuestionTypes: List<String> = ArrayList()
) : Parcelable {

    /**
     * ReviewPoint has no defaults of its own, so the outer default passes zero for simple, content
     * and photo.
     */
    @Parcelize
    data class ReviewPoint constructor(
        @SerializedName("simple") val simple: Int,
        @SerializedName("content") val content: Int,
        @SerializedName("photo") val photo: Int
    ) : Parcelable
}
