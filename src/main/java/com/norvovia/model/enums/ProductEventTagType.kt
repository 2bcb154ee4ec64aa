/*
 * Describes the event badges shown on products, each with a lookup code, display text and hex
 * color, and getType finds a badge by its code.
 */
package com.norvovia.model.enums

enum class ProductEventTagType(
        val code: String,
        val title: CharSequence,
        val colorHexCode: String) {

    TIME_SALE("time_sale", "⚡️타임특가", "#FF374F"),
    QUICK_SHIPPING("today_quick_shipping", "당일발송", "#4060D1"),
    EXCLUSIVE("exclusive_special_price", "단독특가", "#8D6744"),
    COORDI_SPECIAL("coordi_special_price", "코디특가", "#556E49"),
    TODAY_SALE("today_special_price", "오늘특가", "#674BD7"),
    /**
     * Its title is a format pattern with one %s slot for the remaining count.
     */
    TODAY_SALE_STOCK("오늘만 특가 재고 남은 타입", "%s개 남음", "#3D3D3D"),
    TODAY_SALE_OUT_OF_STOCK("오늘만 특가 품절 임박 타입", "품절임박", "#F7445D");

    companion object {
        fun getType(code: String?): ProductEventTagType? {
            // Null or empty codes return null without scanning; codes that match no entry also
            // give null.
            if (code.isNullOrEmpty()) return null

            return ProductEventTagType.values().find { it.code == code }
        }
    }
}
