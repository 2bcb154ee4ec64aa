/*
 * Packs one ordered product's display and identity fields into a Parcelable for passing between
 * components. It can be built from either an OrderProductsEntity or an
 * OrderDetailProductsV3Entity. Both secondary constructors set isClosetCategory from whether
 * memberClosetId is non-null. writeToParcel and CREATOR.createFromParcel walk the fields in one
 * fixed order, so adding or reordering a field means changing both.
 */
package com.norlanor.norvovia.models.order_confirm

import android.os.Parcel
import android.os.Parcelable

import com.norvovia.model.entity.OrderProductsEntity
import com.norvovia.model.entity.order.OrderDetailProductsV3Entity

data class OrderConfirmIntentModel(
        val productName: String,
        val productId: Long?,
        val orderNum: String?,
        val orderProductNum: String?,
        val imagePath: String?,
        val optionName: String,
        val isClosetCategory: Boolean
) : Parcelable {

    /**
     * A missing product or option turns the names into empty strings, while productId and orderNum
     * stay null.
     */
    constructor(entity: OrderProductsEntity) : this(
            productName = entity.product?.name ?: "",
            productId = entity.product?.id,
            orderNum = entity.order?.orderNum,
            orderProductNum = entity.productOrderNum,
            imagePath = entity.getImageThumb(),
            optionName = entity.option?.name ?: "",
            isClosetCategory = entity.memberClosetId != null
    )

    /**
     * Unlike the OrderProductsEntity constructor, this one dereferences product and option
     * directly, and only the product name gets an empty-string fallback.
     */
    constructor(prdEntity: OrderDetailProductsV3Entity) : this(
            productName = prdEntity.product.name ?: "",
            productId = prdEntity.product.id,
            orderNum = prdEntity.orderNum,
            orderProductNum = prdEntity.orderProductNum,
            imagePath = prdEntity.imageThumb,
            optionName = prdEntity.option.optionName,
            isClosetCategory = (prdEntity.memberClosetId != null)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productName)
        // The nullable Long is written as a presence flag followed by the value only when present.
        // For example, productId 42 writes 1 then 42, while null writes just 0.
        if (productId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(productId)
        }
        out.writeString(orderNum)
        out.writeString(orderProductNum)
        out.writeString(imagePath)
        out.writeString(optionName)
        // The Boolean travels as an int, 1 for true and 0 for false; the reader treats any
        // non-zero value as true.
        out.writeInt(if (isClosetCategory) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderConfirmIntentModel> {
            override fun createFromParcel(parcel: Parcel): OrderConfirmIntentModel {
                return OrderConfirmIntentModel(
                        productName = parcel.readString(),
                        productId = if (parcel.readInt() == 0) null else parcel.readLong(),
                        orderNum = parcel.readString(),
                        orderProductNum = parcel.readString(),
                        imagePath = parcel.readString(),
                        optionName = parcel.readString(),
                        isClosetCategory = (parcel.readInt() != 0)
                )
            }

            override fun newArray(size: Int): Array<OrderConfirmIntentModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
