/*
 * Turns a completed order's detail entity into purchase-tracking parameters. The secondary
 * constructor copies the order's payment fields into flat values and wraps each ordered product in
 * an OrderProduct. The builder methods then each produce their own parameter set from that state:
 * buildParams reads an item-id JSON string and a starting path, buildProductsSummary gives order
 * totals, and buildPurchaseParams returns an AnalyticsEvent. OrderProduct is a nested class, not
 * an inner one, so toTrackingMap takes the parent model as an argument to read the order number,
 * pay method and coupon map.
 */
package com.norvovia.usertracking.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.entity.order.OrderDetailProductsV3Entity
import com.norvovia.model.entity.order.OrderDetailV3Entity
import com.norvovia.model.entity.order.OrderOptionV3Entity
import com.norvovia.model.entity.order.OrderPaymentV3Entity
import com.norvovia.model.entity.order.OrderProductStoreV3Entity
import com.norvovia.model.enums.FAenums
import org.json.JSONObject

data class PurchaseCompletedTrackingModel(
    val orderNum: String,
    val entrancePoint: String,
    val payMethod: String,
    val totalPrice: Int,
    val totalUsedPoint: Int,
    val totalCouponPrice: Int,
    val orderCount: Int,
    val cartProductContextMap: Map<String, Any?>,
    val applyCouponMap: Map<Int, Int>,
    val products: List<OrderProduct>,
    val orderPaymentV3Entity: OrderPaymentV3Entity?,
) {

    /**
     * If orderPayment is null, each payment field falls back to "" or 0, so the model still builds
     * with zero totals. Products map one-to-one from orderProductList and keep its order.
     */
    constructor(orderNum: String, entrancePoint: String, applyCouponMap: Map<Int, Int>, cartProductContextMap: Map<String, Any?>, orderDetailV3Entity: OrderDetailV3Entity) : this(
        orderNum = orderNum,
        entrancePoint = entrancePoint,
        payMethod = orderDetailV3Entity.orderPayment?.payMethodText ?: "",
        totalPrice = orderDetailV3Entity.orderPayment?.totalPrice ?: 0,
        totalUsedPoint = orderDetailV3Entity.orderPayment?.consumedPoint ?: 0,
        totalCouponPrice = orderDetailV3Entity.orderPayment?.discountedCouponPrice ?: 0,
        orderCount = orderDetailV3Entity.orderPayment?.orderProductCount ?: 0,
        cartProductContextMap = cartProductContextMap,
        applyCouponMap = applyCouponMap,
        products = orderDetailV3Entity.orderProductList.map { OrderProduct(it) },
        orderPaymentV3Entity = orderDetailV3Entity.orderPayment
    )

    /**
     * Parsing goes through jsonToMap, so malformed input gives an empty JSONObject rather than an
     * exception. Every value is stored as a string; for example {"a":"1"} gives a JSONObject with
     * a="1".
     */
    private fun toJsonObject(jsonString: String?): JSONObject {
        val map: Map<String, String> = jsonToMap(jsonString)
        val jsonObject = JSONObject()
        for ((key, value) in map) {
            jsonObject.put(key, value)
        }
        return jsonObject
    }

    /**
     * Returns null only when the key is absent. A number or object stored under the key comes back
     * as its text form from optString.
     */
    private fun getStringValue(json: JSONObject, field: FAenums): String? {
        return if (json.has(field.value)) {
            return json.optString(field.value)
        } else null
    }

    /**
     * JSON 문자열을 Map<String, String>으로 변환
     */
    private fun jsonToMap(json: String?): Map<String, String> {
        // Null, empty or unparseable input all give an empty map, because any exception from Gson
        // is caught here.
        return if (!json.isNullOrEmpty()) {  // Kotlin에서 null 또는 빈 문자열 체크
            try {
                val gson = Gson()
                gson.fromJson(json, object : TypeToken<Map<String, String>>() {}.type)
            } catch (e: Exception) {
                emptyMap()
            }
        } else {
            emptyMap()
        }
    }

    /**
     * Always puts the entrance point. The keys taken from itemIdList and startingPath are added
     * only when those inputs are non-empty.
     */
    fun buildParams(itemIdList: String?, startingPath: String?): Map<String, Any> {
        val b = AmplitudeEventBuilder()
        b.put(FAenums.ORDER_POINT, entrancePoint)
        itemIdList?.let { raw ->
            if (raw.isNotEmpty()) {
                try {
                    // Every whitespace character is removed before parsing, including spaces
                    // inside string values.
                    val noSpace = raw.replace("\\s".toRegex(), "")
                    val obj = JSONObject(noSpace)

                    // 1) productContextSource
                    val pc = obj.optString(FAenums.PARAM_PRODUCT_CONTEXT.value, "")
                    // optString can hand back the literal text "null", so that text is rejected
                    // along with the empty string.
                    if (pc.isNotEmpty() && pc != "null") {
                        b.put(FAenums.PRODUCT_CONTEXT_SOURCE, pc)
                    }

                    // 2) coordiId (문자열)
                    getStringValue(obj, FAenums.PARAM_COORDI_ID)?.let {
                        if (it.isNotEmpty()) b.put(FAenums.PARAM_COORDI_ID, it)
                    }

                    // 3) recommendInfo (JSON 문자열 -> JSONObject)
                    getStringValue(obj, FAenums.PARAM_RECOMMEND_INFO)?.let {
                        // recommendInfo arrives as a JSON string nested inside the outer object
                        // and is put as a JSONObject of string values.
                        if (it.isNotEmpty()) b.put(FAenums.PARAM_RECOMMEND_INFO, toJsonObject(it))
                    }
                } catch (e: Exception) {
                    // If raw is not valid JSON, the whole raw string, with its original spaces,
                    // becomes the context source. Any keys put before the failure stay in the
                    // builder.
                    b.put(FAenums.PRODUCT_CONTEXT_SOURCE, raw)
                }
            }
        }
        // Checked separately from itemIdList, so the starting path is recorded even when item
        // parsing fails.
        if (!startingPath.isNullOrEmpty()) {
            b.put(FAenums.APP_STARTING_PATH, startingPath)
        }

        return b.build()
    }

    /**
     * totalQuantity sums each option's selectedCount; for counts 2 and 1 it is 3. The products
     * list has one entry per order line, not per unit. totalPrice is the payment total, not a sum
     * of the product prices.
     */
    fun buildProductsSummary(): Map<String, Any?> {
        val productParams = ArrayList<Map<String, Any?>>()
        var totalQuantity = 0

        products.forEach { p ->
            totalQuantity += p.option.selectedCount
            productParams.add(
                mapOf(
                    "productId" to p.productId,
                    "name" to (p.name ?: ""),
                    "price" to p.price
                )
            )
        }

        return HashMap<String, Any?>().apply {
            put("orderId", orderNum)
            put("totalPrice", totalPrice)
            put("totalQuantity", totalQuantity)
            put("products", productParams)
        }
    }
    /** purchase 전용 파라미터 */
    fun buildPurchaseParams(): AnalyticsEvent {
        // Each field the method writes to the event is set unconditionally.
        val b = AnalyticsEvent()

        b.put(FAenums.PARAM_POINT, entrancePoint)

        // This is the number of order lines, not the orderCount field or the summed quantities.
        b.put(FAenums.PURCHASE_DETAIL_COUNT, products.size)
        b.put(FAenums.PURCHASE_DETAIL_TOTAL, totalPrice)
        b.put(FAenums.PURCHASE_DETAIL_POINT, totalUsedPoint)
        // The gender value is a fixed literal, whatever the order contains.
        b.put(FAenums.PURCHASE_DETAIL_GENDER, "men") // 성별

        b.put("currency", "KRW")

        // value and price both carry the order's payment total as a Double.
        b.put("value", totalPrice.toDouble())
        b.put("price", totalPrice.toDouble())

        return b
    }

    /**
     * A flattened copy of one ordered product with its single selected option. The toString
     * override uses the parameter names shown in its output.
     */
    data class OrderProduct(
        val productId: Long,
        val name: String?,
        val status: String?,
        val discountRate: String?,
        val prevPrice: Int,
        val price: Int,
        val eventPrice: Int?,
        val isSale: Boolean,
        val category: Category?,
        val shippingSpeed: String?,
        val store: Store?,
        val virtualStoreName: String?,
        val option: Option,
        val paidPrice: Int,
        ) {

        data class Category(
            val division1: String?,
            val division2: String?
        ) {
            constructor(categoryEntity: ProductV3Entity.CategoryEntity) : this(
                division1 = categoryEntity.division1,
                division2 = categoryEntity.division2,
            )
        }

        data class Store(
            val storeId: Long,
            val name: String,
            val group: String?,
        ) {
            constructor(storeEntity: OrderProductStoreV3Entity) : this(
                storeId = storeEntity.id,
                name = storeEntity.name,
                group = storeEntity.group
            )

            override fun toString(): String {
                return "Store(id=$storeId, name=$name, group=$group)"
            }
        }

        data class Option(
            val optionId: Long,
            val selectedCount: Int,
            val price: Int,
            val discountCouponPrice: Int,
            val usedPoint: Int,
            val positions: List<String>?,
        ) {
            /**
             * The coupon discount and used points come from the order-product level, not from the
             * option entity.
             */
            constructor(orderDetailProduct: OrderDetailProductsV3Entity, optionEntity: OrderOptionV3Entity) : this(
                optionId = optionEntity.id,
                selectedCount = optionEntity.selectedCount,
                price = optionEntity.optionPrice,
                discountCouponPrice = orderDetailProduct.discountedCouponPrice,
                usedPoint =  orderDetailProduct.consumedPoint,
                positions = optionEntity.positions,
            )
            /**
             * Joins the positions with " / "; for example ["Black", "L"] gives "Black / L", and
             * null positions give "".
             */
            val positionsText: String
                get() = positions?.joinToString(" / ") ?: ""

            override fun toString(): String {
                return "Option(id=$optionId, selectedCount=$selectedCount, price=$price, discountCouponPrice=$discountCouponPrice, usedPoint=$usedPoint, positions=$positions)"
            }
        }

        /**
         * A missing isSale becomes false and a missing shippingSpeed becomes "slow". Category and
         * store stay null when the product has none.
         */
        constructor(orderDetailProductsEntity: OrderDetailProductsV3Entity) : this(
            productId = orderDetailProductsEntity.product.id,
            name = orderDetailProductsEntity.product.name,
            status = orderDetailProductsEntity.product.status,
            discountRate = orderDetailProductsEntity.product.disCountRate,
            prevPrice = orderDetailProductsEntity.product.prevPrice,
            price = orderDetailProductsEntity.product.price,
            eventPrice = orderDetailProductsEntity.product.evtPrice,
            isSale = orderDetailProductsEntity.product.isSale ?: false,
            category = orderDetailProductsEntity.product.category?.let { Category(it) },
            shippingSpeed = orderDetailProductsEntity.product.shippingSpeed ?: "slow",
            store = orderDetailProductsEntity.product.store?.let { Store(it) },
            virtualStoreName = orderDetailProductsEntity.product.virtualStoreEntity?.name,
            option = Option(orderDetailProductsEntity, orderDetailProductsEntity.option),
            paidPrice = orderDetailProductsEntity.paidPrice
        )


        /**
         * Builds a per-product map. Order-level values come from the given model, and product
         * details are nested as a JSONObject under "old_product".
         */
        fun toTrackingMap(model: PurchaseCompletedTrackingModel): Map<String, Any?> {

            val prdParamObj = HashMap<String, Any?>()
            prdParamObj["order_num"] = model.orderNum
            prdParamObj["purchase_type"] = model.payMethod
            val oldProductPrice = JSONObject()
            oldProductPrice.put("product_id", productId)
            // For a "sale" status, prevPrice is the list price and price the discounted one. For
            // example, prevPrice 50000, price 40000 and discountRate " 12.5 % " give 50000, 40000
            // and 12. A rate that cannot be parsed gives 0.
            if (status == "sale") {
                val disCount = discountRate?.replace("%", "")?.trim()?.toDoubleOrNull()?.toInt() ?: 0
                oldProductPrice.put("product_price", prevPrice)
                oldProductPrice.put("product_discount_price", price)
                oldProductPrice.put("product_discount_rate", disCount)
            } else {
                // Any other status reports the current price with a zero discount and rate.
                oldProductPrice.put("product_price", price)
                oldProductPrice.put("product_discount_price", 0)
                oldProductPrice.put("product_discount_rate", 0)
            }

            // In org.json, putting a null value removes the key, so a null event price, category,
            // store or virtual store name is left out of the object.
            oldProductPrice.put("event_price", eventPrice)
            oldProductPrice.put("is_on_event_sale", isSale)


            oldProductPrice.put("division1", category?.division1)
            oldProductPrice.put(
                "division2",
                category?.division2
            )
            oldProductPrice.put("ship_tag", shippingSpeed)
            oldProductPrice.put("store_id", store?.storeId)
            oldProductPrice.put(
                "store_group",
                store?.group
            )
            oldProductPrice.put("store_name", store?.name)
            oldProductPrice.put("virtual_brand", virtualStoreName)
            prdParamObj["old_product"] = oldProductPrice
            prdParamObj["selected_option_id"] = option.optionId
            prdParamObj["selected_option_name"] = option.positionsText
            prdParamObj["selected_count"] = option.selectedCount
            prdParamObj["option_price"] = option.price
            // The coupon map is keyed by Int, so the Long optionId is converted with toInt. With
            // no entry, used_coupon_id is simply absent.
            model.applyCouponMap[option.optionId.toInt()]?.let {
                prdParamObj["used_coupon_id"] = it
            }
            prdParamObj["paid_price"] = paidPrice
            prdParamObj["discount_coupon_price"] = option.discountCouponPrice
            prdParamObj["consumed_point"] = option.usedPoint
            return prdParamObj
        }

        override fun toString(): String {
            return "PurchaseCompletedProductTrackingModel(id=$productId, name=$name, status=$status, disCountRate=$discountRate, prevPrice=$prevPrice, price=$price, evtPrice=$eventPrice, isSale=$isSale, category=$category, shippingSpeed=$shippingSpeed, store=$store, virtualStoreName=$virtualStoreName, option=$option, paidPrice=$paidPrice)"
        }
    }
}
