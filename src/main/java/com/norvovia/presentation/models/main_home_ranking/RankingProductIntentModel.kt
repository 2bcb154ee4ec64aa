/*
 * Carries a ranking tab and its child tabs between screens and flattens the child list into one
 * hand-written parcel. The entity constructor maps each child entity to
 * ChildRankingProductIntentModel and uses an empty list when childs is null. writeToParcel emits
 * the three strings, the child count, then each child's fields, and createFromParcel reads them
 * back in that same order.
 */
package com.norvovia.presentation.models.main_home_ranking

import android.os.Parcel
import android.os.Parcelable
import com.norvovia.model.entity.TabCategoryEntity

data class RankingProductIntentModel(
    val name: String = "",
    val code: String = "",
    val queryParams: String? = null,
    val list: List<ChildRankingProductIntentModel> = emptyList()
) : Parcelable {

    /**
     * True when queryParams contains "brand" anywhere, for example "type=brand"; a null
     * queryParams gives false.
     */
    val isBrand: Boolean
        get() = queryParams?.contains("brand") ?: false

    constructor(entity: TabCategoryEntity) : this(
        name = entity.name,
        code = entity.code,
        queryParams = entity.queryParams,
        list = entity.childs?.map { ChildRankingProductIntentModel(it) } ?: emptyList()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(code)
        writeString(queryParams)
        // The count precedes the children so the reader knows how many child records follow.
        writeInt(list.size)
        list.forEach { it.writeToParcel(this, flags) }
    }

    companion object CREATOR : Parcelable.Creator<RankingProductIntentModel> {
        override fun createFromParcel(parcel: Parcel): RankingProductIntentModel {
            val name = parcel.readString()!!
            val code = parcel.readString()!!
            val queryParams = parcel.readString()
            val children = mutableListOf<ChildRankingProductIntentModel>()
            val childrenSize = parcel.readInt()
            // Each child reads its fields from the shared parcel position; a count of zero leaves
            // the list empty.
            repeat(childrenSize) {
                children.add(ChildRankingProductIntentModel.createFromParcel(parcel))
            }
            return RankingProductIntentModel(name, code, queryParams, children)
        }

        override fun newArray(size: Int): Array<RankingProductIntentModel?> = arrayOfNulls(size)
    }
}
