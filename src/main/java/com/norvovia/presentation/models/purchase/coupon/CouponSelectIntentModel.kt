/*
 * Packages a purchase's product options, grouped by store, for a coupon-selection screen, as a
 * Parcelable. The list constructor runs PurchaseProductWithOptionModel items through groupByStore,
 * which wraps qualifying items in ProductModel, and each ProductModel wraps its coupons in
 * CouponModel. Parceling is nested: the map writes its size, then each store key with its product
 * count and products; each product writes its coupon list and then a flagged applied coupon. Each
 * creator reads exactly that sequence back. ProductModel then turns the chosen coupon into request
 * and confirmation models.
 */
package com.norvovia.presentation.models.purchase.coupon

import android.os.Parcel
import android.os.Parcelable

import com.norvovia.model.body.CouponCalculateBody
import com.norvovia.model.ui.purchase.PurchaseCouponModel
import com.norvovia.model.ui.purchase.PurchaseProductWithOptionModel
import com.norvovia.model.ui.purchase_coupon.PurchaseCouponConfirmProductModel

import java.util.Date
import java.util.LinkedHashMap

class CouponSelectIntentModel(
    val groupMap: Map<String, List<ProductModel>>
) : Parcelable {

    /**
     * Products with no applicable coupon are dropped, so the map can be empty, and a store key
     * appears only if at least one of its products has a coupon.
     */
    constructor(
        list: List<PurchaseProductWithOptionModel>
    ) : this(groupMap = groupByStore(list))

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponSelectIntentModel) return false

        // Map equality ignores entry order and compares each store's list element by element
        // through ProductModel.equals.
        if (groupMap != other.groupMap) return false

        return true
    }

    override fun hashCode(): Int {
        return groupMap.hashCode()
    }

    override fun toString(): String {
        return "CouponSelectIntentModel(groupMap=$groupMap)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Layout: the entry count, then for each entry the store key, the product count and each
        // product's own encoding. CouponSelectCreator reads this same sequence, so any change here
        // must be mirrored there.
        parcel.writeInt(groupMap.size)
        groupMap.forEach { (storeId, products) ->
            parcel.writeString(storeId)
            parcel.writeInt(products.size)
            products.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    class CouponSelectCreator : Parcelable.Creator<CouponSelectIntentModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CouponSelectIntentModel {
            val mapSize = parcel.readInt()
            // LinkedHashMap keeps the entries in the order they were written; mapSize is only its
            // starting capacity. Keys are read as nullable strings, and the final cast to non-null
            // types is unchecked, which is what the suppression covers.
            val map = LinkedHashMap<String?, MutableList<ProductModel>>(mapSize)
            repeat(mapSize) {
                val id = parcel.readString()
                val listSize = parcel.readInt()
                val products = ArrayList<ProductModel>(listSize)
                repeat(listSize) {
                    // Each product consumes its whole nested encoding, coupons included, before
                    // the next product starts. The parcel position stays aligned only while
                    // ProductModel's write and read stay in step.
                    products += ProductModel.CREATOR.createFromParcel(parcel)
                }
                map[id] = products
            }
            return CouponSelectIntentModel(groupMap = map as Map<String, List<ProductModel>>)
        }

        override fun newArray(size: Int): Array<CouponSelectIntentModel?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * One purchased product option offered for coupon selection: applicableCoupons lists the
     * coupons it may take, and appliedCoupon is the current choice (null when none). appliedCoupon
     * is a var read by equals and hashCode, so reassigning it changes both results.
     */
    class ProductModel(
        val optionId: Int,
        val name: String,
        val imageUrl: String,
        val optionName: String,
        val count: Int,
        val price: Int,
        val applicableCoupons: List<CouponModel>,
        var appliedCoupon: CouponModel?
    ) : Parcelable {

        /**
         * Every applicable coupon and the selected coupon are converted through
         * CouponModel(model), so both carry the same fields as the purchase coupon model.
         */
        constructor(
            model: PurchaseProductWithOptionModel
        ) : this(
            optionId = model.option.id,
            name = model.product.name,
            imageUrl = model.product.imageUrl,
            optionName = model.option.name,
            count = model.option.selectedCount,
            price = model.price,
            applicableCoupons = model.option.applicableCoupons.map {
                CouponModel(model = it)
            },
            appliedCoupon = model.option.selectedCoupon?.let {
                CouponModel(model = it)
            }
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductModel) return false

            if (optionId != other.optionId) return false
            if (name != other.name) return false
            if (imageUrl != other.imageUrl) return false
            if (optionName != other.optionName) return false
            if (count != other.count) return false
            if (price != other.price) return false
            // List equality compares coupons pairwise in order, so the same coupons in a different
            // order are not equal.
            if (applicableCoupons != other.applicableCoupons) return false
            if (appliedCoupon != other.appliedCoupon) return false

            return true
        }

        override fun hashCode(): Int {
            var result = optionId.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + optionName.hashCode()
            result = 31 * result + count.hashCode()
            result = 31 * result + price.hashCode()
            result = 31 * result + applicableCoupons.hashCode()
            result = 31 * result + (appliedCoupon?.hashCode() ?: 0)
            return result
        }

        /**
         * Matches on coupon id only, ignoring every other coupon field.
         */
        fun hasApplicableCoupon(couponId: Int): Boolean {
            return applicableCoupons.any { it.id == couponId }
        }

        /**
         * With no applied coupon this returns null, so such products contribute no item. Otherwise
         * the item carries the option id, the selected count and the coupon id.
         */
        fun toCalculateBody(): CouponCalculateBody.CouponCalculateItemBody? {
            val coupon = appliedCoupon ?: return null
            return CouponCalculateBody.CouponCalculateItemBody(
                optionId,
                count,
                coupon.id
            )
        }

        /**
         * Without an applied coupon the result carries id -1 and discount 0; -1 is the id that
         * CouponModel.isPlaceholder checks for. Example: an applied coupon with id 7 and
         * discountPrice 1500 gives (optionId, 7, 1500).
         */
        fun toConfirmProductModel(): PurchaseCouponConfirmProductModel {
            return PurchaseCouponConfirmProductModel(
                optionId,
                appliedCoupon?.id ?: -1,
                appliedCoupon?.discountPrice ?: 0
            )
        }

        override fun toString(): String {
            return "ProductModel(optionId=$optionId, name=$name, imageUrl=$imageUrl, optionName=$optionName, count=$count, price=$price, applicableCoupons=$applicableCoupons, appliedCoupon=$appliedCoupon)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(optionId)
            parcel.writeString(name)
            parcel.writeString(imageUrl)
            parcel.writeString(optionName)
            parcel.writeInt(count)
            parcel.writeInt(price)
            // The coupon list is written as a count followed by each coupon. The applied coupon
            // follows as a 0 or 1 flag, and the coupon itself is written only when the flag is 1.
            parcel.writeInt(applicableCoupons.size)
            applicableCoupons.forEach {
                it.writeToParcel(parcel, flags)
            }
            if (appliedCoupon == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // appliedCoupon is a mutable property, so Kotlin does not smart-cast it after the
                // null check and the !! is required.
                appliedCoupon!!.writeToParcel(parcel, flags)
            }
        }

        class ProductModelCreator : Parcelable.Creator<ProductModel> {
            override fun createFromParcel(parcel: Parcel): ProductModel {
                val optionId = parcel.readInt()
                val name = parcel.readString()
                val imageUrl = parcel.readString()
                val optionName = parcel.readString()
                val count = parcel.readInt()
                val price = parcel.readInt()
                val listSize = parcel.readInt()
                val list = ArrayList<CouponModel>(listSize)
                repeat(listSize) {
                    list += CouponModel.CREATOR.createFromParcel(parcel)
                }
                // Any non-zero flag means a coupon follows, which matches the 1 written by
                // writeToParcel.
                val appliedCoupon = when (parcel.readInt()) {
                    0 -> null
                    else -> CouponModel.CREATOR.createFromParcel(parcel)
                }
                // The strings were written from non-null properties, so the !! conversions hold
                // for parcels this class wrote; a null string throws.
                return ProductModel(
                    optionId = optionId,
                    name = name!!,
                    imageUrl = imageUrl!!,
                    optionName = optionName!!,
                    count = count,
                    price = price,
                    applicableCoupons = list,
                    appliedCoupon = appliedCoupon
                )
            }

            override fun newArray(size: Int): Array<ProductModel?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR : Parcelable.Creator<ProductModel> = ProductModelCreator()
        }
    }

    /**
     * A coupon as shown for selection. discountPrice is a var defaulting to -1 and, like the other
     * fields, takes part in equals and hashCode. usablePriceLimit is the only optional field and
     * is parceled behind a flag. expiredAt defaults to the time of construction.
     */
    class CouponModel(
        val id: Int,
        val name: String,
        val isMultiple: Boolean = false,
        var discountPrice: Int = -1,
        val discountPriceLimit: Int = 0,
        val description: String = "",
        val imageUrl: String = "",
        val usableProductOptionsCountType: String = "",
        val usablePriceLimit: Int? = null,
        val expiredAt: Date = Date()
    ) : Parcelable {

        constructor(
            model: PurchaseCouponModel
        ) : this(
            id = model.id,
            name = model.name,
            isMultiple = model.isMultiple,
            discountPrice = model.discountPrice,
            discountPriceLimit = model.discountPriceLimit,
            description = model.description,
            imageUrl = model.imageUrl,
            usableProductOptionsCountType = model.usableProductOptionsCountType,
            usablePriceLimit = model.usablePriceLimit,
            expiredAt = model.expiredAt
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CouponModel) return false

            if (id != other.id) return false
            if (name != other.name) return false
            if (isMultiple != other.isMultiple) return false
            if (discountPrice != other.discountPrice) return false
            if (discountPriceLimit != other.discountPriceLimit) return false
            if (description != other.description) return false
            if (imageUrl != other.imageUrl) return false
            if (usableProductOptionsCountType != other.usableProductOptionsCountType) return false
            if (usablePriceLimit != other.usablePriceLimit) return false
            if (expiredAt != other.expiredAt) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + name.hashCode()
            // The boolean adds 1 or 0, the same encoding used for it in the parcel.
            result = 31 * result + (if (isMultiple) 1 else 0)
            result = 31 * result + discountPrice.hashCode()
            result = 31 * result + discountPriceLimit.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + usableProductOptionsCountType.hashCode()
            result = 31 * result + (usablePriceLimit?.hashCode() ?: 0)
            result = 31 * result + expiredAt.hashCode()
            return result
        }

        /**
         * Id -1 marks a placeholder coupon, the same value toConfirmProductModel sends when no
         * coupon is applied.
         */
        fun isPlaceholder(): Boolean {
            return id == -1
        }

        override fun toString(): String {
            return "CouponModel(id=$id, name=$name, isMultiple=$isMultiple, discountPrice=$discountPrice, discountPriceLimit=$discountPriceLimit, description=$description, imageUrl=$imageUrl, usableProductOptionsCountType=$usableProductOptionsCountType, usablePriceLimit=$usablePriceLimit, expiredAt=$expiredAt)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(name)
            parcel.writeInt(if (isMultiple) 1 else 0)
            parcel.writeInt(discountPrice)
            parcel.writeInt(discountPriceLimit)
            parcel.writeString(description)
            parcel.writeString(imageUrl)
            parcel.writeString(usableProductOptionsCountType)
            // The optional limit is written as a presence flag, followed by the value only when it
            // is non-null. A limit of 0 writes 1 then 0 and reads back as 0, which is distinct
            // from null.
            if (usablePriceLimit == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(usablePriceLimit)
            }
            // The date goes through Java serialization, and the reader casts the result back to
            // Date; a null or non-Date value makes that cast throw.
            parcel.writeSerializable(expiredAt)
        }

        class CouponModelCreator : Parcelable.Creator<CouponModel> {
            override fun createFromParcel(parcel: Parcel): CouponModel {
                val id = parcel.readInt()
                val name = parcel.readString()
                // Any non-zero int reads back as true, matching the 1 written for true.
                val isMultiple = parcel.readInt() != 0
                val discountPrice = parcel.readInt()
                val discountPriceLimit = parcel.readInt()
                val description = parcel.readString()
                val imageUrl = parcel.readString()
                val usableProductOptionsCountType = parcel.readString()
                // The second int is consumed only when the flag is non-zero, which keeps the
                // following serializable date aligned.
                val usablePriceLimit = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                }
                val expiredAt = parcel.readSerializable() as Date
                return CouponModel(
                    id = id,
                    name = name!!,
                    isMultiple = isMultiple,
                    discountPrice = discountPrice,
                    discountPriceLimit = discountPriceLimit,
                    description = description!!,
                    imageUrl = imageUrl!!,
                    usableProductOptionsCountType = usableProductOptionsCountType!!,
                    usablePriceLimit = usablePriceLimit,
                    expiredAt = expiredAt
                )
            }

            override fun newArray(size: Int): Array<CouponModel?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR : Parcelable.Creator<CouponModel> = CouponModelCreator()
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<CouponSelectIntentModel> = CouponSelectCreator()

        // Groups the products that have applicable coupons by store name.
        private fun groupByStore(
            products: List<PurchaseProductWithOptionModel>
        ): Map<String, List<ProductModel>> {
            // Each store's list is created by the first qualifying product of that store, and
            // later ones append to it. mutableMapOf preserves insertion order, so stores appear in
            // the order of their first qualifying product. Example: A (store X, has coupons), B
            // (store Y, none), C (store X, has coupons) gives X=[A, C], with Y absent.
            val map = mutableMapOf<String, MutableList<ProductModel>>()
            products.forEach { product ->
                val key = product.product.store.name
                // The lookup runs for every product, but the list is only used once the coupon
                // check passes.
                val list = map[key]
                if (product.option.applicableCoupons.isNotEmpty()) {
                    when (list) {
                        null -> map[key] = mutableListOf(ProductModel(model = product))
                        else -> list.add(ProductModel(model = product))
                    }
                }
            }
            return map
        }
    }
}
