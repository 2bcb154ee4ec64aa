/*
 * Derives a splash-screen tracking response from remote config flags and the system config,
 * falling back to a default response on any failure. The invoke operator zips two Singles on the
 * io scheduler: requestRemoteConfig, which builds a map of every key with a typed placeholder and
 * hands it to the repository, and requestSystemConfig. createResponse then reads each response
 * field from the returned map through one small getter per key. The staff map parsed from JSON is
 * shared by the two staff checks, so listed members can see a feature even when its flag is off.
 */
package com.norvovia.domain.usecase.splash

import repository.RemoteConfigRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norvovia.domain.usecase.home.GetPersonalizeProductsUseCase
import com.norvovia.model.entity.remote.RemoteConfigType
import com.norvovia.model.entity.remote.RemoteStoreCategoryButtonEntity
import com.norvovia.model.enums.HomeStaffType
import com.norvovia.model.ui.ConfigModel
import com.norvovia.model.ui.splash.SplashUserTracking
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import ho.SingleEmitter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import jd.GetSystemConfigUseCase

/**
 * Stateless apart from its two injected sources, so one instance can serve repeated splash calls.
 */
class GetSplashUserTrackingUseCase(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val getSystemConfigUseCase: GetSystemConfigUseCase
) {

    /**
     * Remote config keys; each one is registered with a value type in emitDefaultRemoteConfig and
     * read back by one getter, so adding a key means touching both places.
     */
    private val homeCurationGroupKey =
        "home_product_or_coordi_curation_group"

    private val homeTabMdListKey =
        "home_tab_md_list"

    private val homeTargetStaffKey =
        "home_target_staff"

    private val homeCategoryTabEnableKey =
        "home_category_tab_enable"

    private val homeProductListTypeKey =
        "home_product_list_type"

    private val measureFilterKey =
        "can_show_measure_filter_for_bottom_category_jeans_sub_category"

    private val crmAbTestKey =
        "crm_ab_test"

    private val storeCategoryButtonsKey =
        "store_category_buttons"

    private val coordiFilterCombineGroupKey =
        "coordi_filter_combine_group"

    private val recommendCoordisBottomSheetKey =
        "recommend_coordis_bottom_sheet"

    private val purchaseShippingInfoTopKey =
        "is_purchase_shipping_info_top"

    private val productCategorySearchCoordiButtonGroupKey =
        "product_category_search_coordi_button_group"

    private val recommendOnboardingGroupKey =
        "recommend_onboarding_group"

    operator fun invoke(req: SplashUserTracking.Request): Single<SplashUserTracking.Response> {
        // zip waits for both sources; if either one errors, onErrorReturn replaces the whole
        // result with defaultResponse, so a system-config failure also discards any remote values
        // already fetched.
        return Single.zip(
            requestRemoteConfig(),
            requestSystemConfig(),
            { remoteConfigMap, systemConfig ->
                createResponse(req, remoteConfigMap, systemConfig)
            }).onErrorReturn(::defaultResponse)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Builds the request map of key to placeholder type; the getters later read each value through
     * the accessor that matches (boolean or string).
     */
    private fun emitDefaultRemoteConfig(emitter: SingleEmitter<Map<String, RemoteConfigType>>) {
        val default = hashMapOf<String, RemoteConfigType>().apply {
            this[homeCurationGroupKey] = RemoteConfigType.Text()
            this[homeTabMdListKey] = RemoteConfigType.Bool()
            // The staff key is typed JSON here but getHomeStaffMap reads it through string before
            // parsing it with Gson.
            this[homeTargetStaffKey] = RemoteConfigType.JSON()
            this[homeCategoryTabEnableKey] = RemoteConfigType.Bool()
            this[homeProductListTypeKey] = RemoteConfigType.Text()
            this[measureFilterKey] = RemoteConfigType.Bool()
            this[crmAbTestKey] = RemoteConfigType.Text()
            this[storeCategoryButtonsKey] = RemoteConfigType.Text()
            this[coordiFilterCombineGroupKey] = RemoteConfigType.Text()
            this[recommendCoordisBottomSheetKey] = RemoteConfigType.Bool()
            this[purchaseShippingInfoTopKey] = RemoteConfigType.Bool()
            this[productCategorySearchCoordiButtonGroupKey] = RemoteConfigType.Text()
            this[recommendOnboardingGroupKey] = RemoteConfigType.Text()
        }
        // Emits synchronously, exactly once, so the Single created in requestRemoteConfig succeeds
        // immediately with this map.
        emitter.onSuccess(default)
    }

    private fun createResponse(
        request: SplashUserTracking.Request,
        remoteConfigMap: Map<String, RemoteConfigType>,
        systemConfig: ConfigModel
    ): SplashUserTracking.Response {
        // Parsed once here and passed to both staff-aware getters, so the JSON is not decoded
        // twice.
        val staffMap = getHomeStaffMap(remoteConfigMap)
        return SplashUserTracking.Response(
            isHomeCategoryTabEnabled = isHomeCategoryTabEnabled(
                request,
                staffMap,
                remoteConfigMap
            ),
            curationType = getHomeCurationGroup(request, remoteConfigMap, systemConfig),
            listType = getHomeListType(remoteConfigMap),
            measureFilterType = getMeasureFilterType(request, staffMap, remoteConfigMap),
            crmAbTest = getCrmAbTest(remoteConfigMap),
            isShowStoreCategoryButtons = canShowStoreCategoryButtons(remoteConfigMap),
            coordiFilterCombineGroupType = getCoordiFilterCombineGroup(remoteConfigMap),
            isShowRecommendCoordisBottomSheet = canShowRecommendCoordisBottomSheet(
                remoteConfigMap
            ),
            isPurchaseShippingInfoTop = isPurchaseShippingInfoTop(
                remoteConfigMap
            ),
            coordiSearchFilterGroup = getProductCategorySearchCoordiButtonGroup(remoteConfigMap),
            recommendOnboardingGroup = getRecommendOnboardingGroup(remoteConfigMap)
        )
    }

    private fun requestRemoteConfig(): Single<Map<String, RemoteConfigType>> {
        // The default map is emitted first and flatMap passes it to fetchRemoteConfig, whose
        // resulting map is what createResponse reads.
        return Single.create<Map<String, RemoteConfigType>> {
            emitDefaultRemoteConfig(it)
        }.flatMap {
            remoteConfigRepository.fetchRemoteConfig(it)
        }.subscribeOn(Schedulers.io())
    }

    private fun requestSystemConfig(): Single<ConfigModel> {
        return getSystemConfigUseCase()
            .subscribeOn(Schedulers.io())
    }

    /**
     * The throwable is ignored; the caller gets a Response built from its own default values.
     */
    private fun defaultResponse(throwable: Throwable): SplashUserTracking.Response {
        return SplashUserTracking.Response()
    }

    /**
     * 홈 카테고리 탭 노출 여부 반환
     *
     * @param request
     * @return
     */
    private fun isHomeCategoryTabEnabled(
        request: SplashUserTracking.Request,
        staffMap: Map<String, List<String>>,
        remoteConfigMap: Map<String, RemoteConfigType>
    ): Boolean {
        // Only a logged-in member with a non-empty email is checked against the staff list; guests
        // and blank emails count as non-staff.
        val isStaff =
            if (request.isLogin) {
                val email = request.memberEmail
                if (email.isNullOrEmpty()) false else {
                    HomeStaffType.HOME_CATEGORY_TAB.isStaff(email, staffMap)
                }
            } else false

        val isEnable = remoteConfigMap[homeCategoryTabEnableKey]?.boolean ?: false
        // Either condition is enough: for example a logged-out user with the flag true gets true,
        // and a staff member with the flag false also gets true.
        return isStaff || isEnable
    }

    /**
     * 홈 큐레이션 유저 타겟 그룹 반환
     *
     * @param request
     * @param remoteConfigMap
     * @param systemConfig
     * @return
     */
    private fun getHomeCurationGroup(
        request: SplashUserTracking.Request,
        remoteConfigMap: Map<String, RemoteConfigType>,
        systemConfig: ConfigModel
    ): String {
        val isMdListExposure = remoteConfigMap[homeTabMdListKey]?.boolean ?: false
        val isRecentlyJoined = isRecentlyJoined(request, systemConfig)
        // The curation group is only used when the user joined recently and the MD list is not
        // exposed; for example recently joined with the MD flag false yields the remote group
        // string, while the MD flag true always yields "".
        val group = if (!isRecentlyJoined || isMdListExposure) ""
        else remoteConfigMap[homeCurationGroupKey]?.string ?: ""
        return group
    }

    /**
     * 홈 상품 리스트 타입 반환
     *
     * @param remoteConfigMap
     * @return
     */
    private fun getHomeListType(
        remoteConfigMap: Map<String, RemoteConfigType>
    ): String {
        val isMdListExposure = remoteConfigMap[homeTabMdListKey]?.boolean ?: false
        val personalizeRemoteConfig = remoteConfigMap[homeProductListTypeKey]?.string ?: ""
        // Order matters: the MD flag wins over the personalize setting, and any value other than
        // the personalize-recommend enum value falls back to "best".
        return when {
            isMdListExposure -> "md"

            personalizeRemoteConfig == GetPersonalizeProductsUseCase.ProductListType.PERSONALIZE_RECOMMEND.value -> "AI"

            else -> "best"
        }
    }

    /**
     * 홈 타겟 직원 목록 반환
     *
     * @param remoteConfigMap
     * @return
     */
    private fun getHomeStaffMap(remoteConfigMap: Map<String, RemoteConfigType>): Map<String, List<String>> {
        // A missing key skips parsing, a malformed string is caught, and a null parse result falls
        // to the elvis, so every failure ends as an empty map.
        return remoteConfigMap[homeTargetStaffKey]?.string?.run {
            try {
                Gson().fromJson(
                    this,
                    object : TypeToken<Map<String, List<String>>>() {}.type
                )
            } catch (e: Exception) {
                emptyMap()
            }
        } ?: emptyMap()
    }

    /**
     * CRM A/B 테스트 그룹 반환, 값이 없으면 base
     *
     * @param remoteConfigMap
     * @return
     */
    private fun getCrmAbTest(remoteConfigMap: Map<String, RemoteConfigType>): String {
        var crmContentAb = remoteConfigMap[crmAbTestKey]?.string

        // Both null and "" become "base", so the caller always receives a non-empty group name.
        if (crmContentAb.isNullOrEmpty()) {
            crmContentAb = "base"
        }

        return crmContentAb
    }

    /**
     * 하의 > 청바지, 청외바지 결과 상세 페이지 사이즈 측정 필터 노출 그룹 반환
     *
     * @param request
     * @param staffMap
     * @param remoteConfigMap
     * @return
     */
    private fun getMeasureFilterType(
        request: SplashUserTracking.Request,
        staffMap: Map<String, List<String>>,
        remoteConfigMap: Map<String, RemoteConfigType>
    ): String {
        val isStaff =
            if (request.isLogin) {
                val email = request.memberEmail
                if (email.isNullOrEmpty()) false else {
                    HomeStaffType.PRODUCT_SIZE_DIMENSIONS.isStaff(email, staffMap)
                }
            } else false

        // Comparing with true turns a missing value into false; the flag or staff membership
        // selects "size_search_a", otherwise "base".
        val isEnable = remoteConfigMap[measureFilterKey]?.boolean == true
        return if (isEnable || isStaff) "size_search_a" else "base"
    }

    /**
     * 가입일로부터 지정기간 이내인지 반환
     *
     * @param request
     * @return
     */
    private fun isRecentlyJoined(
        request: SplashUserTracking.Request, configModel: ConfigModel
    ): Boolean {
        val joinedAt = request.accountCreatedAt

        // A missing signup timestamp means the user is never treated as recently joined.
        if (joinedAt.isNullOrEmpty()) {
            return false
        }

        return try {
            // This instance is mutated in place and returned as accountCreatedCalendar, so it
            // holds the signup time plus the window, not the current time.
            val calendar = Calendar.getInstance(Locale.KOREA)

            // 가입일
            val accountCreatedCalendar =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS+09:00", Locale.KOREA).let {
                    it.parse(joinedAt).let { parseJoinedDate ->
                        calendar.time = parseJoinedDate
                        calendar
                    }
                }

            // Adding to DAY_OF_WEEK advances whole days and rolls into month and year, so with
            // homeCurationJoinAtWithIn at 7 the deadline is signup plus seven days.
            accountCreatedCalendar.add(
                Calendar.DAY_OF_WEEK, configModel.homeCurationJoinAtWithIn
            )

            // A fresh Calendar supplies the current time; the user is recently joined while now is
            // at or before the deadline, so the boundary instant itself still counts.
            Calendar.getInstance(Locale.KOREA).timeInMillis <= accountCreatedCalendar.timeInMillis
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 홈 스토어 카테고리 버튼 노출 여부 조회
     *
     * @param remoteConfigMap
     * @return
     */
    private fun canShowStoreCategoryButtons(
        remoteConfigMap: Map<String, RemoteConfigType>
    ): Boolean {
        val json = remoteConfigMap[storeCategoryButtonsKey]?.string
        // A missing, empty or malformed value gives false, so the other flags are kept.
        return try {
            val remoteEntity = Gson().fromJson<RemoteStoreCategoryButtonEntity>(
                json,
                RemoteStoreCategoryButtonEntity::class.java
            )
            // homeHome is the entry whose canShow decides the home screen buttons; a null entry
            // throws and is caught below.
            remoteEntity.homeHome.canShow
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 코디 필터 결합 그룹 조회
     *
     * @param remoteConfigMap
     * @return
     */
    private fun getCoordiFilterCombineGroup(
        remoteConfigMap: Map<String, RemoteConfigType>
    ): String {
        // A missing key yields "", which callers receive as the no-group value.
        return remoteConfigMap[coordiFilterCombineGroupKey]?.string ?: ""
    }

    /**
     * 추천 코디 바텀시트 노출 여부 조회
     *
     * @param remoteConfigMap
     * @return
     */
    private fun canShowRecommendCoordisBottomSheet(
        remoteConfigMap: Map<String, RemoteConfigType>
    ): Boolean {
        // A missing or unset flag means the bottom sheet stays hidden.
        val isShow = remoteConfigMap[recommendCoordisBottomSheetKey]?.boolean ?: false
        return isShow
    }

    /**
     * 주문 배송정보 상단 노출 여부 리모트 컨피그 조회
     *
     * @param remoteConfigMap
     * @return
     */
    private fun isPurchaseShippingInfoTop(
        remoteConfigMap: Map<String, RemoteConfigType>
    ): Boolean {
        // Defaults to false, so shipping info stays in its usual position unless the flag is set.
        return remoteConfigMap[purchaseShippingInfoTopKey]?.boolean ?: false
    }

    /**
     * 상품 카테고리 코디 검색 버튼 그룹 조회
     *
     * @param remoteConfigMap
     * @return
     */
    private fun getProductCategorySearchCoordiButtonGroup(
        remoteConfigMap: Map<String, RemoteConfigType>
    ): String {
        // A missing key yields "" rather than null, keeping the response field non-null.
        return remoteConfigMap[productCategorySearchCoordiButtonGroupKey]?.string ?: ""
    }

    /**
     * 추천 온보딩 그룹 조회
     *
     * @param remoteConfigMap
     * @return
     */
    private fun getRecommendOnboardingGroup(
        remoteConfigMap: Map<String, RemoteConfigType>
    ): String {
        // Same fallback as the other group getters: "" when the key has no string value.
        return remoteConfigMap[recommendOnboardingGroupKey]?.string ?: ""
    }

}
