/*
 * Converts remote configuration, which arrives mostly as raw JSON text under snake_case keys, into
 * a ConfigModel. toModel creates one Gson instance and passes it to a family of private parse
 * helpers. Each helper turns null or empty input into an empty or null result without calling
 * Gson, and catches any parse exception the same way, so one malformed value never stops the
 * conversion. Numeric settings that arrive as text are read with toIntOrNull and fall back to
 * fixed defaults. Two banner values are dropped unless they are complete and marked to show.
 */
package com.norvovia.model.entity.config

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.norvovia.model.ui.ConfigModel

/**
 * Every property is nullable with a null default, so a key missing from the source stays null
 * until toModel replaces it; all but virtualAccountSmsEnable are read as strings.
 */
data class ConfigEntity(
    @SerializedName("order_product_reviews_point_map")
    val reviewPointMap: String? = null,
    @SerializedName("level_color_map")
    val levelColorMap: String? = null,
    @SerializedName("coordi_background_color")
    val coordiBgColor: String? = null,
    @SerializedName("product_question_type_list")
    val productQuestionTypes: String? = null,
    @SerializedName("coordi_category_icons_map")
    val coordiCategoryIconsMap: String? = null,
    @SerializedName("order_product_reviews_validate_text_pattern")
    val productReviewRegex: String? = null,
    @SerializedName("order_product_reviews_validate_length_map")
    val productReviewTextLengthMap: String? = null,
    @SerializedName("closet_add_button_text")
    val closetAddButtonText: String? = null,
    @SerializedName("closet_add_category_detail_type_list_map")
    val closetAddCategoryDetailMap: String? = null,
    @SerializedName("home_md_title")
    val homeMdListTitle: String? = null,
    @SerializedName("home_product_or_coordi_curation_groups")
    val homeCurationGroups: String? = null,
    @SerializedName("home_product_or_coordi_curation_join_at_within")
    val homeCurationJoinAtWithIn: String? = null,
    @SerializedName("closet_simple_add_product_map")
    val closetSimpleAddProductMap: String? = null,
    @SerializedName("product_detail_closet_add_label")
    val productDetailClosetAddLabel: String? = null,
    @SerializedName("product_categories_for_displaying_random_filter_button")
    val productRandomStyleFilterMap: String? = null,
    @SerializedName("product_category_random_style_button_join_at_within")
    val productRandomStyleFilterJoinAtWithIn: String? = null,
    @SerializedName("home_category_tab_name")
    val homeCategoryTabName: String? = null,
    @SerializedName("integrated_search_keyword_curation")
    val integratedSearchKeywordCuration: String? = null,
    @SerializedName("virtual_account_sms_enable")
    val virtualAccountSmsEnable: Boolean? = null,
    @SerializedName("measure_for_bottom_category_jeans_sub_category")
    val jeansSizeDimensions: String? = null,
    @SerializedName("my_norvovia_luck_banner")
    val myNorvoviaLuckBanner: String? = null,
    @SerializedName("fortune_web_url")
    val fortuneWebUrl: String? = null,
    @SerializedName("shipping_max_size")
    val shippingMaxSize: String? = null,
    @SerializedName("match_prediction_web_url")
    val predictionWebUrl: String? = null,
    @SerializedName("my_norvovia_match_prediction_banner")
    val myNorvoviaPredictionBanner: String? = null,
    @SerializedName("product_condition_provide_meta")
    val productConditionProvideMeta: String? = null,
    @SerializedName("splash_groups")
    val splashGroups: String? = null,
    @SerializedName("coordi_onboarding_popup_groups")
    val coordiOnboardingPopupGroups: String? = null,
    @SerializedName("coordi_filter_combine_groups")
    val coordiFilterCombineGroupList: String? = null,
    @SerializedName("toss_variant_key")
    val tossVariantKey: String? = null,
    @SerializedName("product_category_search_coordi_button_groups")
    val productCategorySearchCoordiButtonGroups: String? = null,
    @SerializedName("crm_coordination_id_list")
    val crmCoordiIdList: String? = null,
    @SerializedName("norvovia_verification_redirect_url")
    val verificationRedirectUrl: String? = null,

    ) {
    companion object {
        /**
         * Parses an object whose values are themselves JSON objects, keyed by string; toModel
         * never calls it with an explicit type argument.
         */
        private fun jsonToObject(
            gson: Gson,
            json: String?
        ): Map<String, JsonObject> {
            // Null and empty input short-circuit here before Gson is touched.
            return if (json.isNullOrEmpty()) {
                emptyMap()
            } else {
                try {
                    // Any key whose value does not fit JsonObject makes the parse throw, which leaves the
                    // whole map empty.
                    gson.fromJson(json, object : TypeToken<Map<String, JsonObject>>() {}.type)
                } catch (_: Exception) {
                    emptyMap()
                }
            }
        }

        /**
         * JSON 문자열을 지정한 타입의 객체로 변환합니다.
         * 입력 JSON이 비어 있거나 파싱에 실패할 경우 null을 반환합니다.
         *
         * @param json 파싱할 JSON 문자열 (nullable)
         * @return 변환된 객체, 비어 있거나 파싱 실패 시 null
         */
        private inline fun <reified T : Any?> jsonToObject(
            gson: Gson,
            json: String?
        ): T? {
            return if (json.isNullOrEmpty()) {
                null
            } else {
                try {
                    gson.fromJson(json, object : TypeToken<T>() {}.type)
                } catch (_: Exception) {
                    null
                }
            }
        }

        /**
         * The element type is built from T::class.java, so Gson sees only T's raw class; null,
         * empty or unparsable input gives an empty list.
         */
        private inline fun <reified T : Any?> jsonToList(
            gson: Gson,
            json: String?
        ): List<T> {
            return if (json.isNullOrEmpty()) {
                emptyList()
            } else {
                try {
                    gson.fromJson(
                        json,
                        TypeToken.getParameterized(List::class.java, T::class.java).type
                    )
                } catch (_: Exception) {
                    emptyList()
                }
            }
        }

        /**
         * Reads a flat JSON object of string values, such as the point, color, icon and review
         * length maps.
         */
        private fun jsonToMap(
            gson: Gson,
            json: String?
        ): Map<String, String> {
            return if (json.isNullOrEmpty()) {
                emptyMap()
            } else {
                try {
                    gson.fromJson(json, object : TypeToken<Map<String, String>>() {}.type)
                } catch (_: Exception) {
                    emptyMap()
                }
            }
        }

        /**
         * Parses a two-level object whose leaves are string arrays, for example
         * {"a":{"b":["x","y"]}} gives a → b → [x, y].
         */
        private fun jsonToMapList(
            gson: Gson,
            json: String?
        ): Map<String, Map<String, List<String>>> {
            return if (json.isNullOrEmpty()) {
                emptyMap()
            } else {
                try {
                    gson.fromJson(
                        json,
                        object : TypeToken<Map<String, Map<String, List<String>>>>() {}.type
                    )
                } catch (_: Exception) {
                    emptyMap()
                }
            }
        }

        /**
         * Each value of the top-level object is parsed as T, because the reified T is captured in
         * the TypeToken.
         */
        private inline fun <reified T : Any?> jsonToMapObject(
            gson: Gson,
            json: String?
        ): Map<String, T> {
            return if (json.isNullOrEmpty()) {
                emptyMap()
            } else {
                try {
                    gson.fromJson(json, object : TypeToken<Map<String, T>>() {}.type)
                } catch (_: Exception) {
                    emptyMap()
                }
            }
        }

        /**
         * Parses an object whose values are arrays of arrays of T, so {"k":[[t1,t2],[t3]]} keeps
         * the two inner groups apart under k.
         */
        private inline fun <reified T : Any?> jsonToNestedListMap(
            gson: Gson,
            json: String?
        ): Map<String, List<List<T>>> {
            return if (json.isNullOrEmpty()) {
                emptyMap()
            } else {
                try {
                    gson.fromJson(json, object : TypeToken<Map<String, List<List<T>>>>() {}.type)
                } catch (_: Exception) {
                    emptyMap()
                }
            }
        }

        /**
         * Declared inside the companion, so callers need it in scope; every call allocates a fresh
         * Gson and reparses every field.
         */
        fun ConfigEntity.toModel(): ConfigModel {
            val gson = Gson()
            // Parsed once here and read twice below. A missing key or non-integer text falls back
            // for each bound on its own: {"min":"10","max":"abc"} gives a minimum of 10 and a
            // maximum of 500.
            val reviewTextLengthMap = jsonToMap(gson, productReviewTextLengthMap)
            // The review pattern is not parsed as JSON. A non-empty value becomes a one-element
            // list, and null or empty becomes an empty list. homeCurationMap and
            // productRandomStyleFilterMap pass no type argument, so ConfigModel's parameter types
            // decide which jsonToObject overload applies. The join-at values default to 30 and
            // shippingMaxSize to 2 when absent or not integers. tossVariantKey falls back to
            // BRAND_PAY for null or empty. verificationRedirectUrls needs a JSON array of strings;
            // a bare value that is not an array fails to parse and yields an empty list.
            return ConfigModel(
                pointMap = jsonToMap(gson, reviewPointMap),
                levelColorMap = jsonToMap(gson, levelColorMap),
                coordiBgColor = coordiBgColor.orEmpty(),
                productQuestionTypeList = jsonToList<String>(gson, productQuestionTypes),
                productReviewRegexList = productReviewRegex.takeIf { it.isNullOrEmpty().not() }
                    ?.let { listOf(it) }
                    .orEmpty(),
                coordiCategoryIconsMap = jsonToMap(gson, coordiCategoryIconsMap),
                productReviewMinLength = reviewTextLengthMap
                    .get("min")
                    ?.toIntOrNull() ?: 15,
                productReviewMaxLength = reviewTextLengthMap
                    .get("max")
                    ?.toIntOrNull() ?: 500,
                closetAddButtonText = jsonToList<String>(gson, closetAddButtonText),
                closetAddCategoryDetailMap = jsonToMapList(gson, closetAddCategoryDetailMap),
                homeMdListHeaderTitle = homeMdListTitle.orEmpty(),
                homeCurationMap = jsonToObject(gson, homeCurationGroups),
                homeCurationJoinAtWithIn = homeCurationJoinAtWithIn?.toIntOrNull() ?: 30,
                closetSimpleAddProductMap = jsonToMap(gson, closetSimpleAddProductMap),
                productDetailClosetAddLabel = jsonToList<String>(gson, productDetailClosetAddLabel),
                productRandomStyleFilterMap = jsonToObject(gson, productRandomStyleFilterMap),
                productRandomStyleJoinAtWithIn = productRandomStyleFilterJoinAtWithIn?.toIntOrNull() ?: 30,
                homeCategoryTabName = homeCategoryTabName.orEmpty(),
                integratedSearchKeywordCuration = jsonToObject<IntegratedSearchKeywordCurationEntity>(gson, integratedSearchKeywordCuration),
                virtualAccountSmsEnable = virtualAccountSmsEnable ?: false,
                sizeDimensionsRangeEntity = jsonToObject<SizeDimensionsRangeEntity>(gson, jeansSizeDimensions),
                myNorvoviaLuckBannerEntity = jsonToObject<MyNorvoviaBannerEntity>(gson, myNorvoviaLuckBanner)?.takeIf {
                    // The luck banner is kept only when title and webUrl are non-empty and isShow
                    // is exactly true. A null isShow hides it, as does a parse failure, which
                    // already yields null.
                    it.title.isNullOrEmpty().not() && it.webUrl.isNullOrEmpty().not() && it.isShow == true
                },
                fortuneWebUrl = fortuneWebUrl,
                shippingMaxSize = shippingMaxSize?.toIntOrNull() ?: 2,
                myNorvoviaPredictionBannerEntity = jsonToObject<MyNorvoviaBannerEntity>(gson, myNorvoviaPredictionBanner)?.takeIf {
                    // Same completeness rule as the luck banner. The two web URL fields next to
                    // these banners are passed through unchanged, even when null.
                    it.title.isNullOrEmpty().not() && it.webUrl.isNullOrEmpty().not() && it.isShow == true
                },
                predictionWebUrl = predictionWebUrl,
                productConditionProvideMeta = jsonToObject<ProductConditionProvideMeta>(gson, productConditionProvideMeta),
                splashGroups = jsonToList<SplashGroupEntity>(gson, splashGroups),
                coordiOnboardingEntityList = jsonToList<CoordiOnboardingEntity>(gson, coordiOnboardingPopupGroups),
                coordiFilterCombineGroupMap = jsonToNestedListMap<CoordiFilterCombineGroupEntity>(gson, coordiFilterCombineGroupList),
                tossVariantKey = tossVariantKey.takeIf { !it.isNullOrEmpty() } ?: "BRAND_PAY",
                productCategorySearchCoordiButtonGroupMap = jsonToMapObject<ProductCategorySearchCoordiButtonGroupEntity>(gson, productCategorySearchCoordiButtonGroups),
                onboardingRecommendCoordiIds = jsonToList<String>(gson, crmCoordiIdList),
                verificationRedirectUrls = jsonToList<String>(gson, verificationRedirectUrl),
            )
        }
    }
}
