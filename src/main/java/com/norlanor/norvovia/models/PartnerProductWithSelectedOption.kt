/*
 * Pairs a partner product with the options picked for it, carries the pair between Android
 * components as a Parcelable, and turns the selection into a query string for an order point
 * inquiry. Each SelectedOption counts how many units of one option were picked and collects the
 * cart ids added through addCartId. Parceling writes the product behind a presence flag, then the
 * option count, then each option in list order. The Parcel constructors read fields back in
 * exactly that order, so both sides must be changed together.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.PartnerProduct.Info

data class PartnerProductWithSelectedOption(var partnerProduct: PartnerProduct? = null,
                                            var selectedOptions: MutableList<SelectedOption> = mutableListOf()) : Parcelable {
    /**
     * The parcel holds id, the cart id count and ids, selectedCount, a presence flag and data,
     * type, then the raw option name, and the Parcel constructor below reads them in that order.
     */
    data class SelectedOption(var id: Int = 0,
                              val cartIdList: ArrayList<Int> = ArrayList(),
                              var selectedCount: Int = 0,
                              var data: Info.Options.OptionsData.Data? = null,
                              var type: String? = null,
                              @SerializedName("option_name") private var optionNameText: String? = null) : Parcelable {
        /**
         * Reads fall back to a fixed label when the stored name is null or empty, so callers never
         * see null; parceling keeps the raw stored text rather than the fallback.
         */
        var optionName: String
            get() = optionNameText.let { if (it.isNullOrEmpty()) "옵션 없음" else it }
            set(optionName) {
                optionNameText = optionName
            }

        fun addCartId(cartId: Int) {
            cartIdList.add(cartId)
        }

        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                arrayListOf<Int>().apply {
                    // The count written ahead of the ids tells how many ints belong to the list;
                    // an empty list writes only 0.
                    val size = parcel.readInt()
                    repeat(size) {
                        this.add(parcel.readInt())
                    }
                },
                parcel.readInt(),
                if (parcel.readInt() != 0) Info.Options.OptionsData.Data.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeInt(cartIdList.size)
            for (cartId in cartIdList) {
                parcel.writeInt(cartId)
            }
            parcel.writeInt(selectedCount)
            // A 1 or 0 flag comes before data so the reader knows whether to call
            // createFromParcel; for null, only the 0 is written.
            data?.run {
                parcel.writeInt(1)
                writeToParcel(parcel, 0)
            } ?: run {
                parcel.writeInt(0)
            }
            parcel.writeString(type)
            parcel.writeString(optionNameText)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SelectedOption> {
            override fun createFromParcel(parcel: Parcel): SelectedOption {
                return SelectedOption(parcel)
            }

            override fun newArray(size: Int): Array<SelectedOption?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Emits one product_id and option_id pair per unit of selectedCount, each part ending in '&',
     * so the result keeps a trailing separator. Example: discountPrice 500, product id 3 and one
     * option with id 7 and count 2 give discount_price=500& followed by
     * product_ids[][product_id]=3&product_ids[][option_id]=7& twice; an option with count 0 adds
     * nothing.
     */
    fun getOrderPointInquiryParamProductIds(discountPrice: Int): String {
        return buildString {
            append("discount_price=$discountPrice&")
            selectedOptions.forEach { option ->
                repeat(option.selectedCount) {
                    append("product_ids[][product_id]=${partnerProduct?.id}&")
                    append("product_ids[][option_id]=${option.id}&")
                }
            }
        }
    }

    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) PartnerProduct.createFromParcel(parcel) else null,
            arrayListOf<SelectedOption>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    this.add(SelectedOption.createFromParcel(parcel))
                }
            }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Uses the same presence flag scheme as SelectedOption.data, and the Parcel constructor
        // above checks this flag before it reads a product.
        partnerProduct?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
        // Options follow one after another with no per-item flag, which works because the list's
        // element type is non-null.
        parcel.writeInt(selectedOptions.size)
        for (selectedOption in selectedOptions) {
            selectedOption.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PartnerProductWithSelectedOption> {
        override fun createFromParcel(parcel: Parcel): PartnerProductWithSelectedOption {
            return PartnerProductWithSelectedOption(parcel)
        }

        override fun newArray(size: Int): Array<PartnerProductWithSelectedOption?> {
            return arrayOfNulls(size)
        }
    }
}
