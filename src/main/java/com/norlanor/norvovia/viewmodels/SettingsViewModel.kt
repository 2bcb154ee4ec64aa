/*
 * Drives the settings screen. On creation it subscribes to account events on the main thread,
 * publishes the build version, name and release strings, and loads the account's marketing-push
 * preference. UI actions either fill an ActivityIntentBuilder and hand it to postResult to open
 * the terms, profile, password, leave or refund screens, or run Rx chains through the account,
 * user and CRM push use cases. Every subscription is added to compositeDisposable. Marketing-push
 * state lives in one ObservableValue that both the account fetch and the toggle write, while the
 * LiveData fields carry member state, build strings and one-shot Unit signals.
 */
package com.norlanor.norvovia.viewmodels

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import crm.UpdateCrmPushDataUseCase
import bs.Logger
import cd.GetAccountInfoUseCase
import com.norvovia.model.enums.AirBridgeEnums
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.FirebaseActionEnum
import com.norvovia.model.rxbus.AccountEvent
import com.norvovia.model.ui.AccountModel
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.ui.account.LoginV2Activity
import com.norlanor.norvovia.view.DefaultWebActivity
import com.norlanor.norvovia.view_setting.EditProfileActivity
import com.norlanor.norvovia.view_setting.LeaveServiceActivity
import com.norlanor.norvovia.view_setting.RefundAccountSettingActivity
import com.norlanor.norvovia.ui.activities.ResetPasswordActivity
import com.norlanor.norvovia.ui.my_edit_profile.MyEditProfileActivity
import bus.EventBus
import ef.SchedulerProvider
import tracking.AirBridgeManager
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import oe.ActivityResultHandler
import org.json.JSONObject
import pe.ObservableValue
import user.GetUserInfoUseCase
import core.AccountManager
import ye.AppUpdateProvider
import core.BuildInfo
import ye.ResourceManager as ResManager
import com.norlanor.norvovia.R
import ye.WebUrlProvider
import java.io.Serializable

// 설정 화면의 상태와 각종 링크/프로필/인증 액션을 중앙에서 관리하는 ViewModel.

class SettingsViewModel(
    private val buildInfo: BuildInfo,
    private val resManager: ResManager,
    private val accountManager: AccountManager,
    private val airBridgeManager: AirBridgeManager,
    private val appUpdateProvider: AppUpdateProvider,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val updateCrmPushDataUseCase: UpdateCrmPushDataUseCase,
    private val getAccountInfoUseCase: GetAccountInfoUseCase
) : ActivityViewModel() {

    // AccountEvent.Member 수신 시 true, 그 외 계정 이벤트는 false
    private val memberState = MutableLiveData<Boolean?>()
    /**
     * Stays null until the first AccountEvent arrives after onScreenCreated.
     */
    val memberStateLiveData: LiveData<Boolean?> = memberState

    private val accountInfo = MutableLiveData<AccountModel?>()
    val accountInfoLiveData: LiveData<AccountModel?> = accountInfo

    private val appVersion = MutableLiveData<String>()
    val appVersionLiveData: LiveData<String> = appVersion

    private val buildName = MutableLiveData<String>()

    val buildNameLiveData: LiveData<String> = buildName

    private val buildInfoState = MutableLiveData<String>()
    val buildInfoLiveData: LiveData<String> = buildInfoState

    /**
     * Posted only by postLogoutResult; logoutClick signals through emitUnit instead.
     */
    private val logoutResult = MutableLiveData<Unit>()
    val logoutLiveData: LiveData<Unit> = logoutResult

    /**
     * Fires when toggleMarketingPush leaves the flag false; no opt-out request is made on that
     * path. disableEvent is the only caller that sends false.
     */
    private val loginPrompt = MutableLiveData<Unit>()
    val loginPromptLiveData: LiveData<Unit> = loginPrompt

    // 이미 로그인된 상태에서 로그인 버튼을 누르면 발행된다.
    private val loginRequired = MutableLiveData<Unit>()
    val loginRequiredLiveData: LiveData<Unit> = loginRequired

    override fun onScreenCreated() {
        super.onScreenCreated()

        // Events arrive on the main thread, so memberState.value can be set synchronously. A
        // Member event starts the CRM push sync and a User event clears it. Any other AccountEvent
        // subtype only sets memberState to false.
        EventBus.listen(AccountEvent::class.java)
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext {
                val isMember = it is AccountEvent.Member
                memberState.value = isMember
                if (isMember) {
                    updateCrmPushDataUseCase.start()
                } else if (it is AccountEvent.User) {
                    updateCrmPushDataUseCase.clear()
                }
            }
            .subscribe()
            .addTo(compositeDisposable)

        // postValue delivers these three strings to observers asynchronously, after
        // onScreenCreated returns.
        appVersion.postValue(buildInfo.version())
        buildName.postValue(buildInfo.name())
        buildInfoState.postValue(buildInfo.release())
        ensureSetup()
        reqPushData()
    }

    private fun ensureSetup() {
    }

    private fun reqPushData() {
        // Fetched on io and observed on main. On success the server's preference overwrites the
        // local flag, so a toggle made before the reply is replaced. The empty error callback
        // swallows failures and leaves the flag at its current value.
        getAccountInfoUseCase.execute()
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .doOnSuccess {
                marketingPushEnabled.set(it.isMarketingPushEnable)
                updateCrmPushDataUseCase.refresh()
            }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    /**
     * There is no observeOn, so doOnSuccess, doOnError and doFinally run on the io scheduler
     * thread. doFinally runs after success, error or disposal, so loading is hidden in every case.
     * The empty error callback stops an error from reaching RxJava's global handler once
     * ErrorLogConsumer has logged it.
     */
    private fun setMarketingPush(enable: Boolean) {
        updateCrmPushDataUseCase.update(enable)
            .doOnSubscribe { showLoading() }
            .subscribeOn(SchedulerProvider.io())
            .doOnSuccess(MarketingPushObserver(enable, this))
            .doOnError(ErrorLogConsumer)
            .doFinally { refreshAfterMarketingChange() }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    private fun refreshAfterMarketingChange() {
        hideLoading()
    }

    // marketing push enabled
    private val marketingPushEnabled = ObservableValue(true)

    /**
     * Returns the same instance, not a copy, so a caller that calls set() changes the state this
     * ViewModel reads.
     */
    val marketingPushFlag get() = marketingPushEnabled

    fun toggleMarketingPush() {
        // The flag is flipped first and then read back. From false it becomes true, and
        // setMarketingPush(true) sends the opt-in. From true it becomes false, and only
        // loginPrompt fires.
        marketingPushEnabled.set(!marketingPushEnabled.get())
        if (marketingPushFlag.get()) {
            setMarketingPush(true)
        } else {
            loginPrompt.value = Unit
        }
    }

    /**
     * Sends the opt-out request without touching the local flag.
     */
    fun disableEvent() {
        setMarketingPush(false)
    }

    fun resetMarketingPush() {
        // Changes only the local flag; no request is sent, so the server value stays as it was.
        marketingPushEnabled.set(true)
    }

    fun postLogoutResult() {
        logoutResult.postValue(Unit)
    }

    // 값의 실제 타입에 맞는 Bundle 메서드로 저장하며, 실패는 무시한다.
    private fun putArgument(builder: ActivityIntents.ActivityIntentBuilder, key: String, value: Any?) {
        try {
            // Branch order matters. String is matched before Serializable, and Parcelable before
            // Serializable, so a class implementing both goes through putParcelable. A value
            // matching no branch, null included, is not stored.
            when (value) {
                is String -> builder.bundle.putString(key, value)
                is Int -> builder.bundle.putInt(key, value)
                is Long -> builder.bundle.putLong(key, value)
                is Double -> builder.bundle.putDouble(key, value)
                is Boolean -> builder.bundle.putBoolean(key, value)
                is Float -> builder.bundle.putFloat(key, value)
                is Parcelable -> builder.bundle.putParcelable(key, value)
                is Array<*> -> builder.bundle.putStringArray(key, value as? Array<String>)
                is Serializable -> builder.bundle.putSerializable(key, value)
            }
        } catch (e: Exception) {
        }
    }

    fun openMarketingTerms() {
        // Every terms opener uses the same two keys, one for a resource title and one for the page
        // URL.
        val builder = ActivityIntents.ActivityIntentBuilder(DefaultWebActivity::class)
        putArgument(builder, "com_norlanor_norvovia_intent_title", resManager.getString(R.string.terms_marketing_title))
        putArgument(builder, "com_norlanor_norvovia_intent_url", "https://cs.shop.example/terms/marketing")
        postResult(builder)
    }

    fun openServiceTerms() {
        val builder = ActivityIntents.ActivityIntentBuilder(DefaultWebActivity::class)
        putArgument(builder, "com_norlanor_norvovia_intent_title", resManager.getString(R.string.terms_service_title))
        putArgument(builder, "com_norlanor_norvovia_intent_url", "https://cs.shop.example/terms/service")
        postResult(builder)
    }

    fun openPrivacyTerms() {
        val builder = ActivityIntents.ActivityIntentBuilder(DefaultWebActivity::class)
        putArgument(builder, "com_norlanor_norvovia_intent_title", resManager.getString(R.string.terms_privacy_title))
        putArgument(builder, "com_norlanor_norvovia_intent_url", "https://cs.shop.example/terms/privacy")
        postResult(builder)
    }

    fun openUseOfPrivacyTerms() {
        val builder = ActivityIntents.ActivityIntentBuilder(DefaultWebActivity::class)
        putArgument(builder, "com_norlanor_norvovia_intent_title", resManager.getString(R.string.terms_use_of_privacy_title))
        putArgument(builder, "com_norlanor_norvovia_intent_url", "https://cs.shop.example/terms/use_of_privacy")
        postResult(builder)
    }

    fun openPersonalInfoTerms() {
        val builder = ActivityIntents.ActivityIntentBuilder(DefaultWebActivity::class)
        putArgument(builder, "com_norlanor_norvovia_intent_title", resManager.getString(R.string.terms_personal_info_title))
        // The URL comes from WebUrlProvider rather than a fixed string.
        putArgument(builder, "com_norlanor_norvovia_intent_url", WebUrlProvider.personalInfoUrl())
        postResult(builder)
    }

    fun openEditProfile() {
        postResult(ActivityIntents.ActivityIntentBuilder(EditProfileActivity::class))
    }

    fun openResetPassword() {
        postResult(ActivityIntents.ActivityIntentBuilder(ResetPasswordActivity::class))
    }

    fun openLeaveService() {
        postResult(ActivityIntents.ActivityIntentBuilder(LeaveServiceActivity::class))
    }

    fun openRefundAccountSetting() {
        postResult(ActivityIntents.ActivityIntentBuilder(RefundAccountSettingActivity::class))
    }

    /**
     * The annotation pairs this handler with request code 4096, the same code onLoginClick passes
     * to forResult. Changing one without the other breaks the match.
     */
    @ActivityResultHandler(requestCode = 4096, resCode = Activity.RESULT_OK)
    fun onLoginSuccess(bundle: Bundle?) {
        emitUnit()
    }

    fun onLoginClick() {
        // When already logged in, neither the analytics event nor the login screen happens; only
        // loginRequired is posted.
        if (accountManager.isLoggedIn()) {
            loginRequired.postValue(Unit)
        } else {
            analyticsManager3.trackEvent(FAenums.POINT_VALUE_SETTING, FirebaseActionEnum.SETTING_LOGIN)
            postResult(
                ActivityIntents.ActivityIntentBuilder(LoginV2Activity::class)
                    .forResult(4096)
            )
        }
    }

    fun logoutClick() {
        // The local logout happens before the user fetch starts. Success and failure both end in
        // emitUnit, so the screen gets one signal either way. Only success saves the fetched user,
        // tracks the logout event and clears the CRM push data. With no observeOn, these callbacks
        // run on the io thread.
        accountManager.logout()
        getUserInfoUseCase.execute()
            .subscribeOn(SchedulerProvider.io())
            .doOnSuccess {
                accountManager.saveUser(it)
                airBridgeManager.trackEvent(AirBridgeEnums.CATEGORY_LOGOUT)
                updateCrmPushDataUseCase.clear()
                emitUnit()
            }
            .doOnError {
                emitUnit()
            }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    fun openMyEditProfile() {
        postResult(
            ActivityIntents.ActivityIntentBuilder(MyEditProfileActivity::class)
        )
    }

    /**
     * A new instance is built per request with the direction that was asked for. It ignores the
     * Boolean the use case returns and chooses the agreed or disagreed message from enabled alone.
     * It uses postValue because it runs on the io thread.
     */
    private class MarketingPushObserver(
        private val enabled: Boolean,
        private val model: SettingsViewModel
    ) : Consumer<Boolean> {
        override fun accept(it: Boolean) {
            if (enabled) {
                model.messageSubject.postValue(model.resManager.getString(R.string.marketing_push_agreed))
            } else {
                model.messageSubject.postValue(model.resManager.getString(R.string.marketing_push_disagreed))
            }
        }
    }

    /**
     * A single object shared by every setMarketingPush call. It logs only the throwable's string
     * form, with no stack trace.
     */
    private object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Logger.log("$it")
        }
    }

}
