/*
 * A non-null text and url pair that can be passed through an Android Parcel.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

data class RedirectInfo(val text: String, val url: String) : Parcelable {
    /**
     * Reads text and then url, in the same order writeToParcel writes them. Either !! throws if a
     * null string was read.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
        writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedirectInfo> = object : Parcelable.Creator<RedirectInfo> {
            override fun createFromParcel(source: Parcel): RedirectInfo = RedirectInfo(source)
            override fun newArray(size: Int): Array<RedirectInfo?> = arrayOfNulls(size)
        }
    }
}
