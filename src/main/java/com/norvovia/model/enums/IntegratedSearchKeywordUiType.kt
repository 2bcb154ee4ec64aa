/*
 * Maps each keyword UI layout to a string key, and from turns a key back into its constant.
 */
package com.norvovia.model.enums

enum class IntegratedSearchKeywordUiType(val key: String) {
    Default("base"),
    OnlyKeywordCuration("only_keyword_curation"),
    EventBannerAndKeywordCurationDivide("event_banner_and_keyword_curation_divide"),
    EventBannerAndKeywordCurationCombine("event_banner_and_keyword_curation_combine"),
    Staff("staff"),
    ;

    companion object {
        /**
         * The key must match exactly. Any other key falls back to Default, so an unknown key never
         * fails.
         */
        fun from(key: String): IntegratedSearchKeywordUiType {
            return when (key) {
                Default.key -> Default
                OnlyKeywordCuration.key -> OnlyKeywordCuration
                EventBannerAndKeywordCurationDivide.key -> EventBannerAndKeywordCurationDivide
                EventBannerAndKeywordCurationCombine.key -> EventBannerAndKeywordCurationCombine
                Staff.key -> Staff
                else -> Default
            }
        }
    }

}
