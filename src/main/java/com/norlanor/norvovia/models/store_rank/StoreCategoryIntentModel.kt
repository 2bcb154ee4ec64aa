/*
 * Carries a tab name and a query string between Android components as a Parcelable. Both strings
 * are written and read back in the same fixed order, and two instances are equal when both fields
 * match.
 */
package com.norlanor.norvovia.models.store_rank

import android.os.Parcel
import android.os.Parcelable

class StoreCategoryIntentModel(
    val tabName: String,
    private val query: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here must match the read order in createFromParcel. Swapping the two
        // writes would silently swap tabName and query on the receiving side.
        parcel.writeString(tabName)
        parcel.writeString(query)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreCategoryIntentModel> {
        override fun createFromParcel(parcel: Parcel): StoreCategoryIntentModel {
            // The !! assertions make a parcel that holds a null string throw instead of producing
            // a model.
            return StoreCategoryIntentModel(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StoreCategoryIntentModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoreCategoryIntentModel) return false

        if (tabName != other.tabName) return false
        if (query != other.query) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tabName.hashCode()
        result = 31 * result + query.hashCode()
        return result
    }

    override fun toString(): String {
        return "StoreCategoryIntentModel(tabName=$tabName, query=$query)"
    }


}
