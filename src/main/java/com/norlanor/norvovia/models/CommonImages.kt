/*
 * Holds a list of resized image entries, each with three URLs keyed by JSON names "300", "450" and
 * "900". The list is parceled as a count followed by each entry's own three strings, and CREATOR
 * rebuilds it by reading that count and then that many entries.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CommonImages(
    @SerializedName("resized") val resizedList: ArrayList<Resized> = arrayListOf()
): Parcelable{

    /**
     * Each entry is parceled as three strings in the order small, medium, large, and its CREATOR
     * reads them back in that order.
     */
    data class Resized(
        @SerializedName("300") val smallImageUrl: String,
        @SerializedName("450") val mediumImageUrl: String,
        @SerializedName("900") val largeImageUrl: String
    ): Parcelable{

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(smallImageUrl)
                writeString(mediumImageUrl)
                writeString(largeImageUrl)
            }
        }

        companion object CREATOR: Parcelable.Creator<Resized>{
            override fun createFromParcel(source: Parcel?): Resized {
                return Resized(source!!.readString(),source.readString(),source.readString())
            }

            override fun newArray(size: Int): Array<Resized?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The size prefix is what lets createFromParcel know how many entries follow.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(resizedList.size)
            resizedList.forEach {
                it.writeToParcel(dest,0)
            }
        }
    }

    /**
     * With a count of 2, for example, this reads two Resized entries, which is six strings in all.
     * A null source throws because of the !!.
     */
    companion object CREATOR: Parcelable.Creator<CommonImages>{
        override fun createFromParcel(source: Parcel?): CommonImages {
            val resizedList:ArrayList<Resized> = arrayListOf()
            val resizedCount = source!!.readInt()

            for(i in 0 until resizedCount){
                resizedList.add(Resized.createFromParcel(source))
            }
            return CommonImages(resizedList)
        }

        override fun newArray(size: Int): Array<CommonImages?> {
            return arrayOfNulls(size)
        }

    }


}
