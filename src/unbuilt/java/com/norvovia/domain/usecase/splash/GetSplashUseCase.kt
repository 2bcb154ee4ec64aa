/*
 * Builds the splash-screen response from remote config, system config and account state. Each
 * source runs on the io scheduler and the three are combined by zip. The request's login flag
 * decides whether member sources (member info, special-price subscription, account fetch) or guest
 * sources (user info, account fetch) build the Account. Remote config is fetched and activated,
 * given its typed defaults, then parsed into RemoteConfigModel. Staff lists keyed by email can
 * override the third tab, the splash content and the CRM A/B value for a member. Any error
 * reaching the top-level zip becomes Splash.Error.
 */
package com.norvovia.domain.usecase.splash

import repository.AccountRepository
import repository.ConfigRepository
import repository.RemoteConfigRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norvovia.model.entity.MemberV3Entity
import com.norvovia.model.entity.UserEntity
import com.norvovia.model.entity.remote.RemoteConfigType
import com.norvovia.model.enums.HomeStaffType
import com.norvovia.model.ui.ConfigModel
import com.norvovia.model.ui.splash.Splash
import com.norvovia.model.ui.splash.SplashDynamicContentModel
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import java.util.Date
import jd.GetSystemConfigUseCase
import user.GetMemberInfoUseCase
import user.GetSpecialPriceSubscriptionTopicsUseCase
import user.GetUserInfoUseCase

class GetSplashUseCase(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val configRepository: ConfigRepository,
    private val getMemberInfoUseCase: GetMemberInfoUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val getSystemConfigUseCase: GetSystemConfigUseCase,
    private val accountRepository: AccountRepository,
    private val getSpecialPriceSubscriptionTopicsUseCase: GetSpecialPriceSubscriptionTopicsUseCase,
) {

    /**
     * Sealed with two implementations, so each `when (account)` below is exhaustive without an
     * else, and a new subtype must be handled in buildResponse, resolveThirdTab,
     * resolveSplashContent and resolveCrmAbTest.
     */
    sealed interface Account
    /**
     * The subscribed flag comes from getSubscribeSpecialPrice, so it is false when that lookup
     * fails.
     */
    data class MemberAccount(
        val entity: MemberV3Entity,
        val subscribed: Boolean,
    ) : Account {
        /**
         * Replaces the generated toString so the text reads Member(...) and labels the flag
         * isSubscribe.
         */
        override fun toString(): String = "Member(entity=$entity, isSubscribe=$subscribed)"
    }

    data class UserAccount(
        val entity: UserEntity,
    ) : Account {
        override fun toString(): String = "User(entity=$entity)"
    }

    private fun getUserInfo() = getUserInfoUseCase()
        .subscribeOn(Schedulers.io())

    /**
     * Built with Single.create, so a new defaults map is made on each subscription; emitDefaults
     * only calls onSuccess, never onError.
     */
    private fun remoteConfigDefaults() = Single.create<Map<String, RemoteConfigType>> { emitter ->
        emitDefaults(emitter)
    }

    private fun emitDefaults(emitter: SingleEmitter<Map<String, RemoteConfigType>>) {
        // The keys match those read by RemoteConfigModel's map constructor, and each entry's type
        // (Text, Bool, JSON) matches how that key is read there.
        val defaults = HashMap<String, RemoteConfigType>()

        // coordiFilterPriority
        defaults["coordi_filter_priority"] = RemoteConfigType.Text()

        // forceVersion
        defaults["force_update_version_name_below_android"] = RemoteConfigType.Text()

        // latestVersion
        defaults["latest_app_version_name_android"] = RemoteConfigType.Text()

        // splashGroup
        defaults["splash_group"] = RemoteConfigType.Text()

        // 3rdTabIs
        defaults["main_3rd_tab_is_category"] = RemoteConfigType.Bool()

        // staff
        defaults["home_target_staff"] = RemoteConfigType.JSON()

        //CRM ab test
        defaults["crm_ab_test"] = RemoteConfigType.Text()

        emitter.onSuccess(defaults)
    }

    private fun getMemberInfo() = getMemberInfoUseCase()
        .subscribeOn(Schedulers.io())

    /**
     * Emits true on success and on error, so a failed account fetch never fails either login zip;
     * both zips ignore the value and only wait for it to finish.
     */
    private fun fetchAccountWithFallback() = accountRepository.fetchAccount()
        .map { true }
        .onErrorReturn { true }
        .subscribeOn(Schedulers.io())

    /**
     * An error becomes false, so the special-price lookup cannot fail the member path on its own.
     */
    private fun getSubscribeSpecialPrice() = getSpecialPriceSubscriptionTopicsUseCase()
        .map { it.isSubscribed }
        .onErrorReturn { false }
        .subscribeOn(Schedulers.io())

    /**
     * fetchAndActivate runs first and its result is discarded; the defaults are then built and
     * passed to setDefaults, and the map it emits is parsed. An error from fetchAndActivate,
     * setDefaults or parsing ends up as Splash.Error in invoke.
     */
    private fun getRemoteConfig() = remoteConfigRepository
        .fetchAndActivate()
        .flatMap {
            remoteConfigDefaults()
        }
        .flatMap {
            remoteConfigRepository.setDefaults(it)
        }
        .map {
            RemoteConfigModel(it)
        }
        .subscribeOn(Schedulers.io())

    private fun getSystemConfig() = getSystemConfigUseCase()
        .subscribeOn(Schedulers.io())

    data class RemoteConfigModel(
        val coordiOrderConfig: String,
        val latestVersion: String,
        val forceVersion: String,
        val splashGroup: String,
        val is3rdTabIsCategory: Boolean,
        val staff: Map<String, List<String>>,
        val crmAbTest: String?,
    ) {

        // A missing text key becomes "", a missing bool becomes false, and a missing staff entry
        // becomes an empty map. crmAbTest alone stays null when absent and is not trimmed.
        constructor(map: Map<String, RemoteConfigType>) : this(
            coordiOrderConfig = map.text("coordi_filter_priority"),
            latestVersion = map.text("latest_app_version_name_android"),
            forceVersion = map.text("force_update_version_name_below_android"),
            splashGroup = map.text("splash_group"),
            is3rdTabIsCategory = map.bool("main_3rd_tab_is_category"),
            staff = map.staff(),
            crmAbTest = map["crm_ab_test"]?.string,
        )

        private companion object {
            fun Map<String, RemoteConfigType>.text(key: String): String {
                // Trimming matters for version strings: " 1.2" would otherwise give a part that
                // fails toInt, and compareVersions would return -1.
                return get(key)?.string?.trim() ?: ""
            }

            fun Map<String, RemoteConfigType>.bool(key: String): Boolean {
                return get(key)?.boolean ?: false
            }

            // The JSON maps each staff key to a list of strings, each string being an email
            // followed by "_" and a value. Malformed JSON makes Gson throw inside
            // getRemoteConfig's map, which yields Splash.Error.
            fun Map<String, RemoteConfigType>.staff(): Map<String, List<String>> {
                return get("home_target_staff")?.string?.let {
                    Gson().fromJson<Map<String, List<String>>>(it, object : TypeToken<Map<String, List<String>>>() {}.type)
                } ?: emptyMap()
            }
        }
    }

    /**
     * zip waits for all three sources. The first error from any of them, or an exception thrown in
     * buildResponse, is turned into Splash.Error by onErrorReturn, so this Single does not emit an
     * error.
     */
    operator fun invoke(req: Splash.Req): Single<Splash.Res> =
        Single.zip(
            getRemoteConfig(),
            getSystemConfig(),
            fetchAccountState(req),
        ) { remoteConfig, systemConfig, account ->
            buildResponse(req, remoteConfig, account, systemConfig)
        }.onErrorReturn {
            toSplashError(it)
        }

    private fun fetchAccountState(req: Splash.Req): Single<Account> =
        if (req.isLogin) zipLoginSources() else zipGuestSources()

    /**
     * Only getMemberInfo can fail this zip, since the other two sources map their errors to
     * values.
     */
    private fun zipLoginSources(): Single<Account> =
        Single.zip(
            getMemberInfo(),
            getSubscribeSpecialPrice(),
            fetchAccountWithFallback(),
        ) { member, isSubscribed, success ->
            MemberAccount(member, isSubscribed)
        }

    /**
     * Only getUserInfo can fail this zip.
     */
    private fun zipGuestSources(): Single<Account> =
        Single.zip(
            getUserInfo(),
            fetchAccountWithFallback(),
        ) { user, success ->
            UserAccount(user)
        }

    // Returns the 1-based position of the first part where [targetVersion] is higher,
    // 0 if it is not higher, or -1 if a part is not a number.
    private fun String.compareVersions(targetVersion: String): Int {
        // Example: "1.2.3".compareVersions("1.3") compares 1 with 1, then 2 with 3, and returns 2.
        // Missing parts count as 0, so "1.2" against "1.2.0" gives 0. A part such as "2-beta"
        // makes toInt throw, and the result is -1.
        return try {
            val targetParts = targetVersion.split(".")
            val currentParts = split(".")
            val partCount = maxOf(targetParts.size, currentParts.size)
            for (index in 0 until partCount) {
                val targetPart = targetParts.getOrNull(index)?.toInt() ?: 0
                val currentPart = currentParts.getOrNull(index)?.toInt() ?: 0
                if (currentPart > targetPart) {
                    return 0
                }
                if (targetPart > currentPart) {
                    return index + 1
                }
            }
            0
        } catch (e: Exception) {
            -1
        }
    }

    private fun buildResponse(req: Splash.Req, remoteConfig: RemoteConfigModel, account: Account, systemConfig: ConfigModel): Splash.Res {
        val currentAppVersion = configRepository.getVersionName()

        // Only a positive result counts, so -1 from a non-numeric version gives no update flag.
        val isForceUpdate = currentAppVersion.compareVersions(remoteConfig.forceVersion) > 0
        val isLatestUpdate = currentAppVersion.compareVersions(remoteConfig.latestVersion) > 0
        val is3rdTabIsCategory = resolveThirdTab(remoteConfig, account)
        val splashDynamicContent = resolveSplashContent(remoteConfig, account, systemConfig)
        val crmAbTest = resolveCrmAbTest(remoteConfig, account)

        // Both responses carry the same fields, except that only the member response has
        // isSubscribe.
        return when (account) {
            is MemberAccount -> Splash.ResMember(
                entity = account.entity,
                isForceUpdate = isForceUpdate,
                isLatestUpdate = isLatestUpdate,
                coordiOrderConfig = remoteConfig.coordiOrderConfig,
                isSubscribe = account.subscribed,
                systemConfig = systemConfig,
                dynamicContent = splashDynamicContent,
                is3rdTabIsCategory = is3rdTabIsCategory,
                skipUpdate = req.isSkipUpdate,
                crmAbTest = crmAbTest,
            )

            is UserAccount -> Splash.ResUser(
                entity = account.entity,
                isForceUpdate = isForceUpdate,
                isLatestUpdate = isLatestUpdate,
                coordiOrderConfig = remoteConfig.coordiOrderConfig,
                systemConfig = systemConfig,
                dynamicContent = splashDynamicContent,
                is3rdTabIsCategory = is3rdTabIsCategory,
                skipUpdate = req.isSkipUpdate,
                crmAbTest = crmAbTest,
            )
        }
    }

    /**
     * A member gets the category tab if their email is listed under MAIN_CATEGORY_TAB or the
     * global flag is true. A guest depends on the flag only.
     */
    private fun resolveThirdTab(remoteConfigModel: RemoteConfigModel, account: Account) =
        when (account) {
            is MemberAccount -> remoteConfigModel.staff[HomeStaffType.MAIN_CATEGORY_TAB.key]?.contains(account.entity.email) == true || remoteConfigModel.is3rdTabIsCategory
            is UserAccount -> remoteConfigModel.is3rdTabIsCategory
        }

    private fun resolveSplashContent(remoteConfigModel: RemoteConfigModel, account: Account, systemConfig: ConfigModel): SplashDynamicContentModel? {

        val splashGroups = systemConfig.splashGroups
        // With no splash groups, null is returned whatever the account type.
        if (splashGroups.isNullOrEmpty()) {
            return null
        }
        val defaultSplashGroupName = remoteConfigModel.splashGroup
        // Each group is flattened into (group name, content) pairs in list order, so the
        // firstOrNull calls below pick the earliest group and, within it, the earliest content.
        val splashGroupList = splashGroups.flatMap { group ->
            group.list.map { content ->
                SplashDynamicContentModel(group.name, content)
            }
        }
        val now = Date()

        return when (account) {
            is MemberAccount -> {
                val email = account.entity.email ?: ""
                // An empty email never matches, so a member with no email falls back to the
                // default group.
                val staffConfig = remoteConfigModel.staff[HomeStaffType.SPLASH_CONTENT.key]?.find { email.isNotEmpty() && it.startsWith("${email}_") }
                // replace removes every occurrence of "<email>_", not only the leading one.
                val targetConfigValue = staffConfig
                    ?.replace("${email}_", "")

                // With no staff entry, the member gets the first content of the remote
                // splash_group that is visible at now, as a guest would.
                if (targetConfigValue == null) {
                    splashGroupList.firstOrNull { splash -> splash.groupName == defaultSplashGroupName && splash.isVisibleContents(now) }
                } else {
                    // Example: "promo_summer" gives group "promo" and content "summer". Only the
                    // first two parts are used, so a name that itself contains "_" cannot match.
                    val parts = targetConfigValue.split("_")
                    val targetGroupName = parts.getOrNull(0)?.trim()
                    val targetContentName = parts.getOrNull(1)?.trim()

                    // A staff match does not check isVisibleContents, so it can return content
                    // outside its date range. The matched model, created in this call, is marked
                    // staffUser.
                    splashGroupList.firstOrNull { splash ->
                        splash.groupName == targetGroupName && splash.contentName == targetContentName
                    }?.apply {
                        staffUser = true
                    }
                }
            }

            is UserAccount -> {
                splashGroupList.firstOrNull { splash -> splash.groupName == defaultSplashGroupName && splash.isVisibleContents(now) }
            }
        }
    }

    /**
     * Example: a staff entry "<email>_B" gives "B". Otherwise the remote crm_ab_test value is
     * used, which may be null.
     */
    private fun resolveCrmAbTest(remoteConfigModel: RemoteConfigModel, account: Account): String? =
        when (account) {
            is MemberAccount -> {
                val email = account.entity.email ?: ""
                val staffList = remoteConfigModel.staff[HomeStaffType.CRM_AB_TEST.key]
                val staffTargetConfig = staffList?.find { email.isNotEmpty() && it.startsWith("${email}_") }
                staffTargetConfig?.replace("${email}_", "") ?: remoteConfigModel.crmAbTest
            }

            is UserAccount -> {
                remoteConfigModel.crmAbTest
            }
        }

    /**
     * Every throwable maps to the same Splash.Error, and the cause is not kept.
     */
    private fun toSplashError(it: Throwable): Splash.Res = Splash.Error
}
