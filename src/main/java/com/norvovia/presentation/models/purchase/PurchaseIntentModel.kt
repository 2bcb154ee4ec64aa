/*
 * Defines the Parcelable snapshots passed between screens in the purchase flow. Start is built
 * either from product-detail selections or from basket entities. Completed carries the result of a
 * finished order. Start nests ProductModel objects (each holding a StoreModel and a ProductOption
 * list) and a ProductContext list. Every writeToParcel writes its fields in exactly the order that
 * the matching CREATOR.createFromParcel reads them. Nullable ints are written as a 0/1 presence
 * flag followed by the value, and lists and maps are written as a size followed by their elements.
 * Conversion methods map these objects back to the purchase UI models and to request options.
 */
package com.norvovia.presentation.models.purchase

import android.os.Parcel
import android.os.Parcelable
import com.norvovia.model.entity.BasketV3Entity
import com.norvovia.model.entity.StoreV3Entity
import com.norvovia.model.enums.ProductStatusEnum
import com.norvovia.model.enums.StoreGroupEnum
import com.norvovia.model.ui.product_detail.ProductDetailOptionTrackingModel
import com.norvovia.model.ui.purchase.PurchaseOptionModel
import com.norvovia.model.ui.purchase.PurchaseProductModel
import com.norvovia.model.ui.purchase.PurchaseProductWithOptionModel
import com.norvovia.model.ui.purchase.PurchaseStartModel
import com.norvovia.model.ui.purchase.TossPaymentInfoModel

/**
 * [com.norvovia.model.entity.BasketV3Entity] 에서 필요한 정보를 전달한다.
 */
class PurchaseIntentModel {
    /**
     * A purchasable product with its chosen options. Each secondary constructor yields exactly one
     * option, so the same product bought in two options becomes two ProductModel entries. The
     * totals add option price to the unit price and multiply by count. For example, price 9000,
     * prevPrice 10000, optionPrice 1000 and count 2 give totalPrice (9000+1000)*2 = 20000 and
     * totalPrevPrice (10000+1000)*2 = 22000.
     */
    data class ProductModel(
        val id: Long,
        val name: String,
        val price: Int,
        val prevPrice: Int,
        val eventPrice: Int?,
        val discountRate: String?,
        val isOnEventSale: Boolean,
        val shippingSpeed: String?,
        val status: ProductStatusEnum,
        val imageUrl: String,
        val isVirtualBrandAndParallelStore: Boolean,
        val virtualBrandName: String?,
        val store: StoreModel,
        val division1Name: String?,
        val division2Name: String?,
        val options: List<ProductOption>,
    ) : Parcelable {
        /**
         * Builds the product from a basket row. A missing name or thumbnail becomes an empty
         * string, and an unrecognised status falls back to SALE. The virtual flag needs both
         * isParallelStore and isVirtualBrand to be true, so null counts as false. The single
         * option comes from the same basket row.
         */
        constructor(entity: BasketV3Entity) : this(
            id = entity.productDetailEntity.id,
            name = entity.productDetailEntity.name.orEmpty(),
            price = entity.productDetailEntity.price,
            prevPrice = entity.productDetailEntity.prevPrice,
            eventPrice = entity.productDetailEntity.eventPrice,
            discountRate = entity.productDetailEntity.discountRate,
            isOnEventSale = entity.productDetailEntity.isOnEventSale,
            shippingSpeed = entity.productDetailEntity.shippingSpeed,
            status = ProductStatusEnum.from(entity.productDetailEntity.status) ?: ProductStatusEnum.SALE,
            imageUrl = entity.productDetailEntity.imageMainThumb.orEmpty(),
            isVirtualBrandAndParallelStore = entity.productDetailEntity.isParallelStore == true && entity.productDetailEntity.isVirtualBrand == true,
            virtualBrandName = entity.productDetailEntity.virtualStoreEntity?.name,
            store = StoreModel(entity.productDetailEntity.store),
            division1Name = entity.productDetailEntity.division1Name,
            division2Name = entity.productDetailEntity.division2Name,
            options = listOf(ProductOption(entity))
        )

        /**
         * Copies the product fields of a detail-screen selection as they are and wraps its one
         * option.
         */
        constructor(model: PurchaseProductWithOptionModel) : this(
            id = model.product.id,
            name = model.product.name,
            price = model.product.price,
            prevPrice = model.product.prevPrice,
            eventPrice = model.product.eventPrice,
            discountRate = model.product.discountRate,
            isOnEventSale = model.product.isOnEventSale,
            shippingSpeed = model.product.shippingSpeed,
            status = model.product.status,
            imageUrl = model.product.imageUrl,
            isVirtualBrandAndParallelStore = model.product.isVirtualBrandAndParallelStore,
            virtualBrandName = model.product.virtualBrandName,
            store = StoreModel(model.product.store),
            division1Name = model.product.division1Name,
            division2Name = model.product.division2Name,
            options = listOf(ProductOption(model.option)),
        )

        /** 옵션 가격 포함 옵션 수량으로 곱한 금액 (할인 외) */
        val totalPrevPrice: Int get() = options.sumOf { (prevPrice + it.optionPrice) * it.selectedCount }

        /** 옵션 가격 포함 옵션 수량으로 곱한 금액 (할인) */
        val totalPrice: Int get() = options.sumOf { (price + it.optionPrice) * it.selectedCount }

        override fun describeContents() = 0

        /**
         * Field order here is the wire format: createFromParcel must read the same fields in the
         * same order, or every later field shifts.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(id)
            out.writeString(name)
            out.writeInt(price)
            out.writeInt(prevPrice)
            // A flag is written first so the reader can tell a null eventPrice from a real 0.
            if (eventPrice == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(eventPrice)
            }
            out.writeString(discountRate)
            out.writeInt(if (isOnEventSale) 1 else 0)
            out.writeString(shippingSpeed)
            // The status is stored by enum name and restored with valueOf, which throws if the
            // name no longer matches a constant.
            out.writeString(status.name)
            out.writeString(imageUrl)
            out.writeInt(if (isVirtualBrandAndParallelStore) 1 else 0)
            out.writeString(virtualBrandName)
            // The store is written inline, not as a nested Parcelable, so createFromParcel must
            // call StoreModel.createFromParcel at exactly this point.
            store.writeToParcel(out, flags)
            out.writeString(division1Name)
            out.writeString(division2Name)
            // The option count is written before the options so the reader knows how many to read.
            out.writeInt(options.size)
            options.forEach { it.writeToParcel(out, flags) }
        }

        /**
         * Maps only product-level fields. Options are not carried over and must be converted
         * separately through ProductOption.toPurchaseOptionModel.
         */
        fun toPurchaseProductModel() = PurchaseProductModel(
            id = id,
            name = name,
            price = price,
            prevPrice = prevPrice,
            eventPrice = eventPrice,
            discountRate = discountRate,
            isOnEventSale = isOnEventSale,
            shippingSpeed = shippingSpeed,
            status = status,
            imageUrl = imageUrl,
            isVirtualBrandAndParallelStore = isVirtualBrandAndParallelStore,
            virtualBrandName = virtualBrandName,
            store = store.toPurchaseProductStoreModel(),
            division1Name = division1Name,
            division2Name = division2Name,
        )

        companion object CREATOR : Parcelable.Creator<ProductModel> {
            // Reads fields in writeToParcel order. The !! on name, status and imageUrl makes a
            // null string there throw instead of producing an invalid model.
            override fun createFromParcel(parcel: Parcel) = ProductModel(
                id = parcel.readLong(),
                name = parcel.readString()!!,
                price = parcel.readInt(),
                prevPrice = parcel.readInt(),
                eventPrice = if (parcel.readInt() == 0) null else parcel.readInt(),
                discountRate = parcel.readString(),
                isOnEventSale = parcel.readInt() != 0,
                shippingSpeed = parcel.readString(),
                status = ProductStatusEnum.valueOf(parcel.readString()!!),
                imageUrl = parcel.readString()!!,
                isVirtualBrandAndParallelStore = parcel.readInt() != 0,
                virtualBrandName = parcel.readString(),
                store = StoreModel.createFromParcel(parcel),
                division1Name = parcel.readString(),
                division2Name = parcel.readString(),
                options = mutableListOf<ProductOption>().apply {
                    // The range 0 until readInt() is built once before looping, so the count is
                    // read a single time and then one option is read per step.
                    for (i in 0 until parcel.readInt()) add(ProductOption.createFromParcel(parcel))
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<ProductModel>(size)
        }
    }

    /**
     * Store data carried with each product. Its group is stored as a StoreGroupEnum rather than
     * the raw entity value.
     */
    data class StoreModel(
        val id: Long,
        val name: String,
        val companyName: String,
        val group: StoreGroupEnum
    ) : Parcelable {
        /**
         * When extraInfo is absent, companyName becomes an empty string. The group is resolved
         * through StoreGroupEnum.from.
         */
        constructor(entity: StoreV3Entity) : this(
            id = entity.id,
            name = entity.name,
            companyName = entity.extraInfo?.companyName.orEmpty(),
            group = StoreGroupEnum.from(entity.group)
        )

        constructor(entity: PurchaseProductModel.StoreModel) : this(
            id = entity.id,
            name = entity.name,
            companyName = entity.companyName,
            group = entity.group
        )

        override fun describeContents() = 0

        /**
         * Writes four fields in the order createFromParcel reads them. The group is written by
         * enum name, and valueOf restores it.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(id)
            out.writeString(name)
            out.writeString(companyName)
            out.writeString(group.name)
        }

        fun toPurchaseProductStoreModel() = PurchaseProductModel.StoreModel(
            id = id,
            name = name,
            companyName = companyName,
            group = group
        )

        companion object CREATOR : Parcelable.Creator<StoreModel> {
            override fun createFromParcel(parcel: Parcel) = StoreModel(
                id = parcel.readLong(),
                name = parcel.readString()!!,
                companyName = parcel.readString()!!,
                group = StoreGroupEnum.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<StoreModel>(size)
        }
    }

    /**
     * One selected option of a product. selectedCount multiplies the price in the totals, and
     * cartIdList links the option to its basket rows.
     */
    data class ProductOption(
        val id: Int = 0,
        val name: String,
        val selectedCount: Int = 0,
        val cartIdList: List<Int> = emptyList(),
        val stockCount: Int = 1,
        val optionPrice: Int = 0,
    ) : Parcelable {
        /**
         * The option name joins its positions with "/", so ["Black", "M"] gives "Black/M". No
         * positions yields the "옵션 없음" label. cartIdList holds only this basket row's id.
         */
        constructor(entity: BasketV3Entity) : this(
            id = entity.option.id,
            name = entity.option.positions.joinToString("/").ifEmpty { "옵션 없음" },
            selectedCount = entity.selectedCount,
            cartIdList = listOf(entity.id),
            stockCount = entity.option.stock,
            optionPrice = entity.option.optionPrice,
        )

        /**
         * cartIdList is not passed here, so it stays empty when the option comes from the
         * product-detail path.
         */
        constructor(entity: PurchaseOptionModel) : this(
            id = entity.id,
            name = entity.name,
            selectedCount = entity.selectedCount,
            stockCount = entity.stockCount,
            optionPrice = entity.optionPrice,
        )

        override fun describeContents() = 0

        /**
         * Copies every field, including cartIdList, into the UI option model.
         */
        fun toPurchaseOptionModel() = PurchaseOptionModel(
            id = id,
            name = name,
            selectedCount = selectedCount,
            cartIdList = cartIdList,
            stockCount = stockCount,
            optionPrice = optionPrice
        )

        /**
         * The option does not store its store, so the caller passes the owning product, whose
         * store name goes into the request.
         */
        fun toRequestOption(product: ProductModel) = PurchaseStartModel.Req.Option(
            id = id,
            count = selectedCount,
            storeName = product.store.name,
        )

        /**
         * cartIdList is written as its size followed by each id, matching the loop in
         * createFromParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeString(name)
            out.writeInt(selectedCount)
            out.writeInt(cartIdList.size)
            cartIdList.forEach { out.writeInt(it) }
            out.writeInt(stockCount)
            out.writeInt(optionPrice)
        }

        companion object CREATOR : Parcelable.Creator<ProductOption> {
            override fun createFromParcel(parcel: Parcel) = ProductOption(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                selectedCount = parcel.readInt(),
                cartIdList = mutableListOf<Int>().apply {
                    // The size is read once when the range is created, and then that many ids are
                    // read.
                    for (i in 0 until parcel.readInt()) add(parcel.readInt())
                },
                stockCount = parcel.readInt(),
                optionPrice = parcel.readInt(),
            )

            override fun newArray(size: Int) = arrayOfNulls<ProductOption>(size)
        }
    }

    /**
     * Tracking data for one purchased option, tied to that option by optionId.
     */
    data class ProductContext(
        val optionId: Int,
        val context: String,
        val coordiId: Int?,
        val recommendInfo: String?,
    ) : Parcelable {
        /**
         * Used on the detail path, where all options share one tracking model.
         */
        constructor(
            optionId: Int,
            trackingModel: ProductDetailOptionTrackingModel
        ) : this(optionId, trackingModel.context, trackingModel.coordiId, trackingModel.recommendInfo)

        /**
         * The safe-call chain ends in toString, which turns a missing trackingData or
         * productContext into the string "null". That is why context can stay non-null.
         */
        constructor(entity: BasketV3Entity) : this(
            optionId = entity.option.id,
            context = entity.trackingData?.productContext.toString(),
            coordiId = entity.trackingData?.coordiId,
            recommendInfo = entity.trackingData?.recommendInfo
        )

        override fun describeContents() = 0

        /**
         * Written in the order createFromParcel reads. coordiId uses the same 0/1 presence flag as
         * eventPrice.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(optionId)
            out.writeString(context)
            if (coordiId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(coordiId)
            }
            out.writeString(recommendInfo)
        }

        companion object CREATOR : Parcelable.Creator<ProductContext> {
            override fun createFromParcel(parcel: Parcel): ProductContext {
                return ProductContext(
                    optionId = parcel.readInt(),
                    context = parcel.readString()!!,
                    coordiId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    recommendInfo = parcel.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ProductContext>(size)
        }
    }

    /**
     * Starts a purchase. type records whether it came from product detail or the cart.
     * productContexts is built one per entry of list, in the same order.
     */
    data class Start(
        val type: StartType,
        val list: List<ProductModel>,
        /** cart - "cart" */
        val orderContext: String,
        val productContexts: List<ProductContext>,
        val tossSdkClientKey: String,
        val tossSdkCustomerKey: String,
        val tossSdkVariantKey: String,
        val tossSdkRedirectUrl: String,
    ) : Parcelable {
        /**
         * Detail path: orderContext comes from the tracking entrance point, and every option gets
         * a ProductContext built from the same tracking model. The four payment keys are copied
         * from the payment info.
         */
        constructor(
            list: List<PurchaseProductWithOptionModel>,
            trackingModel: ProductDetailOptionTrackingModel,
            tossPayment: TossPaymentInfoModel,
        ) : this(
            type = StartType.DETAIL,
            list = list.map(::ProductModel),
            orderContext = trackingModel.entrancePoint,
            productContexts = list.map { ProductContext(it.option.id, trackingModel) },
            tossSdkClientKey = tossPayment.clientKey,
            tossSdkCustomerKey = tossPayment.customerKey,
            tossSdkVariantKey = tossPayment.variantKey,
            tossSdkRedirectUrl = tossPayment.brandPayRedirectUrl
        )

        /**
         * Cart path: orderContext is always "cart", and each basket row yields both a ProductModel
         * and a ProductContext.
         */
        constructor(
            basketList: List<BasketV3Entity>,
            tossPayment: TossPaymentInfoModel,
        ) : this(
            type = StartType.CART,
            list = basketList.map(::ProductModel),
            orderContext = "cart",
            productContexts = basketList.map(::ProductContext),
            tossSdkClientKey = tossPayment.clientKey,
            tossSdkCustomerKey = tossPayment.customerKey,
            tossSdkVariantKey = tossPayment.variantKey,
            tossSdkRedirectUrl = tossPayment.brandPayRedirectUrl
        )

        /**
         * Both sums are computed on first access and then kept. This relies on list being a
         * read-only val. For example, products totalling 20000 and 5000 give totalPrice 25000.
         */
        private val totalPriceLazy = lazy { list.sumOf { it.totalPrice } }
        private val totalPrevPriceLazy = lazy { list.sumOf { it.totalPrevPrice } }

        val totalPrice: Int get() = totalPriceLazy.value

        val totalPrevPrice: Int get() = totalPrevPriceLazy.value

        enum class StartType { DETAIL, CART }

        override fun describeContents() = 0

        /**
         * The type is written by enum name. Each list is written as its size followed by its
         * items, and the four payment keys come last.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(type.name)
            out.writeInt(list.size)
            list.forEach { it.writeToParcel(out, flags) }
            out.writeString(orderContext)
            out.writeInt(productContexts.size)
            productContexts.forEach { it.writeToParcel(out, flags) }
            out.writeString(tossSdkClientKey)
            out.writeString(tossSdkCustomerKey)
            out.writeString(tossSdkVariantKey)
            out.writeString(tossSdkRedirectUrl)
        }

        companion object CREATOR : Parcelable.Creator<Start> {
            /**
             * Mirrors writeToParcel. A null type or payment key throws because of the !!
             * assertions.
             */
            override fun createFromParcel(parcel: Parcel) = Start(
                type = StartType.valueOf(parcel.readString()!!),
                list = mutableListOf<ProductModel>().apply {
                    for (i in 0 until parcel.readInt()) add(ProductModel.createFromParcel(parcel))
                },
                orderContext = parcel.readString()!!,
                productContexts = mutableListOf<ProductContext>().apply {
                    for (i in 0 until parcel.readInt()) add(ProductContext.createFromParcel(parcel))
                },
                tossSdkClientKey = parcel.readString()!!,
                tossSdkCustomerKey = parcel.readString()!!,
                tossSdkVariantKey = parcel.readString()!!,
                tossSdkRedirectUrl = parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<Start>(size)
        }
    }

    /**
     * Result of a finished order. entrancePoint is a var, so it can be set after construction.
     */
    data class Completed(
        /** 주문번호 */
        val orderNum: String,
        /** 구매하려는 상품에 적용한 할인 */
        val applyCouponMap: Map<Int, Int> = mapOf(),
        /** 구매가 완료된 ID 목록 */
        val productIds: HashSet<Long> = hashSetOf(),
        /** 주문이 진행됐던 유입 경로 */
        var entrancePoint: String = "",
        /** [Start.productContexts] for cart */
        val cartProductContextMap: HashMap<Int, String> = hashMapOf(),
    ) : Parcelable {

        /**
         * The array follows HashSet iteration order, which has no defined order.
         */
        fun toLongArray(): LongArray = productIds.toLongArray()

        override fun describeContents() = 0

        /**
         * Each map is written as its size followed by key/value pairs, and productIds as its size
         * followed by the ids.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(orderNum)
            out.writeInt(applyCouponMap.size)
            applyCouponMap.forEach { (key, value) ->
                out.writeInt(key)
                out.writeInt(value)
            }
            out.writeInt(productIds.size)
            productIds.forEach(out::writeLong)
            out.writeString(entrancePoint)
            out.writeInt(cartProductContextMap.size)
            cartProductContextMap.forEach { (key, value) ->
                out.writeInt(key)
                out.writeString(value)
            }
        }

        companion object CREATOR : Parcelable.Creator<Completed> {
            override fun createFromParcel(parcel: Parcel) = Completed(
                orderNum = parcel.readString()!!,
                applyCouponMap = buildMap {
                    // Kotlin evaluates put arguments left to right, so the key is read before the
                    // value, matching the write order.
                    repeat(parcel.readInt()) {
                        put(parcel.readInt(), parcel.readInt())
                    }
                },
                productIds = HashSet<Long>().apply {
                    // A duplicate id read back is absorbed by the HashSet, so the set can end up
                    // smaller than the written count.
                    repeat(parcel.readInt()) {
                        add(parcel.readLong())
                    }
                },
                entrancePoint = parcel.readString()!!,
                cartProductContextMap = HashMap<Int, String>().apply {
                    repeat(parcel.readInt()) {
                        // The value must be non-null. A null string here throws because of the !!
                        // assertion.
                        put(parcel.readInt(), parcel.readString()!!)
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<Completed>(size)
        }
    }
}
