/*
 * Holds a mutable postal address and parcels it as three nullable strings in a fixed order.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

/**
 * 기본 주소 정보
 *
 * @property main 기본 주소
 * @property detail 상세 주소
 * @property zipCode 우편번호
 * @property fullAddress 전체 주소
 *
 */
data class AddressLegacyModel(
    var main: String?,
    var detail: String?,
    var zipCode: String?
) : Parcelable {
    val fullAddress: String
        get() {
            // Both parts must be non-null: main "A" with detail "B" gives "A B", while a null
            // detail gives an empty string even when main is set. zipCode is never part of the
            // result.
            return if (main != null && detail != null) {
                "$main $detail"
            } else {
                ""
            }
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match the reads in createFromParcel: main, detail, zipCode.
        parcel.writeString(main)
        parcel.writeString(detail)
        parcel.writeString(zipCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddressLegacyModel> {
        override fun createFromParcel(parcel: Parcel): AddressLegacyModel {
            return AddressLegacyModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AddressLegacyModel?> {
            return arrayOfNulls(size)
        }
    }
}
