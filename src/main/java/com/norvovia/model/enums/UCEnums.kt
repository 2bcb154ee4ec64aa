/*
 * Holds tracked user action names as strings.
 */
package com.norvovia.model.enums

enum class UCEnums(val value: String) {
    ACTION_LAUNCH("launch_app"),
    ACTION_PURCHASE_COMPLETED("purchase_completed"),
    ACTION_CART_PRD_CLICK("cart_product_click"),
    ACTION_CART_ORDER_CLICK("cart_order_button_click"),
    ACTION_WEB_PRD_CLICK("event_product_click"),
    ACTION_WEB_PRD_PIN_CLICK("event_product_pin_button_click"),
    PRODUCT_CART_PUT_BOTTOM_CLICK("product_cart_put_bottom_click"),
    PRODUCT_PURCHASE_BOTTOM_CLICK("product_purchase_bottom_click"),
    /**
     * Uses the same string as ACTION_CART_PRD_CLICK, so the value alone cannot tell the two
     * entries apart.
     */
    CART_PRODUCT_CLICK( "cart_product_click")
}
