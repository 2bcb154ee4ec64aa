/*
 * Bundles a title, optional query parameters, a store group and a filter key into a Parcelable for
 * passing between components. filterModel resolves the filter key again on every access instead of
 * storing the result. Parcel writes and reads run in the same order: title, queryParams,
 * storeGroup, filter.
 */
package com.norlanor.norvovia.models.product_condition_more

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.norvovia.model.enums.StoreGroupEnum
import com.norvovia.model.ui.product_condition.ProductConditionFilterModel

data class ProductConditionMoreIntentModel(
        val title: CharSequence,
        val queryParams: String?,
        val storeGroup: StoreGroupEnum,
        val filter: String
) : Parcelable {

    // Falls back to BestReview when the filter key is not recognized
    val filterModel: ProductConditionFilterModel
        get() = ProductConditionFilterModel.from(filter) ?: ProductConditionFilterModel.BestReview

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // TextUtils.writeToParcel keeps the CharSequence's supported styling spans, which
        // writeString would drop. For that reason the reader must use
        // TextUtils.CHAR_SEQUENCE_CREATOR at the same position.
        TextUtils.writeToParcel(title, out, flags)
        out.writeString(queryParams)
        // The enum is stored by its name. On reading, valueOf must find a constant with exactly
        // that name, or it throws IllegalArgumentException.
        out.writeString(storeGroup.name)
        out.writeString(filter)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductConditionMoreIntentModel> {
            override fun createFromParcel(parcel: Parcel): ProductConditionMoreIntentModel {
                return ProductConditionMoreIntentModel(
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        StoreGroupEnum.valueOf(parcel.readString()),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ProductConditionMoreIntentModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
