/*
 * Holds a list of Notice as JSend data with PaginationMeta, and makes it Parcelable. The parceled
 * form is a count followed by each notice. createFromParcel rebuilds the list by reading that
 * count and then exactly that many notices in order.
 */
package com.norlanor.norvovia.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Notice
import com.norlanor.norvovia.models.PaginationMeta

data class NoticesResponse(val payload: List<Notice> = emptyList()) : JSendData<PaginationMeta>(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // size followed by each notice, without per-item markers
        parcel.writeInt(payload.size)
        for (notice in payload) {
            notice.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NoticesResponse> {
        override fun createFromParcel(parcel: Parcel): NoticesResponse {
            var count = parcel.readInt()
            val list = ArrayList<Notice>(count)
            // Counting down to zero decodes one notice per pass. With a count of 0 the result is
            // an empty list.
            while (count != 0) {
                list.add(Notice.CREATOR.createFromParcel(parcel))
                count--
            }
            return NoticesResponse(list)
        }

        override fun newArray(size: Int): Array<NoticesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
