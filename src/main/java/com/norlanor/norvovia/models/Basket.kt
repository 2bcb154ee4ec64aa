/*
 * Holds one basket entry, pairing a partner product with its chosen option data, and turns it into
 * the two shapes other code uses: a PartnerProductWithSelectedOption carrying a single selected
 * option, or a flat Product. Both conversions read the same partnerProduct and option fields and
 * substitute defaults where the product's info is absent. For parceling, id is written first, then
 * the product, then the option, and CREATOR reads them back in that same order.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.analytics.SelectionMode
import com.norlanor.norvovia.manager.UriPathResolver
import com.norlanor.norvovia.models.PartnerProduct.Info.Options.OptionsData

data class Basket (
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("product")
        var partnerProduct: PartnerProduct,
        @SerializedName("option")
        var option: OptionsData
): Parcelable {

    /**
     * Wraps this entry's product together with exactly one selected option, which is built from
     * this same basket by makeBasketDataToSelectedOption.
     */
    fun makeBasketDataToPartnerProductWithSelectedOption(): PartnerProductWithSelectedOption {
        return PartnerProductWithSelectedOption().apply {
            partnerProduct = this@Basket.partnerProduct
            selectedOptions.add(makeBasketDataToSelectedOption(this@Basket))
        }
    }

    /**
     * Copies count, id and data from the basket's option, and joins the option's positions into
     * one name with joinWithSlash. The basket id goes through addCartId. The type falls back to
     * the MULTIPLE label whenever the info or its options type is null.
     */
    fun makeBasketDataToSelectedOption(basket:Basket): PartnerProductWithSelectedOption.SelectedOption {
        return PartnerProductWithSelectedOption.SelectedOption().apply {
            selectedCount = basket.option.selectedCount

            if (basket.partnerProduct.info != null) {
                if (basket.partnerProduct.info?.options?.type != null) {
                    type = basket.partnerProduct.info?.options?.type
                } else {
                    type = SelectionMode.MULTIPLE.label
                }
            } else {
                type = SelectionMode.MULTIPLE.label
            }

            id = basket.option.id
            optionName = UriPathResolver.joinWithSlash(basket.option.positions)
            data = basket.option.data
            addCartId(basket.id)
        }
    }

    /**
     * Flattens the partner product into a Product. The thumbnail is the first main image, or "" if
     * there is none. A missing name, status or store becomes "", "" and Store(), and missing info
     * and store ids become 0L. The category is always an empty Category().
     */
    fun swapProduct(): Product {
        val extraInfo = ProductExtraInfo().apply {
            // The fields are set only when both info and extraInfo exist, and a null notice
            // becomes "".
            partnerProduct.info?.extraInfo?.let {
                info = it.info
                notice = it.notice ?: ""
            }
        }

        val images = ProductImages().apply {
            partnerProduct.info?.images?.let {
                main = it.main
                detail = it.detail
            }
        }

        val productInfo = ProductInfo(
                partnerProduct.info?.id ?: 0L,
                extraInfo,
                images,
                Category()
        )

        return Product(
                partnerProduct.id,
                partnerProduct.name ?: "",
                partnerProduct.info?.images?.main?.firstOrNull() ?: "",
                discountRate = partnerProduct.discountRate,
                price = partnerProduct.price,
                prevPrice = partnerProduct.prevPrice,
                storeId = partnerProduct.store?.id ?: 0L,
                store = partnerProduct.store ?: Store(),
                status = partnerProduct.status ?: "",
                info = productInfo
        )
    }

    companion object CREATOR :Parcelable.Creator<Basket>{
        override fun createFromParcel(parcel: Parcel): Basket {
            // The read order must mirror writeToParcel exactly, because a Parcel is read
            // sequentially.
            return Basket(
                    parcel.readInt(),
                    partnerProduct = PartnerProduct.CREATOR.createFromParcel(parcel),
                    option = OptionsData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Basket?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument is ignored, and the nested objects are always written with 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            partnerProduct.writeToParcel(this,0)
            option.writeToParcel(this, 0)
        }
    }
}
