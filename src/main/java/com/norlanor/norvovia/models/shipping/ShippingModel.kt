/*
 * Models a shipping address that is built from a ShippingV3Entity, passed between Android
 * components as a Parcelable, and turned into a PurchaseOrderModel.ShippingBody for an order. The
 * secondary constructor flattens the entity's nested address into top-level fields. The computed
 * getters give a fallback nickname and a dash-formatted phone number without changing stored
 * values. writeToParcel and CREATOR cover the same nine fields in the same order, and nullable
 * fields are written with writeString, which accepts null.
 */
package com.norlanor.norvovia.models.shipping

import android.os.Parcel
import android.os.Parcelable

import com.norvovia.model.entity.shipping.ShippingV3Entity
import com.norvovia.model.ui.purchase.PurchaseOrderModel

class ShippingModel(
    val id: Int,
    val name: String,
    val nickName: String?,
    val phoneNumber: String,
    val address: String,
    val addressDetail: String?,
    val addressZipCode: String,
    val message: String?,
    val isDefaultShipping: Boolean
) : Parcelable {

    /**
     * Copies main, detail and zip code out of entity.address. A null isDefault becomes false.
     */
    constructor(entity: ShippingV3Entity): this(
        id = entity.id,
        name = entity.name,
        nickName = entity.nickName,
        phoneNumber = entity.phoneNumber,
        address = entity.address.main,
        addressDetail = entity.address.detail,
        addressZipCode = entity.address.zipCode,
        message = entity.message,
        isDefaultShipping = entity.isDefault ?: false
    )

    /**
     * The field order here must match the positional reads in CREATOR.createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(nickName)
        parcel.writeString(phoneNumber)
        parcel.writeString(address)
        parcel.writeString(addressDetail)
        parcel.writeString(addressZipCode)
        parcel.writeString(message)
        parcel.writeInt(if (isDefaultShipping) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order body uses the msg argument, not the stored message. A null addressDetail is sent
     * as "", and pccc is passed through unchanged.
     */
    fun toShippingBody(msg: String?, pccc: String?): PurchaseOrderModel.ShippingBody =
        PurchaseOrderModel.ShippingBody(
            id,
            name,
            nickName,
            phoneNumber,
            address,
            addressDetail ?: "",
            addressZipCode,
            msg,
            pccc
        )

    /**
     * 배송지명
     * - 배송지 명이 존재 하지 않을 경우 "주소1"을 노출합니다.
     */
    val displayNickName: String
        get() = nickName.takeUnless { it.isNullOrEmpty() } ?: "주소1"

    /**
     * 전화번호 (- 로 포맷팅 지원)
     */
    val formattedPhoneNumber: String
        get() = phoneNumber.filter {
            // Keeps only digits, so "010-1234-5678" becomes "01012345678".
            it.isDigit()
        }.let { nonDash ->
            when {
                // With 11 digits, "01012345678" gives "010-1234-5678". Beyond 11 digits, the extra
                // digits go into the last group.
                nonDash.length > 10 -> {
                    "${nonDash.substring(0..2)}-" +
                            "${nonDash.substring(3..6)}-" +
                            nonDash.substring(7)
                }
                // With 10 digits, "0212345678" gives "021-234-5678".
                nonDash.length == 10 -> {
                    "${nonDash.substring(0..2)}-" +
                            "${nonDash.substring(3..5)}-" +
                            nonDash.substring(6)
                }
                else -> {
                    // With fewer than 10 digits, the original text is returned as stored, dashes
                    // included.
                    phoneNumber
                }
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShippingModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (nickName != other.nickName) return false
        if (phoneNumber != other.phoneNumber) return false
        if (address != other.address) return false
        if (addressDetail != other.addressDetail) return false
        if (addressZipCode != other.addressZipCode) return false
        if (message != other.message) return false
        if (isDefaultShipping != other.isDefaultShipping) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeds the hash with id. A null nullable field contributes 0.
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + (addressDetail?.hashCode() ?: 0)
        result = 31 * result + addressZipCode.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (if (isDefaultShipping) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ShippingModel(id=$id, name=$name, nickName=$nickName, phoneNumber=$phoneNumber, address=$address, addressDetail=$addressDetail, addressZipCode=$addressZipCode, message=$message, isDefaultShipping=$isDefaultShipping)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingModel> = object : Parcelable.Creator<ShippingModel> {
            // Arguments are read positionally in write order. Fields declared non-null are
            // asserted non-null.
            override fun createFromParcel(parcel: Parcel) = ShippingModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<ShippingModel>(size)
        }
    }
}
