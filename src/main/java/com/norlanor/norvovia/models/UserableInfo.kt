/*
 * Body measurements and related ids, read by Gson and passed between Android components as a
 * Parcelable. writeToParcel and createFromParcel form one wire format, so each field must be
 * written and read in the same order. Each nullable Int and the sizes map sit behind an int
 * presence flag, 1 for present and 0 for null. The two strings go last with no flag.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserableInfo(
    @field:SerializedName("id") var id : Int? = null,
    @field:SerializedName("height") var height : Int? = null,
    @field:SerializedName("weight") var weight : Int? = null,
    @field:SerializedName("age") var age : Int? = null,
    @field:SerializedName("sizes") var sizes : HashMap<String, String>? = null,
    @field:SerializedName("gender_id") var genderId:String? = null,
    @field:SerializedName("store_group_id") var storeGroupId:String? = null
) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Example: id 7 writes 1 then 7. A null id writes only 0, so the reader knows not to read
        // a value.
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        height?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        weight?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        age?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)


        // The map is written as the flag, the entry count, then a key and value string for each
        // entry in HashMap iteration order. An empty map writes 1, 0.
        sizes?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for(item in it.iterator()){
                parcel.writeString(item.key)
                parcel.writeString(item.value)
            }
        } ?: parcel.writeInt(0)


        // Parcel strings carry null themselves, so these need no flag.
        parcel.writeString(genderId)
        parcel.writeString(storeGroupId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserableInfo> {
        override fun newArray(size: Int): Array<UserableInfo?> {
            return arrayOfNulls(size)
        }

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): UserableInfo {
            // Arguments are evaluated left to right, so each readInt takes the flag and then the
            // value in the order they were written above.
            return UserableInfo(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0)  parcel.readInt() else null,
                if (parcel.readInt() != 0)  parcel.readInt() else null,
                if (parcel.readInt() != 0)  parcel.readInt() else null,
                if (parcel.readInt() != 0){
                    val size = parcel.readInt()
                    // null 키/값도 그대로 읽어 들인다
                    val map = HashMap<String?, String?>(size)
                    // With size 0 the range 1..0 is empty and nothing more is read.
                    for (i in 1..size) {
                        map.put(parcel.readString(), parcel.readString())
                    }
                    // Generic types are erased, so this cast is not checked at runtime and the map
                    // is returned as it is.
                    map as HashMap<String, String>
                }
                else null,
                parcel.readString(),
                parcel.readString()
            )
        }

    }
}
