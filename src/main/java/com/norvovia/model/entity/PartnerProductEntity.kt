/*
 * Holds a partner product parsed from JSON, with each annotated field filled from the key named in
 * its @SerializedName. Nested data classes cover images, detail info, option lists, per-option
 * stock and price, and extra notice text. The two boolean and name fields near the end carry no
 * @SerializedName annotation. The raw shipping speed string is turned into an enum only on read.
 */
package com.norvovia.model.entity

import com.norvovia.model.enums.ShippingSpeedEnum
import com.google.gson.annotations.SerializedName

/**
 * [PartnerProductEntity] : 파트너 제품 데이터를 파싱한다.
 */
data class PartnerProductEntity(
    @SerializedName("id")
    val id: Long = 0,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("price")
    val price: Int,

    @SerializedName("prev_price")
    val prevPrice: Int,

    @SerializedName("event_price")
    val eventPrice: Int? = null,

    @SerializedName("discount_rate")
    val discountRate: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("store")
    val store: StoreEntity? = null,

    @SerializedName("info")
    val info: InfoEntity? = null,

    @SerializedName("gender_id")
    val genderId: String? = null,

    @SerializedName("shipping_speed")
    val shippingSpeed: String? = null,

    @SerializedName("images")
    val images: ImagesEntity? = null,

    @SerializedName("is_on_event_sale")
    val isOnEventSale: Boolean = false,

    // 가상 브랜드인가? & 병렬형인가?
    val isVirtualBrandAndParallelStore: Boolean = false,

    // 가상 브랜드 이름
    val virtualBrandName: String = ""

) {
    /**
     * Main and detail image lists; this type is used both on the product itself and inside info.
     */
    data class ImagesEntity(
        @SerializedName("main")
        val main: List<String>,

        @SerializedName("detail")
        val detail: List<String>
    )

    /**
     * Detail block of the product, holding its own images, selectable options, extra notice info,
     * HTML body and category.
     */
    data class InfoEntity(
        @SerializedName("id")
        val id: Long,

        @SerializedName("images")
        val images: ImagesEntity?,

        @SerializedName("options")
        val options: OptionsEntity?,

        @SerializedName("extra_info")
        val extraInfo: ExtraInfoEntity?,

        @SerializedName("html")
        val html: String?,

        @SerializedName("category")
        val category: CategoryEntity?
    ) {
        /**
         * Option groups: names label each option axis, contents hold the choices per axis, and
         * data lists each concrete combination.
         */
        data class OptionsEntity(
            @SerializedName("type")
            var type: String?,

            @SerializedName("names")
            val names: List<String>,

            @SerializedName("contents")
            val contents: List<List<String>>,

            @SerializedName("data")
            val data: List<OptionsDataEntity>
        ) {
            /**
             * One selectable combination, where positions holds one value per option axis.
             */
            data class OptionsDataEntity(
                @SerializedName("id")
                val id: Int,

                @SerializedName("positions")
                val positions: List<String>,

                @SerializedName("data")
                val data: DataEntity?,

                @SerializedName("selected_count")
                val selectedCount: Int
            ) {
                /**
                 * Stock and extra price for a combination; both default to zero when not set.
                 */
                data class DataEntity(
                    @SerializedName("stock_count")
                    val stockCount: Int = 0,

                    @SerializedName("option_price")
                    val optionPrice: Int = 0
                )

                /**
                 * [getName] : 포지션 값을 " / " 로 이어 붙인다.
                 *
                 * @return 포지션 값을 반환한다.
                 */
                fun getName(): String {
                    /**
                     * The builder gets a separator after every item, so the trailing one is cut
                     * off below.
                     */
                    val stringBuffer = StringBuilder()

                    for(item in positions) {
                        stringBuffer.append(item)
                        stringBuffer.append(" / ")
                    }

                    /**
                     * The length check only covers an empty positions list; a single empty
                     * position still leaves " / " (length 3), so substring(0, 0) gives "".
                     * Example: ["Black", "M"] builds "Black / M / " and returns "Black / M".
                     */
                    return if (stringBuffer.isNotEmpty())
                        stringBuffer.substring(0, stringBuffer.length - 3)
                    else
                        ""
                }
            }
        }

        /**
         * Notice text plus rows of string pairs or tuples for extra product info.
         */
        data class ExtraInfoEntity(
            @SerializedName("notice")
            val notice: String?,

            @SerializedName("info")
            val info: List<List<String>>
        )
    }

    /**
     * Recomputed from shippingSpeed on every read and never stored.
     */
    val shippingSpeedEnum: ShippingSpeedEnum?
        get() = ShippingSpeedEnum.from(shippingSpeed)
}
