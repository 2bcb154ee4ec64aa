/*
 * Carries the data a coupon-to-product selection step needs, as one Parcelable: an option id, one
 * coupon, the candidate products for that coupon, and products already holding other coupons.
 * Products and the coupon are built from CouponSelectIntentModel objects through secondary
 * constructors, which set each product's starting selection state and record any coupon it already
 * had. ProductModel is the only mutable piece: its status and discounted price change after
 * creation, and it can be turned into a CouponCalculateItemBody. Every writeToParcel must emit
 * fields in exactly the order its CREATOR reads them, because nested models are written inline
 * with no length or type markers.
 */
package com.norvovia.presentation.models.purchase.coupon

import android.os.Parcel
import android.os.Parcelable
import com.norvovia.model.body.CouponCalculateBody
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import formatter.PriceFormatter

/**
 * Top-level model; its own optionId is only stored, compared and parcelled here, while each
 * product carries its own option id.
 */
class CouponSelectProductIntentModel(
    private val optionId: Int,
    private val coupon: CouponModel,
    private val products: List<ProductModel>,
    private val otherAppliedProducts: List<OtherAppliedCouponProduct>
) : Parcelable {
    /**
     * One candidate product row for the coupon. Apart from status and discountedCouponPrice,
     * fields are fixed at creation; the defaults let toProductSet build partial rows from only an
     * option id, count and coupon id.
     */
    class ProductModel(
        // status
        private var status: ProductStatus = ProductStatus.UN_SELECTED,

        // param
        private val optionId: Int = 0,
        private val imageUrl: String = "",
        private val name: String = "",
        private val optionName: String = "",
        private val count: Int = 1,
        private val price: Int = 0,
        private val isSelectedProduct: Boolean = false, // 입력한 상품 옵션이 최우선으로 보여져야 하는 상품이다.
        private val couponId: Int = 0,

        // 쿠폰 적용 가격
        private var discountedCouponPrice: Int = 0,

        // 이전 쿠폰 적용 정보
        private val prevApplyCoupon: PrevCouponModel? = null
    ) : Parcelable {
        /**
         * Builds a row from a source product for the coupon being chosen. isSelectedProduct is set
         * when the option matches startOptionId, and the source's applied coupon, if any, is kept
         * as prevApplyCoupon.
         */
        constructor(
            startOptionId: Int,
            couponId: Int,
            model: CouponSelectIntentModel.ProductModel
        ) : this(
            when {
                // A product with no coupon yet starts selected.
                model.appliedCoupon == null -> ProductStatus.SELECTED
                // A product already using this same coupon also starts selected; for couponId 7, a
                // source coupon id 7 gives SELECTED, while id 3 gives UN_SELECTED with
                // prevApplyCoupon recording coupon 3.
                model.appliedCoupon?.id == couponId -> ProductStatus.SELECTED
                else -> ProductStatus.UN_SELECTED
            },
            model.optionId,
            model.imageUrl,
            model.name,
            model.optionName,
            model.count,
            model.price,
            model.optionId == startOptionId,
            couponId,
            // 이전 쿠폰
            prevApplyCoupon = model.appliedCoupon?.let { PrevCouponModel(it) }
        )

        companion object {
            // Parcelable -------------------------------------------------------------------------------
            @JvmField
            val CREATOR = object : Parcelable.Creator<ProductModel> {
                // Reads fields in the exact order writeToParcel writes them; Kotlin evaluates
                // constructor arguments left to right, which keeps the reads in sequence. valueOf
                // throws if the stored name matches no ProductStatus constant, and each !! throws
                // on a null string.
                override fun createFromParcel(p: Parcel) = with(p) {
                    ProductModel(
                        ProductStatus.valueOf(readString()!!),
                        readInt(),
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readInt(),
                        readInt(),
                        readInt() != 0,
                        readInt(),
                        readInt(),
                        if (readInt() == 0) {
                            // A 0 flag means no previous coupon was written, so nothing more is
                            // read for this row.
                            null
                        } else {
                            // A 1 flag means the previous coupon's id and name follow inline and
                            // are consumed here.
                            PrevCouponModel.CREATOR.createFromParcel(p)
                        }
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<ProductModel>(size)
            }
        }


        // Public -------------------------------------------------------------------------------

        override fun describeContents() = 0

        /**
         * Identity is the option id alone, so rows that differ in status, price or coupon still
         * count as equal; toProductSet and the list comparison in the outer equals both depend on
         * this.
         */
        override fun equals(other: Any?): Boolean {
            return other is ProductModel && optionId == other.optionId
        }

        /**
         * Consistent with equals: the option id itself is the hash.
         */
        override fun hashCode() = optionId

        override fun toString() =
            "ProductModel(status=$status, optionId=$optionId, imageUrl=$imageUrl, " +
                "name=$name, optionName=$optionName, count=$count, price=$price, " +
                "isSelectedProduct=$isSelectedProduct, couponId=$couponId, " +
                "discountedCouponPrice=$discountedCouponPrice, prevApplyCoupon=$prevApplyCoupon)"


        /**
         * Selection state of a row; PREV_COUPON_INIT is set only through markPrevCouponInit.
         */
        enum class ProductStatus {
            SELECTED,
            UN_SELECTED,
            PREV_COUPON_INIT
        }


        // Getter -------------------------------------------------------------------------------

        fun getCount() = count

        fun getCouponId() = couponId

        fun getDiscountedCouponPrice() = discountedCouponPrice

        fun getImageUrl() = imageUrl

        fun getName() = name

        fun getOptionId() = optionId

        fun getOptionName() = optionName

        fun getPrevApplyCoupon() = prevApplyCoupon

        fun getPrice() = price

        /**
         * 이전 쿠폰과 현재 쿠폰이 같은지
         */
        fun isPrevCouponApplied() = prevApplyCoupon?.getId() == couponId

        /**
         * Only SELECTED returns true here and only UN_SELECTED in isUnselected, so a row in
         * PREV_COUPON_INIT fails both checks.
         */
        fun isSelected() = status == ProductStatus.SELECTED

        /**
         * 입력한 상품 옵션이 최우선으로 보여져야 하는 상품
         */
        fun isSelectedProduct() = isSelectedProduct

        fun isUnselected() = status == ProductStatus.UN_SELECTED

        // Setter -------------------------------------------------------------------------------

        fun setDiscountedCouponPrice(discountedCouponPrice: Int) {
            // New rows start at 0; each call replaces the value outright, and it is parcelled so
            // it survives a round trip.
            this.discountedCouponPrice = discountedCouponPrice
        }

        /**
         * Moves the row into the third state, which a later setSelected call overwrites with
         * SELECTED or UN_SELECTED.
         */
        fun markPrevCouponInit() {
            this.status = ProductStatus.PREV_COUPON_INIT
        }

        /**
         * Maps a boolean onto the two ordinary states; it can never restore PREV_COUPON_INIT.
         */
        fun setSelected(value: Boolean) {
            status = when (value) {
                true -> ProductStatus.SELECTED
                false -> ProductStatus.UN_SELECTED
            }
        }

        // Helper -------------------------------------------------------------------------------

        fun toCouponCalculateItemBody() =
            CouponCalculateBody.CouponCalculateItemBody(optionId, count, couponId)


        // Parcelable -------------------------------------------------------------------------------

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            // The enum goes out by name and comes back through valueOf, so renaming a constant
            // stops earlier written names from being read.
            writeString(status.name)
            writeInt(optionId)
            writeString(imageUrl)
            writeString(name)
            writeString(optionName)
            writeInt(count)
            writeInt(price)
            // Booleans are written as 1 or 0 and read back as readInt() != 0.
            writeInt(if (isSelectedProduct) 1 else 0)
            writeInt(couponId)
            writeInt(discountedCouponPrice)

            // The nullable nested model is preceded by a presence flag, and its fields follow
            // inline with no length prefix.
            if (prevApplyCoupon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                prevApplyCoupon.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Coupon details with no setters; getSummary builds its display text from the price limits and
     * the expiry date.
     */
    class CouponModel(
        private val id: Int,
        private val name: String,
        private val description: String,
        private val imageUrl: String,
        private val discountPriceLimit: Int,
        private val usableProductOptionsCountType: String,
        private val usablePriceLimit: Int?,
        private val expiredAt: Date
    ) : Parcelable {
        companion object {
            // Parcelable -------------------------------------------------------------------------------
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<CouponModel> {
                    // Field order mirrors writeToParcel. usablePriceLimit, the only nullable
                    // field, sits behind a 0/1 flag, and the expiry comes back through
                    // readSerializable and a cast to Date.
                    override fun createFromParcel(p: Parcel) = with(p) {
                        CouponModel(
                            readInt(),
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            readInt(),
                            readString()!!,
                            if (readInt() == 0) {
                                null
                            } else {
                                // Flag 1: the limit value itself follows.
                                readInt()
                            },
                            readSerializable() as Date
                        )
                    }

                    override fun newArray(size: Int) = arrayOfNulls<CouponModel>(size)
                }
        }

        /**
         * Copies every field from the source coupon model one for one.
         */
        constructor(model: CouponSelectIntentModel.CouponModel) : this(
            model.id,
            model.name,
            model.description,
            model.imageUrl,
            model.discountPriceLimit,
            model.usableProductOptionsCountType,
            model.usablePriceLimit,
            model.expiredAt
        )

        override fun describeContents() = 0

        /**
         * Compares every field, unlike ProductModel, so coupons with the same id but different
         * text or limits are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CouponModel) return false

            if (id != other.id) return false
            if (name != other.name) return false
            if (description != other.description) return false
            if (imageUrl != other.imageUrl) return false
            if (discountPriceLimit != other.discountPriceLimit) return false
            if (usableProductOptionsCountType != other.usableProductOptionsCountType) return false
            if (usablePriceLimit != other.usablePriceLimit) return false
            if (expiredAt != other.expiredAt) return false

            return true
        }

        /**
         * 31-multiplier hash over the same fields equals compares, with a null usablePriceLimit
         * contributing 0.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + discountPriceLimit.hashCode()
            result = 31 * result + usableProductOptionsCountType.hashCode()
            result = 31 * result + (usablePriceLimit?.hashCode() ?: 0)
            result = 31 * result + expiredAt.hashCode()
            return result
        }

        override fun toString() =
            "CouponModel(id=$id, name=$name, description=$description, imageUrl=$imageUrl, " +
                "discountPriceLimit=$discountPriceLimit, " +
                "usableProductOptionsCountType=$usableProductOptionsCountType, " +
                "usablePriceLimit=$usablePriceLimit, expiredAt=$expiredAt)"

        // Helper -------------------------------------------------------------------------------

        private fun isMultiple() = usableProductOptionsCountType == "multiple"

        /**
         * 쿠폰 요약 데이터
         */
        fun getSummary(): CharSequence {
            // The pattern prints year.month.day, the hour and the literal suffix, using the
            // device's default locale; a new formatter is made on each call.
            val expiredAtFormat = SimpleDateFormat("yyyy.MM.dd HH시", Locale.getDefault())
            return buildString {
                // The minimum-purchase part appears only for a positive limit, so a null or zero
                // limit omits it. It uses the 합산 prefix when usableProductOptionsCountType is
                // "multiple" and the 개별 상품 prefix otherwise, and the amount goes through
                // PriceFormatter.toPrice and then format.
                if (usablePriceLimit != null && usablePriceLimit > 0) {
                    if (isMultiple()) {
                        append("합산 ${PriceFormatter.format(PriceFormatter.toPrice(usablePriceLimit))}")
                    } else {
                        append("개별 상품 ${PriceFormatter.format(PriceFormatter.toPrice(usablePriceLimit))}")
                    }
                    append(" 이상 구매시")
                }
                // The maximum-discount line is added after a line break, only when the limit is
                // positive. Example: a "multiple" coupon with usablePriceLimit 30000 and
                // discountPriceLimit 5000 gives the 합산 text ending in 이상 구매시, then a line for the
                // 최대 … 할인 amount.
                if (discountPriceLimit > 0) {
                    appendLine()
                    append("최대 ${PriceFormatter.format(PriceFormatter.toPrice(discountPriceLimit))} 할인")
                }

                // The expiry is always appended as (~date), directly after whatever text came
                // before it.
                append("(~${expiredAtFormat.format(expiredAt)})")
            }
        }

        fun getName() = name

        // Parcelable -------------------------------------------------------------------------------

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(id)
            writeString(name)
            writeString(description)
            writeString(imageUrl)
            writeInt(discountPriceLimit)
            writeString(usableProductOptionsCountType)

            // Null is written as a lone 0 and a present limit as 1 followed by the value, matching
            // the reader's flag check.
            if (usablePriceLimit == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(usablePriceLimit)
            }

            // The Date is written with Java serialization, which the reader reverses with
            // readSerializable.
            writeSerializable(expiredAt)
        }
    }

    /**
     * A product already holding some coupon, kept as option id, count and coupon id with no
     * mutable state.
     */
    class OtherAppliedCouponProduct(
        private val optionId: Int,
        private val count: Int,
        private val couponId: Int
    ) : Parcelable {
        companion object {
            // Parcelable -------------------------------------------------------------------------------
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<OtherAppliedCouponProduct> {
                    override fun createFromParcel(p: Parcel) = with(p) {
                        OtherAppliedCouponProduct(
                            readInt(),
                            readInt(),
                            readInt()
                        )
                    }

                    override fun newArray(size: Int) =
                        arrayOfNulls<OtherAppliedCouponProduct>(size)
                }
        }

        /**
         * Builds the entry from a source product; a product with no applied coupon is stored with
         * coupon id 0.
         */
        constructor(model: CouponSelectIntentModel.ProductModel) : this(
            model.optionId,
            model.count,
            model.appliedCoupon?.id ?: 0,
        )

        override fun describeContents() = 0

        fun getCount() = count

        fun getCouponId() = couponId

        fun getOptionId() = optionId

        /**
         * All three fields take part, so unlike ProductModel the same option with a different
         * count or coupon is a separate entry.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OtherAppliedCouponProduct) return false

            if (optionId != other.optionId) return false
            if (count != other.count) return false
            if (couponId != other.couponId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = optionId.hashCode()
            result = 31 * result + count.hashCode()
            result = 31 * result + couponId.hashCode()
            return result
        }

        override fun toString() =
            "OtherAppliedCouponProduct(optionId=$optionId, count=$count, couponId=$couponId)"

        // Parcelable -------------------------------------------------------------------------------

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(optionId)
            writeInt(count)
            writeInt(couponId)
        }
    }

    /**
     * 이전에 적용된 쿠폰.
     */
    class PrevCouponModel(
        private val id: Int,
        private val name: String
    ) : Parcelable {
        companion object {
            // Parcelable -------------------------------------------------------------------------------
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<PrevCouponModel> {
                    // Reads id then name in written order; ProductModel's reader calls this to
                    // consume an inline previous coupon after its presence flag.
                    override fun createFromParcel(p: Parcel) = with(p) {
                        PrevCouponModel(
                            readInt(),
                            readString()!!
                        )
                    }

                    override fun newArray(size: Int) = arrayOfNulls<PrevCouponModel>(size)
                }
        }

        /**
         * Keeps only the id and name of the source coupon; isPrevCouponApplied compares the id
         * with the row's couponId.
         */
        constructor(model: CouponSelectIntentModel.CouponModel) : this(
            model.id,
            model.name
        )

        override fun describeContents() = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PrevCouponModel) return false

            if (id != other.id) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString() = "PrevCouponModel(id=$id, name=$name)"

        // Getter -------------------------------------------------------------------------------

        fun getId() = id

        fun getName() = name

        // Parcelable -------------------------------------------------------------------------------

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(id)
            writeString(name)
        }
    }


    // Public ---------------------------------------------------------------------------------------

    override fun describeContents() = 0

    /**
     * List equality compares elements pairwise with their own equals, so products match on option
     * ids only, while the coupon and other applied products compare all their fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponSelectProductIntentModel) return false

        if (optionId != other.optionId) return false
        if (coupon != other.coupon) return false
        if (products != other.products) return false
        if (otherAppliedProducts != other.otherAppliedProducts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = optionId.hashCode()
        result = 31 * result + coupon.hashCode()
        result = 31 * result + products.hashCode()
        result = 31 * result + otherAppliedProducts.hashCode()
        return result
    }

    override fun toString() =
        "CouponSelectProductIntentModel(optionId=$optionId, coupon=$coupon, products=$products, " +
            "otherAppliedProducts=$otherAppliedProducts)"

    fun getCoupon() = coupon

    /**
     * Turns the other-coupon entries into minimal ProductModel rows, with the remaining fields at
     * their defaults: UN_SELECTED, price 0 and no previous coupon. Because ProductModel equality
     * is by option id, the HashSet keeps one row per option: entries (10, 1, 5) and (10, 2, 6)
     * yield a single row, the first one added.
     */
    fun toProductSet() =
        otherAppliedProducts
            .map {
                ProductModel(
                    optionId = it.getOptionId(),
                    count = it.getCount(),
                    couponId = it.getCouponId()
                )
            }
            .toHashSet()

    fun getProducts() = products


    // Parcelable -----------------------------------------------------------------------------------

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<CouponSelectProductIntentModel> {
                // Reads the option id, then the coupon inline, then each list as a size followed
                // by that many elements; List(size) runs its builder in index order, so elements
                // return in written order.
                override fun createFromParcel(p: Parcel) = with(p) {
                    CouponSelectProductIntentModel(
                        readInt(),
                        CouponModel.CREATOR.createFromParcel(p),
                        List(readInt()) {
                            ProductModel.CREATOR.createFromParcel(p)
                        },
                        List(readInt()) {
                            OtherAppliedCouponProduct.CREATOR.createFromParcel(p)
                        }
                    )
                }

                override fun newArray(size: Int) =
                    arrayOfNulls<CouponSelectProductIntentModel>(size)
            }
    }

    /**
     * Writes in the order createFromParcel reads: option id, then the coupon fields with no null
     * flag because coupon is non-null, then each list as its size followed by its elements.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(optionId)
        coupon.writeToParcel(dest, flags)

        writeInt(products.size)
        products.forEach { it.writeToParcel(dest, flags) }

        writeInt(otherAppliedProducts.size)
        otherAppliedProducts.forEach { it.writeToParcel(dest, flags) }
    }
}
