/*
 * Holds a list of ProductQuestion items read from the "payload" JSON key and carries it through an
 * Android Parcel as a count followed by each question in order, which CREATOR reads back the same
 * way.
 */
package com.norlanor.norvovia.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.PaginationMeta
import com.norlanor.norvovia.models.ProductQuestion

data class ProductQuestionsResponse @JvmOverloads constructor(
        @SerializedName(value = "payload")
        val productQuestions: List<ProductQuestion>
) : JSendData<PaginationMeta>(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(productQuestions.size)
        productQuestions.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProductQuestionsResponse> {
        override fun createFromParcel(parcel: Parcel): ProductQuestionsResponse {
            val size = parcel.readInt()
            // MutableList(size) runs the lambda once per index in order, so each call reads the
            // next question; a stored count of zero gives an empty list.
            val productQuestions = MutableList(size) { ProductQuestion.CREATOR.createFromParcel(parcel) }
            return ProductQuestionsResponse(productQuestions)
        }

        override fun newArray(size: Int): Array<ProductQuestionsResponse?> = arrayOfNulls(size)
    }
}
