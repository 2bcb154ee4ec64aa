/*
 * Drives the main screen. For each intent it picks the tab to show and resolves a deep link,
 * reading push notification extras first when the intent is flagged as a push message and
 * otherwise falling back to the intent's URI. On resume it checks the server config, then either
 * shows a maintenance message or runs the forced-update check against remote config. When no
 * update is forced, it shows launch popup banners and a notice, then hides the splash. It also
 * keeps the cart badge count and bottom bar in step with the current member, doing network work on
 * the io scheduler and updating the view on the main thread.
 */
package com.norlanor.norvovia.view_main.presenter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.play.core.install.model.UpdateAvailability
import com.norlanor.norvovia.NorvoviaUrls
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.BannerPosition
import com.norlanor.norvovia.api.ConfigApi
import com.norlanor.norvovia.api.EventBannerApi
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.api.NoticeApi
import com.norlanor.norvovia.events.ActivityResult
import com.norlanor.norvovia.events.IntegerStateSubject
import com.norlanor.norvovia.models.DeepLinkBundle
import com.norlanor.norvovia.models.responses.EventBannerSuccessResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.NoticesResponse
import com.norlanor.norvovia.utils.DeepLinkParser
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_main.contract.MainContract
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class MainPresenter(view: MainContract.View, environment: Environment) : MainContract.Presenter(view, environment) {

    /**
     * Set from the "isOneSignalMessage" extra in intent() and read by getDeepLinkBundle to choose
     * which source a deep link is parsed from.
     */
    private var isFromOneSignal: Boolean = false

    /**
     * Becomes true once the popup and notice chain in checkAppUpdate has delivered, so later
     * resumes skip that chain.
     */
    private var isPermissionsChecked = false

    /**
     * Shows nothing when no bundle can be built, for example when the intent carries neither a
     * push target nor a recognised link.
     */
    override fun checkDeepLink() {
        getDeepLinkBundle().apply {
            if (this != null) {
                view.showDeepLink(this)
            }
        }
    }

    override fun getDeepLinkBundle(): DeepLinkBundle? {
        // A push-flagged intent still reaches the URI parser, because
        // getDeepLinkBundleFromNotification falls back to getDeepLinkBundleFromDeepLink when no
        // extra matches.
        val deepLinkBundle = if (isFromOneSignal) getDeepLinkBundleFromNotification() else getDeepLinkBundleFromDeepLink()
        deepLinkBundle?.let {
            Timber.tag("DEEP_LINK").d("getDeepLinkBundle: $it")
        }

        return deepLinkBundle
    }

    override fun getMainTabPosition(): Int {
        return try {
            // A missing extra gives null and so takes the else branch. For example "main_tab_sale"
            // gives 3, while no extra uses the remote config default.
            when (intentData.getStringExtra("main_tab_position")) {
                "main_tab_product_ranking" -> 0
                "main_tab_coordi" -> 1
                "main_tab_today" -> 2
                "main_tab_sale" -> 3
                "main_tab_my_norvovia" -> 4
                else -> environment.remoteConfig.getString(environment.applicationContext.getString(R.string.key_main_tab_position)).toInt() // default tab position
            }
        } catch (e: UninitializedPropertyAccessException) {
            // Reached when intentData has not been set yet, so only the remote config default is
            // tried.
            try {
                environment.remoteConfig.getString(environment.applicationContext.getString(R.string.key_main_tab_position)).toInt() // default tab position
            } catch (e: NumberFormatException) {
                Timber.e(e, "getMainTabPosition: ")
                // Tab 2 is the final fallback when the remote config value is not a number.
                2
            }
        } catch (e: NumberFormatException) {
            Timber.e(e, "getMainTabPosition: ")
            2
        }
    }

    override fun intent(intent: Intent) {
        super.intent(intent)
        // This must be read before checkDeepLink below, since getDeepLinkBundle branches on it.
        isFromOneSignal = intent.getBooleanExtra("isOneSignalMessage", false)

        if (isFromOneSignal) {
            environment.analyticsManager.sendOpenPushEvent() // 푸시 앱접속
        } else {
            environment.analyticsManager.sendReEngageEvent()
        }

        Timber.tag("DEEP_LINK").d("onMainIntent : ${intent.data}")

        // The tab is selected before the deep link is shown, so the link's screen is opened over
        // the chosen tab.
        val mainTabPosition = getMainTabPosition()

        view.selectTab(mainTabPosition)

        checkDeepLink()
    }

    override fun onPostCreate() {
        super.onPostCreate()
        // A member without a gender, or while no member is logged in a user without one, opens the
        // gender choice. take(1) means it is shown at most once per subscription.
        Flowable.merge<Any>(
                environment.currentMember.memberFlowable.filter { it.genderId.isNullOrEmpty() },
                environment.currentMember.emptyMemberStateFlowable.flatMap { environment.currentUser.userFlowable }.filter { it.genderId.isNullOrEmpty() }
        )
                .take(1L)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    view.showEmptyBanner()
                }, {
                    Timber.e(it, "onPostCreate: ")
                })

        // Any integer pushed through IntegerStateSubject elsewhere switches the selected tab while
        // this screen is alive.
        IntegerStateSubject.observeInteger()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(view::selectTab, Timber::d)

        // Initialises the push manager only after the main screen has been created.
        environment.oneSignalManager.initialize()

        // Warm the disk cache with the image ahead of time
        Glide.with(environment.applicationContext)
                .load(NorvoviaUrls.authenticateFormImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .preload()
    }

    override fun onResume() {
        super.onResume()

        // Re-run on every resume, so maintenance and forced-update state are checked again
        // whenever the user returns.
        checkSystem()

        // With no member logged in, the bottom bar is hidden. reqGetCart shows it again once a
        // member's cart count arrives.
        environment.currentMember.emptyMemberStateFlowable
                .map { false }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(view::setBottomBarVisible, Timber::d)

        reqGetCart()
    }

    override fun reqGetCart() {
        // Each member emission starts a new cart request through flatMap, so a member change
        // refreshes the badge.
        environment.currentMember.memberFlowable
                .flatMap {
                    // A page size of 1 is enough, because only meta.totalCount is read and the
                    // items are ignored.
                    environment.apiManager.getService(MemberApi::class.java)
                            .getCartsWithMeta(page = 1, pageSize = 1)
                            .lift(environment.apiManager.createResponseTransformer())
                            .subscribeOn(Schedulers.io())
                            .map {
                                // A response without data or meta counts as an empty cart.
                                it.data?.meta?.totalCount ?: 0
                            }
                            .map { it.coerceAtMost(99).toString() }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Seeing a count means a member is present, so the bar is made visible before
                    // the badge is set.
                    view.setBottomBarVisible(true)
                }
                .compose(bindToLifecycle())
                .subscribe(view::showCartCount, Timber::d)
    }

    override fun activityResult(activityResultEvent: ActivityResult) {
        super.activityResult(activityResultEvent)

        // 12311: in-app update request
        if (activityResultEvent.requestCode == 12311) {
            // Any result other than RESULT_OK from the update flow closes the screen, so a forced
            // update cannot be dismissed.
            if (activityResultEvent.resultCode != Activity.RESULT_OK) view.finish()
        }
    }

    private fun getDeepLinkBundleFromDeepLink(): DeepLinkBundle? {
        // intentData is only read after this check, so a call before any intent returns null
        // instead of failing.
        if (!isIntentInitialized) {
            Timber.tag("DEEP_LINK").d("getDeepLinkBundleFromDeepLink: intent is not initialized")
            return null
        }

        val data: Uri? = intentData.data
        if (data?.getQueryParameter("kakao_product_id") != null) { // kakao에서 넘어오는 것 처리하기.
            try {
                Timber.tag("DEEP_LINK").d("KEY_PRODUCT_ID_FROM_KAKAO: ")
                // toInt().toString() normalises the id, so "007" becomes "7". A non-numeric value
                // is swallowed by the empty catch, and the coordi check and general parser are
                // tried next.
                return DeepLinkBundle(DeepLinkParser.DeepLinkType.PRODUCT_DETAIL, data.getQueryParameter("kakao_product_id")!!.toInt().toString())
            } catch (e: NumberFormatException) {
            }
        }

        // Only reached when there is no valid product id, so the product parameter wins if both
        // are present.
        if (intentData.data?.getQueryParameter("kakao_coordi_id") != null) { // kakao에서 넘어오는 것 처리하기.
            try {
                Timber.tag("DEEP_LINK").d("KEY_COORDI_ID_FROM_KAKAO: ")
                return DeepLinkBundle(DeepLinkParser.DeepLinkType.COORDI_DETAIL, intentData.data?.getQueryParameter("kakao_coordi_id")!!.toInt().toString())
            } catch (e: NumberFormatException) {
            }
        }

        return DeepLinkParser.fromIntent(intentData)
    }

    private fun getDeepLinkBundleFromNotification(): DeepLinkBundle? {
        if (!isIntentInitialized) {
            Timber.tag("DEEP_LINK").d("getDeepLinkBundleFromNotification: intent is not initialized")
            return null
        }

        // getLongExtra returns 0 when the extra is absent, so 0 is treated as "not set" for each
        // id below.
        val storeId = intentData.getLongExtra("store_id", 0L)
        if (storeId != 0L) {
            // Checks run in a fixed order (store, partner product, coordi, event URL), and the
            // first non-zero or non-empty value wins.
            Timber.tag("DEEP_LINK").d("getDeepLinkBundleFromNotification: KEY_STORE_ID")
            return DeepLinkBundle(DeepLinkParser.DeepLinkType.STORE, storeId.toString())
        }

        val partnerProductId = intentData.getLongExtra("partner_product_id", 0L)
        if (partnerProductId != 0L) {
            Timber.tag("DEEP_LINK").d("getDeepLinkBundleFromNotification: KEY_PARTNER_PRODUCT_ID")
            return DeepLinkBundle(DeepLinkParser.DeepLinkType.PRODUCT_DETAIL, partnerProductId.toString())
        }

        val coordiId = intentData.getLongExtra("coordi_id", 0L)
        if (coordiId != 0L) {
            Timber.tag("DEEP_LINK").d("getDeepLinkBundleFromNotification: KEY_COORDI_ID")
            return DeepLinkBundle(DeepLinkParser.DeepLinkType.COORDI_DETAIL, coordiId.toString())
        }

        // A missing title becomes an empty string, so the exhibition bundle always gets a non-null
        // title.
        val eventTitle = intentData.getStringExtra("event_title") ?: ""
        intentData.getStringExtra("event_url").apply {
            // An empty URL is skipped as if absent, and the URI fallback below is used.
            if (this != null && this.isNotEmpty()) {
                Timber.tag("DEEP_LINK").d("getDeepLinkBundleFromNotification: KEY_EVENT_URL, url? $this")
                return DeepLinkBundle(DeepLinkParser.DeepLinkType.EXHIBITION_BY_URL, this, eventTitle)
            }
        }

        return getDeepLinkBundleFromDeepLink()
    }

    private fun reqGetNotices(): Flowable<JSendResponse<NoticesResponse>> {
        // Requests the first page of up to 99 notices. The result is consumed in checkAppUpdate.
        return environment.apiManager.getService(NoticeApi::class.java).getNotices(1, 99, true)
                .lift(environment.apiManager.createResponseTransformer())
                .subscribeOn(Schedulers.io())
    }

    private fun checkAppUpdate() {
        // addOnCompleteListener runs even when the fetch fails, in which case the comparison uses
        // the values remote config already had active.
        environment.remoteConfig.fetchAndActivate()
                .addOnCompleteListener {
                    val currentVersion = environment.build.versionCode

                    // For example, a forced version of 120 against versionCode 118 takes the
                    // update branch. A value of 118 or lower takes the popup branch.
                    val forceUpdateVersion = environment.remoteConfig.getLong(environment.applicationContext.getString(R.string.key_force_update_version_below))
                    if (forceUpdateVersion > currentVersion) { // 강제 업데이트 버전이 더 높은 경우 업데이트 유도 처리
                        environment.appUpdateManager.appUpdateInfo.addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                val updateAvailability = task.result.updateAvailability()
                                // Only these two availability states start the flow. Any other
                                // state starts no update and shows no popups.
                                if (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE || updateAvailability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                                    // 1: immediate update type, 12311: in-app update request
                                    view.startAppUpdate(environment.appUpdateManager, task.result, 1, 12311)
                                }
                            } else {
                                view.showCartEmpty()
                            }
                        }
                    } else { // 강제 업데이트 버전과 현재 버전이 같거나, 큰 경우(현재 버전이 더 높은 경우) 아래 로직을 처리한다.
                        // The popup and notice chain runs only until it first delivers a result,
                        // which sets isPermissionsChecked. It is disposed on the next
                        // RESUME, so if it is cut short it runs again on a later onResume.
                        if (!isPermissionsChecked) {
                            requestGetPopupEventBanners()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext { r ->
                                        val data = r.data
                                        // Banners need both a response and isWeeklyPopupDue() to
                                        // be true, and are shown only when meta reports at least
                                        // one banner.
                                        if (data != null && environment.preferencesManager.isWeeklyPopupDue()) {
                                            if ((data.meta?.totalCount ?: 0) > 0) {
                                                view.showBanners(data.payload)
                                            }
                                        }
                                    }
                                    .flatMap { reqGetNotices() } // 공지사항 호출.
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext { r ->
                                        val data = r.data
                                        if (data != null) {
                                            // 0 is the default when nothing has been stored, so
                                            // every notice id other than 0 qualifies.
                                            val noticeId = environment.preferencesManager.getIntWithDefault("notice_popup_id", 0)
                                            // A notice is shown unless its id is the one stored
                                            // under "notice_popup_id" ("don't show again").
                                            val noticePayload = data.payload.find { noticePayload -> noticePayload.id != noticeId }
                                            if (noticePayload != null) {
                                                view.showNotice(noticePayload)
                                            }
                                        }
                                    }
                                    .compose(bindUntilEvent(ActivityEvent.RESUME))
                                    .subscribe({
                                        // The flag and splash are handled only after the notice
                                        // response arrives, which means the banner request and the
                                        // notice request have both completed.
                                        isPermissionsChecked = true
                                        view.hideSplash()
                                    }, Timber::d)
                        }
                    }
                }
    }

    private fun checkSystem() {
        environment.apiManager.getService(ConfigApi::class.java).getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    // During maintenance the description is shown and the update and popup checks
                    // are not run at all.
                    if (it.server?.isMaintenance == true) view.showMessage(it.server?.description ?: "")
                    else checkAppUpdate()
                }, {
                    Timber.e(it, "config: ")
                    // A failed config request is not treated as maintenance, and the update check
                    // still runs.
                    checkAppUpdate()
                })
    }

    private fun requestGetPopupEventBanners(): Flowable<JSendResponse<EventBannerSuccessResponse>> {
        // Banners are filtered by the gender stored in preferences and limited to the launch-popup
        // position, with up to 99 items on the first page.
        return environment.apiManager.getService(EventBannerApi::class.java).getEventBanners(
                genderId = environment.preferencesManager.gender,
                pageNumber = 1,
                pageSize = 99,
                position = BannerPosition.LAUNCH_POPUP.value
        )
                .lift(environment.apiManager.createResponseTransformer())
                .subscribeOn(Schedulers.io())
    }
}
