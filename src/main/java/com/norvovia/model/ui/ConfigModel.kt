/*
 * Holds app configuration as an immutable data class in which every field has a default, so a
 * partially filled instance still gives usable values. A few derived getters turn raw values into
 * ready-to-use ones. The point getters read string entries from pointMap and fall back to fixed
 * amounts. The question-type getter substitutes a fixed list when the configured one is empty. The
 * getters recompute on every access and share no state beyond the constructor fields.
 */
package com.norvovia.model.ui

import com.google.gson.JsonObject
import com.norvovia.model.entity.config.CoordiFilterCombineGroupEntity
import com.norvovia.model.entity.config.CoordiOnboardingEntity
import com.norvovia.model.entity.config.IntegratedSearchKeywordCurationEntity
import com.norvovia.model.entity.config.MyNorvoviaBannerEntity
import com.norvovia.model.entity.config.ProductCategorySearchCoordiButtonGroupEntity
import com.norvovia.model.entity.config.ProductConditionProvideMeta
import com.norvovia.model.entity.config.SizeDimensionsRangeEntity
import com.norvovia.model.entity.config.SplashGroupEntity

/**
 * Config Model입니다.
 */
data class ConfigModel(
    val refreshTime: Long = System.currentTimeMillis(),
    val pointMap: Map<String, String> = emptyMap(),
    val levelColorMap: Map<String, String> = emptyMap(), //레벨별 색상 집합
    val coordiBgColor: String = "", // 코디 배경색상
    val productQuestionTypeList: List<String> = emptyList(),
    val productReviewRegexList: List<String> = emptyList(),
    val coordiCategoryIconsMap: Map<String, String> = emptyMap(), // 코디 카테고리별 아이콘 집합
    val productReviewMinLength: Int = 15,
    val productReviewMaxLength: Int = 500,
    val closetAddButtonText: List<String> = emptyList(),
    val closetAddCategoryDetailMap: Map<String, Map<String, List<String>>> = emptyMap(),
    val homeMdListHeaderTitle: String = "",
    val homeCurationMap: Map<String, JsonObject>? = null,
    val homeCurationJoinAtWithIn: Int = 30, // 오늘기준 가입일자 확인범위
    val closetSimpleAddProductMap: Map<String, String> = emptyMap(),
    val productDetailClosetAddLabel: List<String> = emptyList(),
    val productRandomStyleFilterMap: Map<String, JsonObject>? = null,
    val productRandomStyleJoinAtWithIn: Int = 30, // 오늘기준 가입일자 확인범위
    val homeCategoryTabName: String = "",
    val integratedSearchKeywordCuration: IntegratedSearchKeywordCurationEntity? = null,
    val virtualAccountSmsEnable: Boolean = false,
    val sizeDimensionsRangeEntity: SizeDimensionsRangeEntity? = null,
    val myNorvoviaLuckBannerEntity: MyNorvoviaBannerEntity? = null,
    val fortuneWebUrl: String? = null,
    val shippingMaxSize: Int = 2,
    val myNorvoviaPredictionBannerEntity: MyNorvoviaBannerEntity? = null,
    val predictionWebUrl: String? = null,
    val productConditionProvideMeta: ProductConditionProvideMeta? = null,
    val splashGroups: List<SplashGroupEntity>? = null,
    val coordiOnboardingEntityList: List<CoordiOnboardingEntity> = emptyList(),
    val coordiFilterCombineGroupMap: Map<String, List<List<CoordiFilterCombineGroupEntity>>>? = null,
    val tossVariantKey: String = "BRAND_PAY",
    val productCategorySearchCoordiButtonGroupMap: Map<String, ProductCategorySearchCoordiButtonGroupEntity>? = null,
    val onboardingRecommendCoordiIds: List<String> = emptyList(), // 코디온보딩 추천 코디 ID list
    val verificationRedirectUrls: List<String> = emptyList() // 본인인증 리다이렉트 URL list
) {
    /** 기본 300 pt */
    val contentPoint: Int
        get() = toIntDefValue(pointMap["content"], 300)

    /** 기본 500 pt */
    val photoPoint: Int
        get() = toIntDefValue(pointMap["photo"], 500)

    /** 기본 200 pt */
    val simplePoint: Int
        get() = toIntDefValue(pointMap["simple"], 200)

    // Converts a point string from pointMap into an Int and returns defaultValue when the string
    // is absent or unusable, so contentPoint, photoPoint and simplePoint never throw. For example,
    // pointMap["photo"] = "700" gives 700, and a missing "photo" key gives 500.
    private fun toIntDefValue(str: String?, defaultValue: Int): Int {
        return try {
            // A null or empty string returns the default before parsing. Any other string goes to
            // Integer.parseInt, which also accepts a leading sign, so "-50" comes back as -50.
            if (str.isNullOrEmpty()) defaultValue else Integer.parseInt(str)
        } catch (e: NumberFormatException) {
            // Integer.parseInt throws NumberFormatException for text such as "abc", "3.5" or "
            // 300", and for values beyond Int range such as "9999999999". Each of these gives the
            // default.
            defaultValue
        }
    }

    /** return [productQuestionTypeList] if not empty, Else return default `["상품","배송","재고","기타"]` */
    val productQuestionTypeListWithDefault: List<String>
        get() = if (productQuestionTypeList.isEmpty()) listOf("상품", "배송", "재고", "기타")
        else productQuestionTypeList
}
