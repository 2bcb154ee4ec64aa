/*
 * Declares the remote configuration reads, mostly as RxJava Singles. They cover feature flags,
 * texts, URLs, ratios, filter and keyword lists, colour maps and popup titles. Two flag checks
 * return Booleans directly. isSlowShippingEnabled has a default body, so any implementation that
 * does not override it answers false. updateConfigValues takes and returns a map keyed by String,
 * and fetchRemoteConfig reports a Boolean.
 */
package repository

import com.norvovia.model.entity.remote.RemoteAgeInputEntity
import com.norvovia.model.entity.remote.RemoteClosetColorEntity
import com.norvovia.model.entity.remote.RemoteConfigType
import com.norvovia.model.entity.remote.RemoteCoordiCategoryFilterEntity
import com.norvovia.model.entity.remote.RemoteCoordiColorEntity
import com.norvovia.model.entity.remote.RemoteCoordiKeywordEntity
import com.norvovia.model.entity.remote.RemoteCoordiSuggestionsEntity
import com.norvovia.model.entity.remote.RemoteFilterV4PriceFilterEntity
import com.norvovia.model.entity.remote.RemoteMainCoordiCategoryEntity
import com.norvovia.model.entity.remote.RemotePopupTitleEntity
import com.norvovia.model.entity.remote.RemoteStoreCategoryButtonEntity
import com.norvovia.model.enums.HomeStaffType
import io.reactivex.Single

interface RemoteConfigRepository {
    /**
     * This check and the next one return synchronously within the call, unlike the Single-based
     * getters that follow.
     */
    fun isRemoteFlagEnabled(): Boolean
    fun isDefaultOnFlagEnabled(): Boolean
    fun getPrivacyUrl(): Single<String>
    fun getMainTabPosition(): Single<Int>
    fun isMainNavEnabled(): Single<Boolean>
    fun isHomeCategoryEnabled(): Single<Boolean>
    fun isHomeTabMenuEnabled(): Single<Boolean>
    fun isCoordiItemEnabled(): Single<Boolean>
    fun isCoordiDetailEnabled(): Single<Boolean>
    fun isPurchaseStatusEnabled(): Single<Boolean>
    fun isProductDiscountEnabled(): Single<Boolean>
    fun getLevelInfo(): Single<String>
    fun getProductCategoryText(): Single<String>
    fun isRecommendationEnabled(): Single<Boolean>
    fun getRecommendationText(): Single<String>
    /**
     * Product filters and coordi price filters share the RemoteFilterV4PriceFilterEntity type.
     */
    fun getProductFilters(): Single<List<RemoteFilterV4PriceFilterEntity>>
    fun getCoordiFilterDescription(): Single<String>
    fun getCoordiFilterTitle(): Single<String>
    fun getCoordiRecommendList(): Single<List<String>>
    fun getCoordiSuggestions(): Single<List<RemoteCoordiSuggestionsEntity>>
    /**
     * The colour entities come keyed by a String.
     */
    fun getCoordiColorFilterHex(): Single<Map<String, RemoteCoordiColorEntity>>
    fun getCoordiClosetColors(): Single<List<RemoteClosetColorEntity>>
    fun getCoordiCategoryFilters(): Single<List<RemoteCoordiCategoryFilterEntity>>
    fun getCoordiOnboardingMessage(): Single<String>
    fun getCoordiStyleKeywords(): Single<List<RemoteCoordiKeywordEntity>>
    fun getCoordiKeywords(): Single<List<RemoteCoordiKeywordEntity>>
    fun getCoordiPriceFilters(): Single<List<RemoteFilterV4PriceFilterEntity>>
    fun getCoordiMainCategories(): Single<List<RemoteMainCoordiCategoryEntity>>
    fun getBrandTabs(): Single<List<String>>
    fun getChildHomeCategories(): Single<List<String>>
    fun getShippingTrackingUrl(): Single<String>
    fun getEventPageRatio(): Single<Double>
    /**
     * Answers for the single HomeStaffType passed in.
     */
    fun isStaffType(type: HomeStaffType): Single<Boolean>
    fun getHomeProductText(): Single<String>
    fun getHomeCurationText(): Single<String>
    fun getHomeCurationType(): Single<HomeStaffType>
    /**
     * Pairs a String value with a HomeStaffType for the given type.
     */
    fun getHomeTargetStaffAndRemoteValue(homeStaffType: HomeStaffType): Single<Pair<String, HomeStaffType>>
    fun getOnboardingPopupTitle(): Single<RemotePopupTitleEntity>
    fun getAgeInputTitle(): Single<RemoteAgeInputEntity>
    /**
     * Takes a map from String keys to RemoteConfigType values and returns a map of the same shape.
     */
    fun updateConfigValues(map: Map<String, RemoteConfigType>): Single<Map<String, RemoteConfigType>>
    fun fetchRemoteConfig(): Single<Boolean>
    fun getStoreCategoryButtonStatus(): Single<RemoteStoreCategoryButtonEntity>

    /** The slow-shipping notice flag; no remote key of the first commit names it, so it stays off. */
    fun isSlowShippingEnabled(): Boolean = false
}
