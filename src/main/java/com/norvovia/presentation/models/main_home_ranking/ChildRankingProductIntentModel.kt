/*
 * Holds the name, code and optional query string of a child ranking tab and parcels them by hand.
 * Fields are written and read in the same order (name, code, queryParams), so both sides must
 * change together. RankingProductIntentModel writes and reads these children inline within its own
 * parcel.
 */
package com.norvovia.presentation.models.main_home_ranking

import android.os.Parcel
import android.os.Parcelable
import com.norvovia.model.entity.TabCategoryEntity

data class ChildRankingProductIntentModel(
    val name: String,
    val code: String,
    val queryParams: String?
) : Parcelable {

    constructor(entity: TabCategoryEntity) : this(
        name = entity.name,
        code = entity.code,
        queryParams = entity.queryParams
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(code)
        writeString(queryParams)
    }

    companion object CREATOR : Parcelable.Creator<ChildRankingProductIntentModel> {
        /**
         * Name and code are read with !!, so a parcel holding null in either slot throws instead
         * of building a model.
         */
        override fun createFromParcel(parcel: Parcel): ChildRankingProductIntentModel =
            ChildRankingProductIntentModel(parcel.readString()!!, parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int): Array<ChildRankingProductIntentModel?> = arrayOfNulls(size)
    }
}
