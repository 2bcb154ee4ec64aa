package com.norvovia.model.enums

/**
 * 배너 위치 구분
 */
enum class BannerPositionEnum(val value: String) {
    /**
     * 런칭 팝업
     */
    LAUNCH_POPUP("launch_popup"),
    /**
     * 실시간 랭킹 바로 하단
     */
    RANK_BOTTOM("rank_bottom"),
    /**
     * 오늘만 특가 외부(사이)
     */
    SALE_MIDDLE("sale_middle"),
    /**
     * 하단 추천 브랜드 하단
     */
    HOME_BRAND_BOTTOM("home_brand_bottom"),
    /**
     * 메인 최상단
     */
    HOME_MAIN_TOP("home_main_top"),
    /**
     * 서브메인(브랜드 메인) 최상단
     */
    BRAND_TOP("brand_top"),
    /**
     * 통합검색 결과 하단
     */
    SEARCH_ALL_BOTTOM("search_all_bottom"),
    /**
     * 오늘만특가 - 실시간 랭킹 사이
     */
    HOME_MAIN_MIDDLE("home_main_middle"),
    ;

    companion object {
        fun from(position: String?): BannerPositionEnum {
            for (bpe in values()) {
                if (bpe.value == position) {
                    return bpe
                }
            }
            // Null, unknown or differently cased positions all fall back to LAUNCH_POPUP instead
            // of failing.
            return LAUNCH_POPUP
        }
    }
}
