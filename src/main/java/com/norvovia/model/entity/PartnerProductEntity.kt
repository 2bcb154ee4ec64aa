package com.norvovia.model.entity

import com.norvovia.model.enums.ShippingSpeedEnum
import com.google.gson.annotations.SerializedName as c_2

/**
 * [PartnerProductEntity] : 파트너 제품 데이터를 파싱한다.
 */
data class PartnerProductEntity(
    @c_2("id")
    val id: Long = 0,

    @c_2("name")
    val name: String? = null,

    @c_2("price")
    val price: Int,

    @c_2("prev_price")
    val prevPrice: Int,

    @c_2("event_price")
    val eventPrice: Int? = null,

    @c_2("discount_rate")
    val discountRate: String? = null,

    @c_2("status")
    val status: String? = null,

    @c_2("store")
    val store: StoreEntity? = null,

    @c_2("info")
    val info: InfoEntity? = null,

    @c_2("gender_id")
    val genderId: String? = null,

    @c_2("shipping_speed")
    val shippingSpeed: String? = null,

    @c_2("images")
    val images: ImagesEntity? = null,

    @c_2("is_on_event_sale")
    val isOnEventSale: Boolean = false,

    // 가상 브랜드인가? & 병렬형인가?
    val isVirtualBrandAndParallelStore: Boolean = false,

    // 가상 브랜드 이름
    val virtualBrandName: String = ""

) {
    data class ImagesEntity(
        @c_2("main")
        val main: List<String>,

        @c_2("detail")
        val detail: List<String>
    )

    data class InfoEntity(
        @c_2("id")
        val id: Long,

        @c_2("images")
        val images: ImagesEntity?,

        @c_2("options")
        val options: OptionsEntity?,

        @c_2("extra_info")
        val extraInfo: ExtraInfoEntity?,

        @c_2("html")
        val html: String?,

        @c_2("category")
        val category: CategoryEntity?
    ) {
        /**
         * type is the only mutable field in these entities, so it can change after parsing.
         */
        data class OptionsEntity(
            @c_2("type")
            var type: String?,

            @c_2("names")
            val names: List<String>,

            @c_2("contents")
            val contents: List<List<String>>,

            @c_2("data")
            val data: List<OptionsDataEntity>
        ) {
            data class OptionsDataEntity(
                @c_2("id")
                val id: Int,

                @c_2("positions")
                val positions: List<String>,

                @c_2("data")
                val data: DataEntity?,

                @c_2("selected_count")
                val selectedCount: Int
            ) {
                data class DataEntity(
                    @c_2("stock_count")
                    val stockCount: Int = 0,

                    @c_2("option_price")
                    val optionPrice: Int = 0
                )

                /**
                 * [getName] : 포지션 값을 " / " 로 이어 붙인다.
                 *
                 * @return 포지션 값을 반환한다.
                 */
                fun getName(): String {
                    val stringBuffer = StringBuilder()

                    /**
                     * Items are joined in list order.
                     */
                    for(item in positions) {
                        stringBuffer.append(item)
                        stringBuffer.append(" / ")
                    }

                    /**
                     * The buffer is empty only when positions is empty, because every item appends
                     * a separator. An empty list therefore yields "".
                     */
                    return if (stringBuffer.isNotEmpty())
                        /**
                         * The separator is added after every item, including the last, so the tail
                         * is cut here instead of checking for the final element.
                         */
                        stringBuffer.substring(0, stringBuffer.length - 3)
                    else
                        ""
                }
            }
        }

        data class ExtraInfoEntity(
            @c_2("notice")
            val notice: String?,

            @c_2("info")
            val info: List<List<String>>
        )
    }

    /**
     * This is recomputed from shippingSpeed on every read. Being declared in the body, it is left
     * out of equals, hashCode, copy and toString.
     */
    val shippingSpeedEnum: ShippingSpeedEnum?
        get() = ShippingSpeedEnum.from(shippingSpeed)
}
