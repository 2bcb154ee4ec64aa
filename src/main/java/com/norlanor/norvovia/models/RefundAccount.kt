/*
 * Holds the name, bank name and account number for a refund. The helpers check whether the fields
 * are null, empty or equal to given values, and the fields cross a Parcel in a fixed order.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RefundAccount(
    @SerializedName("name") var name: String? = null,
    @SerializedName("bank") var bankName: String? = null,
    @SerializedName("account") var accountNumber: String? = null
) : Parcelable {

    /**
     * Returns true only when all three fields are null; an empty string counts as present here.
     */
    fun isAllDataNull() = name == null && bankName == null && accountNumber == null

    /**
     * Treats null and "" alike. For example, name = "", bankName = "X" and accountNumber = "1"
     * give true.
     */
    fun isAnyOneIsEmpty() =
        name.isNullOrEmpty() || bankName.isNullOrEmpty() || accountNumber.isNullOrEmpty()

    /**
     * Compares each field with ==, so a null field matches only a null argument.
     */
    fun isSame(name: String?, bankName: String?, accountNumber: String?) =
        this.name == name && this.bankName == bankName && this.accountNumber == accountNumber

    /**
     * No !! is used, so null fields survive the round trip through the Parcel.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(bankName)
        writeString(accountNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefundAccount> =
            object : Parcelable.Creator<RefundAccount> {
                override fun createFromParcel(source: Parcel): RefundAccount = RefundAccount(source)
                override fun newArray(size: Int): Array<RefundAccount?> = arrayOfNulls(size)
            }
    }
}
