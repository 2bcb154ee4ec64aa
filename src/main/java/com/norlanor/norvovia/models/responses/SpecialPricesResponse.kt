/*
 * Parcelable Gson response that holds a Pagination object and a list of SpecialPrices under their
 * own JSON keys instead of a single "payload" field.
 */
package com.norlanor.norvovia.models.responses

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta
import com.norlanor.norvovia.models.Pagination
import com.norlanor.norvovia.models.SpecialPrices
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SpecialPricesResponse(
    @SerializedName("pagination")
    var pagination: Pagination,
    @SerializedName("special_prices")
    var specialPrices: ArrayList<SpecialPrices>
) : JSendData<Meta>(), Parcelable
