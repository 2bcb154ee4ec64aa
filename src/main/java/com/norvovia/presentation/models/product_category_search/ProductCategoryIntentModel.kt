/*
 * Carries a category, sub-category and store group between screens as a Parcelable, and two
 * instances are equal when all three fields match. writeToParcel writes the three values as
 * strings, with the group written as its enum name, and the nested creator (exposed as CREATOR)
 * reads them back in the same order, so the two methods must change together.
 */
package com.norvovia.presentation.models.product_category_search

import android.os.Parcel
import android.os.Parcelable

import com.norvovia.model.enums.StoreGroupEnum

class ProductCategoryIntentModel(
    val category: String = "",
    val subCategory: String = "",
    val group: StoreGroupEnum = StoreGroupEnum.ALL
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductCategoryIntentModel) return false

        if (category != other.category) return false
        if (subCategory != other.subCategory) return false
        if (group != other.group) return false

        return true
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + subCategory.hashCode()
        result = 31 * result + group.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductCategoryIntentModel(category=$category, subCategory=$subCategory, group=$group)"
    }

    /**
     * The group is written as its enum constant name rather than its ordinal, so reading it back
     * depends only on StoreGroupEnum still declaring that name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.category)
        parcel.writeString(this.subCategory)
        parcel.writeString(this.group.name)
    }

    class ProductCategoryCreator : Parcelable.Creator<ProductCategoryIntentModel> {
        override fun createFromParcel(parcel: Parcel): ProductCategoryIntentModel {
            // Reads happen in write order. A null string, or a group name that StoreGroupEnum does
            // not declare, throws here instead of falling back to the constructor defaults.
            return ProductCategoryIntentModel(
                parcel.readString()!!,
                parcel.readString()!!,
                StoreGroupEnum.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ProductCategoryIntentModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<ProductCategoryIntentModel> = ProductCategoryCreator()
    }
}
