/*
 * Parcelable Gson response that carries a list of products under "payload", with a nested Meta
 * type that adds two date bounds to PaginationMeta.
 */
package com.norlanor.norvovia.models.responses

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.PaginationMeta
import com.norlanor.norvovia.models.Product
import kotlinx.android.parcel.Parcelize
import java.util.Date

@Parcelize
data class SpecialPriceProductsWithMetaResponse(
    @SerializedName("payload")
    val products: ArrayList<Product> = ArrayList(),
) : JSendData<SpecialPriceProductsWithMetaResponse.Meta>(), Parcelable {

    /**
     * Extends PaginationMeta with the "visible_time_gte" and "visible_time_lte" dates, both
     * non-null.
     */
    @Parcelize
    data class Meta(
        @SerializedName("visible_time_gte")
        val visibleTimeGte: Date,
        @SerializedName("visible_time_lte")
        val visibleTimeLte: Date
    ) : PaginationMeta(), Parcelable
}
