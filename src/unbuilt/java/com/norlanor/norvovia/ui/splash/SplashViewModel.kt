/*
 * Drives the splash screen: fragment creation records launch analytics and a first-launch flag,
 * then startSplashRequest runs the splash use case and handleSplashResult routes what it returns.
 * An error result fires errorEvent. A result that allows an in-app update goes through
 * startAppUpdateCheck and dispatchSplashResult. Any other result is stored, its dynamic content or
 * a fallback is emitted, account data is saved and initializedLiveData becomes true. Airbridge
 * deep-link callbacks keep the last successful Uri in airbridgeUri and signal airbridgeLiveData on
 * failure or completion.
 */
package com.norlanor.norvovia.ui.splash

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.ab180.airbridge.AirbridgeCallback
import com.google.gson.Gson
import com.norvovia.domain.usecase.splash.GetSplashUseCase
import com.norvovia.model.enums.FAenums
import com.norvovia.model.ui.ScreenTrackModel
import com.norvovia.model.ui.splash.Splash
import com.norvovia.model.ui.splash.SplashDynamicContentModel
import com.norvovia.model.ui.splash.SplashUserTracking
import com.norlanor.norvovia.base.ActivityViewModel
import bs.Logger
import ef.SchedulerProvider
import analytics.AmplitudeManager
import gg.OneSignalConfigurator
import com.norlanor.norvovia.manager.OneSignalManager
import java.text.ParseException
import oe.ActivityResultHandler
import pe.ActionEvent
import wa.AppUpdateInfo
import core.AccountManager
import ye.AppUpdateProvider
import core.BuildInfo
import core.PrefManager
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes
import io.reactivex.rxkotlin.addTo

class SplashViewModel(
    private val accountManager: AccountManager,
    private val prefManager: PrefManager,
    private val appUpdateProvider: AppUpdateProvider,
    private val oneSignalManager: OneSignalManager,
    private val build: BuildInfo,
    private val getSplashUseCase: GetSplashUseCase,
    private val resManager: ResourceManager
) : ActivityViewModel(), AirbridgeCallback<Uri> {

    /**
     * Read-only views of private holders that are created lazily on first access.
     */
    val airbridgeLiveData: LiveData<*> get() = mutableAirbridgeLiveData
    val fallbackLiveData: LiveData<*> get() = mutableFallbackLiveData

    val dynamicContentLiveData: LiveData<*> get() = mutableDynamicContentLiveData
    val forceUpdateLiveData: LiveData<*> get() = mutableForceUpdateLiveData
    val errorEvent: LiveData<*> get() = mutableErrorEvent

    /**
     * Last non-error result accepted by handleSplashResult; stays null until then, so
     * sendUserTracking may send null.
     */
    val splashResult: Splash.Res? get() = mutableSplashResult
    val initializedLiveData: LiveData<*> get() = mutableInitializedLiveData
    val resultEvent: LiveData<*> get() = startEvent

    private val mutableAirbridgeLiveData: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    private val mutableFallbackLiveData: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }

    private val startEvent: ActionEvent by lazy { ActionEvent() }
    private val mutableDynamicContentLiveData: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    private val mutableForceUpdateLiveData: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    private val mutableErrorEvent: ActionEvent by lazy { ActionEvent() }

    private val mutableInitializedLiveData: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }

    private var mutableSplashResult: Splash.Res? = null
    /**
     * Written only by onSuccess; stays null when Airbridge fails or has not reported.
     */
    var airbridgeUri: Uri? = null
        private set

    /**
     * The first-launch flag is written before prefManager.onAppStart runs.
     */
    @Throws(ParseException::class)
    override fun onFragmentCreated() {
        super.onFragmentCreated()

        getUserTracker().track(AmplitudeManager.AmplitudeEventType.ITEM_DETAIL, null)
        updateFirstLaunchFlag()
        prefManager.onAppStart()

        trackLastScreenExit()
    }

    fun sendUserTracking(intent: Intent) {
        // runCatching drops any exception from tracking, so the caller never sees a tracking
        // failure.
        runCatching {
            getUserTracker().trackSplash(
                intent,
                SplashUserTracking.Request(
                    accountManager.isMember,
                    accountManager.authToken,
                    mutableSplashResult
                )
            )
        }
    }

    /**
     * An empty "last_screen" value sends nothing; malformed JSON throws inside runCatching and is
     * dropped.
     */
    private fun trackLastScreenExit() {
        runCatching {
            val json = prefManager.getString("last_screen")
            if (json.isNotEmpty()) {
                val obj: ScreenTrackModel = Gson().fromJson(json, ScreenTrackModel::class.java)
                getUserTracker().send(FAenums.EXIT) {
                    put(FAenums.PARAM_CURRENT_SCREEN_KR, obj.kr)
                    put(FAenums.PARAM_CURRENT_SCREEN_EN, obj.en)
                }
            }
        }
    }

    /**
     * Counts as a first launch only when both stored tokens are empty; a stored access token with
     * an empty auth token gives false.
     */
    private fun updateFirstLaunchFlag() {
        val firstLaunch =
            prefManager.getString("norvovia_access_token").isEmpty()
                    && prefManager.getString("norvovia_authtoken").isEmpty()
        prefManager.putBoolean("is_first_app_launch", firstLaunch)
    }

    override fun onFailure(throwable: Throwable) {
        Logger.tag("DEEP_LINK").log("AirBridge  : onFailure")
        // Failure and completion both post true, so observers learn that Airbridge finished either
        // way; postValue accepts calls from any thread.
        mutableAirbridgeLiveData.postValue(true)
    }

    override fun onSuccess(result: Uri) {
        Logger.tag("DEEP_LINK").log("AirBridge SUCC : ${Uri.parse(result.toString())}")
        airbridgeUri = result
    }

    override fun onComplete() {
        Logger.tag("DEEP_LINK").log("AirBridge  : onComplete")
        mutableAirbridgeLiveData.postValue(true)
    }

    fun startSplashRequest(isContinueFromErrorEvent: Boolean = false) {
        // With an access token, freshStart needs a member whose refresh token is not expiring.
        // Example: expiry 10:00 and now 9:40 gives expTime 9:30, which is at or before 9:40, so a
        // member gets the expiry message and freshStart is false. Without an access token,
        // freshStart equals isMember.
        val freshStart = if ((prefManager.getString("norvovia_access_token")).isNotEmpty()) {
            val currMs = System.currentTimeMillis()
            // The refresh token counts as expiring from 30 minutes before its expiry time
            val expTime = prefManager.getLong("norvovia_refresh_token_expired") - (30 * 60 * 1000)
            val isExpiring = expTime <= currMs

            if (accountManager.isMember && isExpiring) post(resManager.getString(StringRes.token_expired_message))
            accountManager.isMember && !isExpiring
        } else {
            accountManager.isMember
        }

        // The result is observed on the UI scheduler, so the handlers can use setValue.
        val disposable = getSplashUseCase.execute(Splash.Req(isContinueFromErrorEvent, freshStart))
            .observeOn(SchedulerProvider.ui())
            .doOnSuccess { handleSplashResult(it) }
            .subscribe()
        disposable.addTo(getCompositeDisposable())
    }

    /**
     * With no update info the result goes to resultEvent. If an update is available, a forced
     * update emits the info and anything else emits the result. With no update available, the
     * request is repeated with the continue flag set. No branch here stores the result or saves
     * account data.
     */
    private fun dispatchSplashResult(res: Splash.Res, appUpdateInfo: AppUpdateInfo?) {
        if (appUpdateInfo == null) {
            startEvent.setValue(res)
        } else {
            if (appUpdateProvider.isUpdateAvailable(appUpdateInfo)) {
                if (res.isForceUpdate) {
                    mutableForceUpdateLiveData.setValue(appUpdateInfo)
                } else {
                    startEvent.setValue(res)
                }
            } else {
                startSplashRequest(true)
            }
        }
    }

    /**
     * A null content model posts true to the fallback holder instead of posting content.
     */
    private fun postDynamicContent(content: SplashDynamicContentModel?) {
        if (content == null) {
            mutableFallbackLiveData.setValue(true)
            return
        }
        mutableDynamicContentLiveData.setValue(content)
    }

    private fun handleSplashResult(res: Splash.Res) {
        Logger.log("Splash Success $res")
        // An error result only fires errorEvent; nothing is stored.
        if (res is Splash.Error) {
            mutableErrorEvent.setValue(Unit)
        } else {
            // The update check runs only when the build enables in-app updates and the result
            // allows an update without skipping it.
            if (build.isInAppUpdateEnabled() && res.isPossibleUpdate && !res.isSkipUpdate) {
                startAppUpdateCheck(res)
            } else {
                mutableSplashResult = res

                postDynamicContent(res.dynamicContentModel)

                OneSignalConfigurator.setConfig(res.config)
                getAnalyticsManager3().setCoordiOrderConfig(res.coordiOrderConfig)

                // Member results also store the special-price flag; Res subtypes other than member
                // and user save no account entity.
                if (res is Splash.ResMember) {
                    prefManager.putBoolean(
                        "is_special_price_subscribed", res.isSpecialPriceSubscribed
                    )
                    accountManager.saveMember(res.entity)
                } else if (res is Splash.ResUser) {
                    accountManager.saveUser(res.entity)
                }
                prefManager.putString("key_crm_ab_test", res.crmAbTest)
                // Set last, after config, account and A/B-test data are saved.
                mutableInitializedLiveData.setValue(true)
            }
        }
    }

    private fun startAppUpdateCheck(res: Splash.Res) {
        // A failed update lookup dispatches with null info, so the splash result is still emitted
        // on resultEvent.
        val disposable = appUpdateProvider.getAppUpdateInfo()
            .observeOn(SchedulerProvider.ui())
            .doOnSuccess { dispatchSplashResult(res, it) }
            .doOnError { dispatchSplashResult(res, null) }
            .subscribe({ }, { })
        disposable.addTo(getCompositeDisposable())
    }

    /**
     * Both handlers match request code 4097. A cancelled result calls emitUnit, and an OK result
     * repeats the splash request with the continue flag set.
     */
    @ActivityResultHandler(requestCode = 4097, resCode = Activity.RESULT_CANCELED)
    fun onFinish(bundle: Bundle?) {
        emitUnit()
    }

    @ActivityResultHandler(requestCode = 4097, resCode = Activity.RESULT_OK)
    fun onUserToken(bundle: Bundle?) {
        startSplashRequest(true)
    }

    fun notifyFallback() {
        // postValue lets callers notify from any thread.
        mutableFallbackLiveData.postValue(true)
    }
}
