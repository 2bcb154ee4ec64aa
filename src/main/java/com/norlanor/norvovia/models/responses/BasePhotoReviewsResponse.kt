/*
 * Holds the list of base photo reviews read from the JSON key base_photo_reviews, with a meta
 * object carrying total_image_count. Only the meta is Parcelable. It stores the count as one int,
 * and CREATOR reads that int back from the same position, so any added field needs a matching
 * write and read in the same order.
 */
package com.norlanor.norvovia.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.BasePhotoReviews
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta
import java.util.ArrayList

data class BasePhotoReviewsResponse(
        @SerializedName("base_photo_reviews")
        val basePhotoReviewList: ArrayList<BasePhotoReviews>
) : JSendData<BasePhotoReviewsResponse.PhotoReviewMeta>() {

    data class PhotoReviewMeta(
            @SerializedName("total_image_count")
            val totalImageCount: Int = 0
    ) : Meta(), Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(totalImageCount)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PhotoReviewMeta> = object : Parcelable.Creator<PhotoReviewMeta> {
                // Rebuilds the meta from the single int that writeToParcel wrote.
                override fun createFromParcel(source: Parcel): PhotoReviewMeta =
                        PhotoReviewMeta(source.readInt())

                override fun newArray(size: Int): Array<PhotoReviewMeta?> =
                        arrayOfNulls(size)
            }
        }
    }
}
