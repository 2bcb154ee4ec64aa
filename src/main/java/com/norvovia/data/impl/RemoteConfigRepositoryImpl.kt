/*
 * Reads app settings from Firebase Remote Config. Each setting's key comes from a string resource,
 * and the stored value is converted to a Boolean, a number, a string or a Gson-parsed entity. Most
 * getters take one path: resourceSingle resolves the key, map reads and converts the value on the
 * io scheduler, and onErrorReturn supplies a fallback, though several getters have no fallback and
 * pass errors on. Every getter shares the lazily built remoteConfig client, and stored values
 * change only after fetchRemoteConfig activates a fetch. Staff checks match a JSON map of e-mail
 * lists against the logged-in member's e-mail from accountManager.
 */
package com.norvovia.data.impl

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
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
import config.RemoteConfigDefaults
import core.AccountManager
import core.BuildInfo
import ye.ResourceManager as ResManager
import com.norlanor.norvovia.R
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers
import repository.RemoteConfigRepository

/**
 * No config value is cached here; every call reads the active Remote Config values again, so
 * results follow the most recently activated fetch.
 */
class RemoteConfigRepositoryImpl(
    private val resManager: ResManager,
    private val build: BuildInfo,
    private val accountManager: AccountManager
) : RemoteConfigRepository {
    /**
     * Gson instances are thread-safe, so this one instance is shared by getters running on io
     * threads.
     */
    private val gson: Gson by lazy { Gson() }
    /**
     * Every getter reaches the client through this property, so the first access applies the
     * settings and defaults; by lazy is synchronized, so concurrent first calls from io threads
     * build it only once.
     */
    private val remoteConfig: FirebaseRemoteConfig by lazy {
        FirebaseRemoteConfig.getInstance()
            .apply {
                // Reading settings here triggers its own lazy initializer, so settings is built
                // only when the client is.
                setConfigSettingsAsync(settings)
                setDefaultsAsync(RemoteConfigDefaults.defaults)
            }
    }

    /**
     * Debug builds use a minimum fetch interval of 0, so each fetch goes to the server; other
     * builds use 20 * 60 = 1200 seconds, so a fetchRemoteConfig call within 20 minutes of the last
     * fetch is served from cached values.
     */
    private val settings: FirebaseRemoteConfigSettings by lazy {
        FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(
                if (build.isDebug()) 0L
                else 20 * 60L
            )
            .build()
    }

    /**
     * Only moves subscription to the io scheduler; results are also delivered on that io thread
     * unless the subscriber switches threads itself.
     */
    private fun <T> applyIo(): SingleTransformer<T, T> =
        SingleTransformer { upstream -> upstream.subscribeOn(Schedulers.io()) }

    /**
     * Single.just takes a value that is already computed, so the resource lookup runs at once on
     * the caller's thread when a getter is called. Only the later map steps run on io, and an
     * exception from getString is thrown to the caller instead of reaching onErrorReturn.
     */
    private fun resourceSingle(resId: Int): Single<String> =
        Single.just(resManager.getString(resId))
            .compose(applyIo())

    // True when the key has a default or a fetched value
    fun isValueSet(key: String): Boolean =
        remoteConfig.getValue(key).source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC

    // A key without any value counts as enabled
    override fun isRemoteFlagEnabled(): Boolean =
        resManager.getString(R.string.REMOTE_FLAG).let {
            if (!isValueSet(it)) {
                true
            } else {
                remoteConfig.getBoolean(it)
            }
        }

    /**
     * Follows the same rule as isRemoteFlagEnabled under another key, and it too answers
     * synchronously instead of through a Single.
     */
    override fun isDefaultOnFlagEnabled() =
        resManager.getString(R.string.DEFAULT_ON_FLAG).let {
            if (!isValueSet(it)) {
                true
            } else {
                remoteConfig.getBoolean(it)
            }
        }

    override fun getPrivacyUrl() =
        resourceSingle(R.string.PRIVACY_URL)
            .map {
                remoteConfig.getString(it)
            }
            .onErrorReturn { "" }

    /**
     * Falls back to -1 whenever the value is not an integer string: a key with no value reads as
     * "", "".toInt() throws NumberFormatException, and onErrorReturn turns that into -1, while "2"
     * gives 2.
     */
    override fun getMainTabPosition() =
        resourceSingle(R.string.MAIN_TAB_POSITION)
            .map {
                remoteConfig.getString(it).toInt()
            }
            .onErrorReturn { -1 }

    override fun isMainNavEnabled() =
        resourceSingle(R.string.MAIN_NAV_ENABLED)
            .map {
                remoteConfig.getBoolean(it)
            }
            .onErrorReturn { false }

    override fun isHomeCategoryEnabled() =
        resourceSingle(R.string.HOME_CATEGORY_ENABLED)
            .map {
                remoteConfig.getBoolean(it)
            }
            .onErrorReturn { false }

    override fun isHomeTabMenuEnabled() =
        resourceSingle(R.string.HOME_TAB_MENU_ENABLED)
            .map {
                remoteConfig.getBoolean(it)
            }
            .onErrorReturn { false }

    /**
     * Unlike the flags above, isCoordiItemEnabled and isCoordiDetailEnabled have no onErrorReturn,
     * so a failed read reaches the subscriber as an error instead of false.
     */
    override fun isCoordiItemEnabled() =
        resourceSingle(R.string.COORDI_ITEM_ENABLED)
            .map {
                remoteConfig.getBoolean(it)
            }

    override fun isCoordiDetailEnabled() =
        resourceSingle(R.string.COORDI_DETAIL_ENABLED)
            .map {
                remoteConfig.getBoolean(it)
            }

    override fun isPurchaseStatusEnabled() =
        resourceSingle(R.string.PURCHASE_STATUS_ENABLED)
            .map {
                remoteConfig.getBoolean(it)
            }
            .onErrorReturn { false }

    override fun isProductDiscountEnabled() =
        resourceSingle(R.string.PRODUCT_DISCOUNT_ENABLED)
            .map {
                remoteConfig.getBoolean(it)
            }
            .onErrorReturn { false }

    /**
     * There is no fallback here either: the raw string is returned as stored, and any error is
     * passed on to the subscriber.
     */
    override fun getLevelInfo() =
        resourceSingle(R.string.LEVEL_INFO)
            .map {
                remoteConfig.getString(it)
            }

    override fun getProductCategoryText() =
        resourceSingle(R.string.PRODUCT_CATEGORY_TEXT)
            .map { remoteConfig.getString(it) }
            .onErrorReturn { "" }

    override fun isRecommendationEnabled() =
        resourceSingle(R.string.RECOMMENDATION_ENABLED)
            .map { remoteConfig.getBoolean(it) }
            .onErrorReturn { false }

    override fun getRecommendationText() =
        resourceSingle(R.string.RECOMMENDATION_TEXT)
            .map { remoteConfig.getString(it) }
            .onErrorReturn { "" }

    /**
     * The JSON-list getters share one scheme: Gson parses the stored string into a List of the
     * given entity, and any failure yields an empty list. A key with no value reads as "", for
     * which Gson returns null; RxJava's map rejects a null result with a NullPointerException,
     * which onErrorReturn also turns into emptyList(). Malformed JSON ends the same way.
     */
    override fun getProductFilters() =
        resourceSingle(R.string.PRODUCT_FILTERS)
            .map {
                // TypeToken.getParameterized builds the full List<RemoteFilterV4PriceFilterEntity>
                // type at run time; with only the erased List class, Gson would fill the list with
                // generic maps instead of entities.
                gson.fromJson<List<RemoteFilterV4PriceFilterEntity>>(
                    remoteConfig.getString(it),
                    TypeToken.getParameterized(List::class.java, RemoteFilterV4PriceFilterEntity::class.java).type
                )
            }
            .onErrorReturn { emptyList() }

    override fun getCoordiFilterDescription() =
        resourceSingle(R.string.COORDI_FILTER_DESCRIPTION)
            .map { remoteConfig.getString(it) }
            .onErrorReturn { "" }

    override fun getCoordiFilterTitle() =
        resourceSingle(R.string.COORDI_FILTER_TITLE)
            .map { remoteConfig.getString(it) }
            .onErrorReturn { "" }

    /**
     * String lists take the same parse path with String elements, so a stored array ["a","b"]
     * gives listOf("a", "b").
     */
    override fun getCoordiRecommendList() =
        resourceSingle(R.string.COORDI_RECOMMEND_LIST)
            .map {
                gson.fromJson<List<String>>(
                    remoteConfig.getString(it),
                    TypeToken.getParameterized(List::class.java, String::class.java).type
                )
            }
            .onErrorReturn { emptyList() }

    override fun getCoordiSuggestions() =
        resourceSingle(R.string.COORDI_SUGGESTIONS)
            .map {
                gson.fromJson<List<RemoteCoordiSuggestionsEntity>>(
                    remoteConfig.getString(it),
                    TypeToken.getParameterized(List::class.java, RemoteCoordiSuggestionsEntity::class.java).type
                )
            }
            .onErrorReturn { emptyList() }

    /**
     * Parsed as a JSON object whose member names become the map's String keys and whose values
     * become RemoteCoordiColorEntity; an empty or unreadable value gives an empty map.
     */
    override fun getCoordiColorFilterHex() =
        resourceSingle(R.string.COORDI_COLOR_FILTER_MAP)
            .map {
                // The anonymous TypeToken subclass keeps both type arguments of the Map at run
                // time, the role getParameterized plays for the lists.
                gson.fromJson<Map<String, RemoteCoordiColorEntity>>(
                    remoteConfig.getString(it),
                    object : TypeToken<Map<String, RemoteCoordiColorEntity>>() {}.type
                )
            }
            .onErrorReturn { emptyMap() }

    override fun getCoordiClosetColors() =
        resourceSingle(R.string.COORDI_CLOSET_COLORS)
            .map {
                gson.fromJson<List<RemoteClosetColorEntity>>(
                    remoteConfig.getString(it),
                    TypeToken.getParameterized(List::class.java, RemoteClosetColorEntity::class.java).type
                )
            }
            .onErrorReturn { emptyList() }

    override fun getCoordiCategoryFilters() =
        resourceSingle(R.string.COORDI_CATEGORY_FILTERS)
            .map {
                gson.fromJson<List<RemoteCoordiCategoryFilterEntity>>(
                    remoteConfig.getString(it),
                    TypeToken.getParameterized(List::class.java, RemoteCoordiCategoryFilterEntity::class.java).type
                )
            }
            .onErrorReturn { emptyList() }

    override fun getCoordiOnboardingMessage() =
        resourceSingle(R.string.COORDI_ONBOARDING_MESSAGE)
            .map { remoteConfig.getString(it) }
            .onErrorReturn { "" }

    /**
     * getCoordiStyleKeywords and getCoordiKeywords parse the same entity type, each from its own
     * key.
     */
    override fun getCoordiStyleKeywords() =
        resourceSingle(R.string.COORDI_STYLE_KEYWORDS)
            .map {
                gson.fromJson<List<RemoteCoordiKeywordEntity>>(
                    remoteConfig.getString(it),
                    TypeToken.getParameterized(List::class.java, RemoteCoordiKeywordEntity::class.java).type
                )
            }
            .onErrorReturn { emptyList() }

    override fun getCoordiKeywords() =
        resourceSingle(R.string.COORDI_KEYWORDS)
            .map {
                gson.fromJson<List<RemoteCoordiKeywordEntity>>(
                    remoteConfig.getString(it),
                    TypeToken.getParameterized(List::class.java, RemoteCoordiKeywordEntity::class.java).type
                )
            }
            .onErrorReturn { emptyList() }

    override fun getCoordiPriceFilters() =
        resourceSingle(R.string.COORDI_PRICE_FILTERS)
            .map {
                gson.fromJson<List<RemoteFilterV4PriceFilterEntity>>(
                    remoteConfig.getString(it),
                    TypeToken.getParameterized(List::class.java, RemoteFilterV4PriceFilterEntity::class.java).type
                )
            }
            .onErrorReturn { emptyList() }

    override fun getCoordiMainCategories() =
        resourceSingle(R.string.COORDI_MAIN_CATEGORIES)
            .map {
                gson.fromJson<List<RemoteMainCoordiCategoryEntity>>(
                    remoteConfig.getString(it),
                    TypeToken.getParameterized(List::class.java, RemoteMainCoordiCategoryEntity::class.java).type
                )
            }
            .onErrorReturn { emptyList() }

    override fun getBrandTabs() =
        resourceSingle(R.string.BRAND_TABS)
            .map {
                gson.fromJson<List<String>>(
                    remoteConfig.getString(it),
                    TypeToken.getParameterized(List::class.java, String::class.java).type
                )
            }
            .onErrorReturn { emptyList() }

    override fun getChildHomeCategories() =
        resourceSingle(R.string.CHILD_HOME_CATEGORIES)
            .map {
                gson.fromJson<List<String>>(
                    remoteConfig.getString(it),
                    TypeToken.getParameterized(List::class.java, String::class.java).type
                )
            }
            .onErrorReturn { emptyList() }

    /**
     * Only an error leads to the fixed link, which is chosen by build type; a key with no value
     * still comes back as "" from getString, not as this fallback.
     */
    override fun getShippingTrackingUrl() =
        resourceSingle(R.string.SHIPPING_TRACKING_URL)
            .map { remoteConfig.getString(it) }
            .onErrorReturn {
                if (build.isDebug()) {
                    "https://develop.cs.shop.example/orderProduct/tracking"
                } else {
                    "https://cs.shop.example/orderProduct/tracking"
                }
            }

    /**
     * The value 2.5 is used only if reading the double fails with an error.
     */
    override fun getEventPageRatio() =
        resourceSingle(R.string.EVENT_PAGE_RATIO)
            .map { remoteConfig.getDouble(it) }
            .onErrorReturn { 2.5 }

    /**
     * Answers whether the logged-in member's e-mail is listed under type.key in the staff JSON
     * map, and NONE gives false without reading config. Matching is exact list membership: with
     * e-mail E, the list ["E"] gives true but ["E42_b"] gives false, unlike the prefix match in
     * getHomeTargetStaffAndRemoteValue. A key absent from the map counts as an empty list.
     */
    override fun isStaffType(type: HomeStaffType) =
        if (type == HomeStaffType.NONE) Single.just(false)
        else getHomeStaffText()
            .map {
                // Empty staff text, a logged-out user, or a member without an e-mail all yield
                // false before any parsing; a JSON parse failure becomes false through
                // onErrorReturn.
                if (it.isEmpty()) false
                else if (!accountManager.isLoggedIn()) false
                else
                    accountManager.getMember()?.email?.let { email ->
                        (gson.fromJson<Map<String, List<String>>>(
                            it,
                            object : TypeToken<Map<String, List<String>>>() {}.type
                        )[type.key] ?: emptyList()).contains(email)
                    } ?: false
            }
            .onErrorReturn { false }

    /**
     * Public but not an override; isStaffType, getHomeCurationType and
     * getHomeTargetStaffAndRemoteValue each parse this raw text again on every call.
     */
    fun getHomeStaffText() =
        resourceSingle(R.string.HOME_STAFF_TEXT)
            .map { remoteConfig.getString(it) }
            .onErrorReturn { "" }

    override fun getHomeProductText() =
        resourceSingle(R.string.HOME_PRODUCT_TEXT)
            .map { remoteConfig.getString(it) }
            .onErrorReturn { "" }

    override fun getHomeCurationText() =
        resourceSingle(R.string.HOME_CURATION_TEXT)
            .map { remoteConfig.getString(it) }
            .onErrorReturn { "" }

    /**
     * Tests CURATION before MD against the parsed staff map, so an e-mail accepted for both yields
     * CURATION. Empty text, a logged-out state, or a missing member or e-mail give NONE. No
     * onErrorReturn follows the map, so malformed staff JSON fails the Single instead of returning
     * NONE.
     */
    override fun getHomeCurationType() =
        getHomeStaffText()
            .map {
                if (it.isEmpty()) HomeStaffType.NONE
                else if (!accountManager.isLoggedIn()) HomeStaffType.NONE
                else
                    accountManager.getMember()?.email?.let { email ->
                        gson.fromJson<Map<String, List<String>>>(
                            it,
                            object : TypeToken<Map<String, List<String>>>() {}.type
                        ).let { map ->
                            if (HomeStaffType.CURATION.isStaff(email, map)) {
                                HomeStaffType.CURATION
                            } else if (HomeStaffType.MD.isStaff(email, map)) {
                                HomeStaffType.MD
                            } else HomeStaffType.NONE
                        }
                    } ?: HomeStaffType.NONE
            }

    /**
     * Returns the member's remote value paired with homeStaffType when isStaff accepts the member
     * for that type, and ("", NONE) otherwise. A parse error fails the Single, since no fallback
     * is attached.
     */
    override fun getHomeTargetStaffAndRemoteValue(homeStaffType: HomeStaffType) =
        getHomeStaffText()
            .map {
                // In the matching branch only the first entry that starts with the e-mail is used.
                // replace removes every occurrence of the e-mail, not just the leading one, and
                // substringBefore keeps the whole rest when there is no "_", so "E42" gives "42"
                // and "E" alone gives "".
                if (it.isEmpty()) Pair("", HomeStaffType.NONE)
                else if (!accountManager.isLoggedIn()) Pair("", HomeStaffType.NONE)
                else
                    accountManager.getMember()?.email?.let { email ->
                        gson.fromJson<Map<String, List<String>>>(
                            it,
                            object : TypeToken<Map<String, List<String>>>() {}.type
                        ).run {
                            // Entries are found by prefix match. With e-mail E, the entry
                            // "E42_b" gives "42". If no entry starts with E, the value is "".
                            if (homeStaffType.isStaff(email, this)) {
                                // The remote value is the entry's text after the e-mail, up to the first "_"
                                Pair(
                                    this[homeStaffType.key]?.firstOrNull { s -> s.startsWith(email) }
                                        ?.replace(email, "")?.substringBefore("_") ?: "",
                                    homeStaffType
                                )
                            } else Pair("", HomeStaffType.NONE)
                        }
                    } ?: Pair("", HomeStaffType.NONE)
            }

    /**
     * Parses a single RemotePopupTitleEntity with no fallback: a key with no value reads as "",
     * Gson returns null, and map fails with a NullPointerException that reaches the subscriber, as
     * malformed JSON does. getAgeInputTitle and getStoreCategoryButtonStatus behave the same way.
     */
    override fun getOnboardingPopupTitle() =
        resourceSingle(R.string.ONBOARDING_POPUP_TITLE)
                .map {
                    gson.fromJson<RemotePopupTitleEntity>(
                        remoteConfig.getString(it),
                        object : TypeToken<RemotePopupTitleEntity>() {}.type
                    )
                }

    override fun getAgeInputTitle() =
        resourceSingle(R.string.AGE_INPUT_TITLE)
            .map {
                gson.fromJson<RemoteAgeInputEntity>(
                    remoteConfig.getString(it),
                    object : TypeToken<RemoteAgeInputEntity>() {}.type
                )
            }

    /**
     * Each map key is used directly as a Remote Config key, with no string resource lookup, and
     * the holder's subtype picks the getter. The Single emits the very map instance passed in, so
     * the caller's holders are changed too. Single.create defers the work until subscription, so
     * with applyIo it runs on the io scheduler.
     */
    override fun updateConfigValues(map: Map<String, RemoteConfigType>): Single<Map<String, RemoteConfigType>> =
        Single.create<Map<String, RemoteConfigType>> { emitter ->
            map.forEach {
                try {
                    // Text and JSON holders both receive the raw string; JSON is not parsed here.
                    when (val value = it.value) {
                        is RemoteConfigType.Text -> {
                            value.value = remoteConfig.getString(it.key)
                        }
                        is RemoteConfigType.JSON -> {
                            value.value = remoteConfig.getString(it.key)
                        }
                        is RemoteConfigType.NumberLong -> {
                            value.value = remoteConfig.getLong(it.key)
                        }
                        is RemoteConfigType.NumberDouble -> {
                            value.value = remoteConfig.getDouble(it.key)
                        }
                        is RemoteConfigType.Bool -> {
                            value.value = remoteConfig.getBoolean(it.key)
                        }
                    }
                } catch (e: Exception) {
                    // A value that can't be read is left unchanged
                }
            }
            // Emits once after every entry has been tried, so one unreadable key does not stop the
            // others from being updated.
            emitter.onSuccess(map)
        }
            .compose(applyIo())

    /**
     * Starts fetchAndActivate and completes the Single from the task listener. Success emits true
     * whatever Boolean the task itself carries. subscribeOn(io) covers only starting the fetch;
     * the listener is added without an executor, so Firebase calls it on the main thread and the
     * Single emits there.
     */
    override fun fetchRemoteConfig(): Single<Boolean> =
        Single.create<Boolean> { emitter ->
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener {
                    if (it.isSuccessful) {
                        emitter.onSuccess(true)
                    } else {
                        // A failed task with no exception still fails the Single, with a generic
                        // Throwable.
                        emitter.onError(
                            it.exception ?: Throwable("RemoteConfig Error")
                        )
                    }
                }
        }.subscribeOn(Schedulers.io())

    override fun getStoreCategoryButtonStatus() =
        resourceSingle(R.string.STORE_CATEGORY_BUTTON)
            .map {
                gson.fromJson<RemoteStoreCategoryButtonEntity>(
                    remoteConfig.getString(it),
                    object : TypeToken<RemoteStoreCategoryButtonEntity>() {}.type
                )
            }
}
