package com.norvovia.model.enums

enum class HomeStaffType(val key: String) {
    NONE(""),
    MD("md_target_emails"),
    CURATION("curation_target_emails"),

    HOME_AI_PRODUCT("home_ai_target_emails"),

    INTEGRATED_SEARCH_KEYWORD("integrated_search_recommend_keyword_target_emails"),

    HOME_CATEGORY_TAB("home_category_tab_target_emails"),
    MAIN_CATEGORY_TAB("main_category_tab_target_emails"),
    PRODUCT_SIZE_DIMENSIONS("measure_filter_target_emails_for_bottom_category_jeans_sub_category"),
    PRODUCT_CONDITION("product_condition"),
    SPLASH_CONTENT("splash_group_content_emails"),
    CRM_AB_TEST("crm_ab_test_emails"),
    COORDI_FILTER_COMBINE_GROUP("coordi_filter_combine_group_emails"),
    RECOMMEND_COORDIS_BOTTOM_SHEET_EMAILS("recommend_coordis_bottom_sheet_emails"),
    PRODUCT_CATEGORY_SEARCH_COORDI_BUTTON_GROUP_EMAILS("product_category_search_coordi_button_group_emails"),
    RECOMMEND_ONBOARDING_GROUP("recommend_onboarding_group_emails");

    // Checks whether an entry of the list stored under this type's key starts with the email
    fun isStaff(targetEmail: String?, map: Map<String, List<String>>): Boolean {
        // Null or empty emails never count, since every entry starts with "".
        if (targetEmail.isNullOrEmpty()) return false
        return map[key]?.any { it.startsWith(targetEmail) } == true
    }
}
