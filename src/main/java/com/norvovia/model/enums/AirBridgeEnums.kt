/*
 * Defines named event categories and actions, each carrying the string passed as value. CATEGORY_
 * and ACTION_ entries share one enum, so callers pair a category with an action by picking
 * constants, not by type.
 */
package com.norvovia.model.enums

/**
 * Entries declared without an argument, such as NONE or CATEGORY_HOME, take the constructor's
 * default value instead of a string of their own.
 */
enum class AirBridgeEnums(val value: String = "") {
    //category
    NONE,
    CATEGORY_HOME,
    CATEGORY_SIGNUP,
    CATEGORY_LOGIN,
    CATEGORY_LOGOUT,
    CATEGORY_PRODUCT_DETAIL,
    CATEGORY_ADD_TO_CART,
    CATEGORY_ORDER_START("order"),
    CATEGORY_ORDER_COMPLETED,
    CATEGORY_ORDER_CANCEL,
    CATEGORY_ORDER_DETAIL_CANCEL,
    CATEGORY_SEARCH_RESULT,
    CATEGORY_PUSH("push"),
    CATEGORY_SHARE("share"),
    CATEGORY_CART("cart"),
    CATEGORY_REVIEW("review"),
    CATEGORY_LIKE("like"),
    CATEGORY_MAIN_SCREEN("main_screen"),
    CATEGORY_PRD_PIN("like"),
    CATEGORY_COORDI_DETAIL("coordi_detail"),
    CATEGORY_COORDI_CLICK("coordi_click"),
    CATEGORY_COORDI_LIKE("coordi_like"),

    //signup
    ACTION_EMAIL("email"),
    ACTION_SOCIAL_NAVER("social_naver"),
    ACTION_SOCIAL_KAKAO("social_kakao"),

    //login
    ACTION_NAVER("naver"),
    ACTION_KAKAO("kakao"),

    //opened push
    ACTION_PUSH_OPEN("opened_from_push_notification"),

    /**
     * Value strings repeat across entries; for example, ACTION_SHARE_STORE and ACTION_LIKE_STORE
     * both hold store, so a value alone does not identify one entry.
     */
    ACTION_SHARE_PRODUCT("product"),
    ACTION_SHARE_COORDI("coordi"),
    ACTION_SHARE_STORE("store"),
    ACTION_SHARE_EVENT("event"),
    ACTION_CART_REMOVE("remove"),
    ACTION_ORDER_START("start"),
    ACTION_REVIEW_WRITE("write"),
    ACTION_LIKE_STORE("store"),

    //home
    ACTION_HOME_HOME("home_home"),
    ACTION_HOME_BRAND("home_brand"),
    ACTION_HOME_RANK("home_ranking"),
    ACTION_HOME_SALE("home_sale"),
    ACTION_HOME_STORE("home_store"),

    //my look pin
    ACTION_COORDI("coordi"),
    ACTION_CLOSET("closet"),
    ACTION_PIN("pin"),
    ACTION_MY_LOOK_PIN("mylookpin"),

    //category
    ACTION_CATEGORY("category"),

    //coordi
    ACTION_COORDI_LIKE("coordi_like"),

    //product detail
    ACTION_PRD_PIN("product"),
}
