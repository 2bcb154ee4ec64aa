/*
 * Wraps a UserableInfoFail under the JSON key userable_info and turns it into one display string.
 * isEmpty is true only when all five lists are empty, and getErrorMsg uses it to choose between
 * fixed fallback text and the joined entries. Parceling hands off entirely to the wrapped object's
 * format.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserableInfoFailData(
    @SerializedName("userable_info")
    val userableInfoFail: UserableInfoFail
) : JSendData<Meta>(), Parcelable {
    constructor(parcel: Parcel) : this(
        UserableInfoFail.CREATOR.createFromParcel(parcel)
    )

    fun isEmpty(): Boolean {
        return userableInfoFail.run {
            age.isEmpty() && genderId.isEmpty() && height.isEmpty() && weight.isEmpty() && sizes.isEmpty()
        }
    }

    /**
     * Starts from "" when any list has entries, or from "Network Error" otherwise, then appends
     * each entry after a newline in the order age, weight, height, gender_id, sizes. Example: age
     * ["too young"] and sizes ["bad"] give "\ntoo young\nbad", with a leading newline.
     */
    fun getErrorMsg(): String {
        var message: String = if (isEmpty().not()) {
            ""
        } else {
            "Network Error"
        }
        userableInfoFail.run {
            age.forEach { errorMsg ->
                message += "\n$errorMsg"
            }

            weight.forEach { errorMsg ->
                message += "\n$errorMsg"
            }

            height.forEach { errorMsg ->
                message += "\n$errorMsg"
            }

            genderId.forEach { errorMsg ->
                message += "\n$errorMsg"
            }

            sizes.forEach { errorMsg ->
                message += "\n$errorMsg"
            }
        }

        return message
    }

    /**
     * Writes only the wrapped object, which the constructor reads back through
     * UserableInfoFail.CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        userableInfoFail.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserableInfoFailData> {
        override fun createFromParcel(parcel: Parcel): UserableInfoFailData {
            return UserableInfoFailData(parcel)
        }

        override fun newArray(size: Int): Array<UserableInfoFailData?> {
            return arrayOfNulls(size)
        }
    }
}
