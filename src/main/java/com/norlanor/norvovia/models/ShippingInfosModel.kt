package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.norlanor.norvovia.utils.InputValidator

/**
 * 주소, 이름, 전화번호를 포함하는 배송 정보
 *
 * @property name 이름
 * @property phoneNumber 전화번호
 * @property addressLegacy AddressLegacyModel
 * @property isIncomplete 배송 정보 중 비어 있거나 올바르지 않은 값이 있는지 여부
 */
data class ShippingInfosModel(
    var name: String?,
    var phoneNumber: String?,
    var addressLegacy: AddressLegacyModel?
) : Parcelable {

    val isIncomplete: Boolean
        get() {
            // Complete only when name is non-empty, the phone passes isPhoneValid, and the address
            // has a non-empty main and zipCode. detail is not checked, and a null phone is checked
            // as an empty string.
            return !(name.isNullOrEmpty().not() &&
                InputValidator.isPhoneValid(phoneNumber.orEmpty()) &&
                addressLegacy?.main.isNullOrEmpty().not() &&
                addressLegacy?.zipCode.isNullOrEmpty().not())
        }

    /**
     * Order is name, phoneNumber, then a 0/1 flag and the address fields. It must match
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(phoneNumber)
        // 1 when addressLegacy follows, 0 when it is null
        val address = addressLegacy
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShippingInfosModel> {
        override fun createFromParcel(parcel: Parcel): ShippingInfosModel {
            return ShippingInfosModel(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else AddressLegacyModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ShippingInfosModel?> {
            return arrayOfNulls(size)
        }
    }
}
