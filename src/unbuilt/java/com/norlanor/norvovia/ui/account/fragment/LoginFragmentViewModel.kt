/*
 * Drives the login screen: it runs the social sign-in use case, reports a success through
 * analytics and a message, and turns a failure into either a phone-verification launch or a
 * message for the user. Outcomes reach the fragment through two LiveData streams, one carrying a
 * target screen with an optional bundle and one carrying message text. When a social sign-in finds
 * no member, phone verification starts with request code 4096, and a result for that code returns
 * through onSnsLoginSuccess. Results for code 4101 pass their bundle on to the email sign-up
 * screen.
 */
package com.norlanor.norvovia.ui.account.fragment

import android.os.Bundle
import androidx.lifecycle.LiveData
import crm.UpdateCrmPushDataUseCase
import cd.PostSignInUseCase
import com.google.gson.Gson
import com.norvovia.model.base.JSendResponseEntity
import com.norvovia.model.body.SignInSocialBody
import com.norvovia.model.enums.AirBridgeEnums
import com.norvovia.model.enums.ChannelTalkEnums
import com.norvovia.model.enums.ErrorCode
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.LoginType
import com.norvovia.model.error.RetrofitException
import com.norvovia.model.ui.AccountModel
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.models.account.PhoneNumberVerifyIntentModel
import com.norlanor.norvovia.ui.account.LoginV2Activity
import com.norlanor.norvovia.ui.account.VerifyPhoneV2Activity
import ef.SchedulerProvider
import ff.AirBridgeManager
import ff.ChannelTalkManager
import com.norlanor.norvovia.events.ActivityResult
import pe.ActionEvent
import uf.toErrorMessage
import core.AccountManager
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes
import io.reactivex.rxkotlin.addTo
import bs.Logger

class LoginFragmentViewModel constructor(
        private val accountManager: AccountManager,
        private val airBridgeManager: AirBridgeManager,
        private val channelTalkManager: ChannelTalkManager,
        private val resManager: ResourceManager,
        private val postSignInUseCase: PostSignInUseCase,
        private val updateCrmPushDataUseCase: UpdateCrmPushDataUseCase
) : FragmentViewModel() {

    /**
     * Created lazily and exposed read-only through navigationEvents, so the fragment can observe
     * it but cannot post to it.
     */
    private val navigationEvent by lazy { ActionEvent<Pair<LoginV2Activity.LoginScreenType, Bundle?>>() }
    private val messageEvent by lazy { ActionEvent<String>() }

    val messageEvents: LiveData<String> get() = messageEvent
    val navigationEvents: LiveData<Pair<LoginV2Activity.LoginScreenType, Bundle?>> get() = navigationEvent

    /**
     * Non-Retrofit errors become a message at once. For Retrofit errors the error body is parsed
     * as a JSend entity, and a missing body ends with a generic message.
     */
    private fun handleSignInError(body: SignInSocialBody, e: Throwable) {
        if (e !is RetrofitException) {
            showMessage(e.toErrorMessage())
            return
        }

        // A parse failure becomes null, so a malformed body takes the same generic-message path
        // below as a missing one.
        val entity = e.errBody?.let {
            try {
                Gson().fromJson(e.errBody.string(), JSendResponseEntity::class.java)
            } catch (_: Exception) {
                null
            }
        } ?: let {
            showMessage("에러가 발생했습니다.")
            return
        }


        // The no-member code sends the original request body into phone verification as a
        // SocialSignUp model instead of showing an error.
        if (entity.codeType() == ErrorCode.SIGN_IN_SOCIAL_NO_MEMBER) {
            val builder = ActivityIntents.Builder(VerifyPhoneV2Activity::class)
                .requestCode(4096)
            val signUp = PhoneNumberVerifyIntentModel.SocialSignUp(body)
            // Puts the extra with the bundle method matching its runtime type
            try {
                val value: Any = signUp
                when (value) {
                    is String -> builder.extras.putString("com_norlanor_norvovia_phone_number_verify", value)
                    is Int -> builder.extras.putInt("com_norlanor_norvovia_phone_number_verify", value)
                    is Long -> builder.extras.putLong("com_norlanor_norvovia_phone_number_verify", value)
                    is Double -> builder.extras.putDouble("com_norlanor_norvovia_phone_number_verify", value)
                    is Boolean -> builder.extras.putBoolean("com_norlanor_norvovia_phone_number_verify", value)
                    is Float -> builder.extras.putFloat("com_norlanor_norvovia_phone_number_verify", value)
                    else -> builder.extras.putParcelable("com_norlanor_norvovia_phone_number_verify", signUp)
                }
            } catch (_: Exception) {
            }
            postEventWrapper(builder)
        } else {
            // The message is chosen in order: a non-empty server message, then clientMessage, then
            // a fixed fallback. For example, message "" with clientMessage null gives the
            // fallback.
            val message = if (!entity.message.isNullOrEmpty()) {
                entity.message.orEmpty()
            } else {
                entity.clientMessage ?: "잠시 후 다시 이용해 주세요."
            }
            messageEvent.postValue(message)
        }
    }

    /**
     * Uses postValue, so callers need not be on the main thread. The pair holds the target screen
     * and its optional arguments.
     */
    private fun postNavigation(screen: LoginV2Activity.LoginScreenType, bundle: Bundle? = null) =
            navigationEvent.postValue(screen to bundle)

    /**
     * Nothing is tracked unless accountManager.member is non-null. The member is passed to
     * AirBridge, which is told only about KAKAO and NAVER logins.
     */
    private fun trackLogin(type: LoginType) {
        accountManager.member?.let {
            analyticsManager.send(FAenums.LOGIN) {
                put(FAenums.PARAM_TYPE, "social")
                put(FAenums.PARAM_SOCIAL_TYPE, type.legacy)
            }

            // 채널톡 애널리틱스 시작
            val trackParams = HashMap<String, Any>().apply {
                put("timestamp", System.currentTimeMillis())
                put("type", type.legacy)
            }
            channelTalkManager.track(ChannelTalkEnums.LOGIN.value, trackParams)

            // 에어브릿지 로그인
            when (type) {
                LoginType.KAKAO -> airBridgeManager.trackEvent(AirBridgeEnums.CATEGORY_LOGIN, AirBridgeEnums.ACTION_SOCIAL_KAKAO, it)
                LoginType.NAVER -> airBridgeManager.trackEvent(AirBridgeEnums.CATEGORY_LOGIN, AirBridgeEnums.ACTION_SOCIAL_NAVER, it)
                else -> {
                }
            }

        }
    }

    /**
     * A resCode of -1 equals Activity.RESULT_OK, so only successful results arrive here. A null
     * bundle is ignored.
     */
    @ActivityResult(requestCode = 4096, resCode = -1)
    fun onSnsLoginSuccess(bundle: Bundle?) {
        bundle ?: return
        Logger.debug("SNS 로그인 성공!!! ")
        emitUnitSignal()
    }

    /**
     * Passes on the verification bundle, which holds the phone number under the logged key, to the
     * email sign-up screen.
     */
    @ActivityResult(requestCode = 4101, resCode = -1)
    fun onEmailSignUpVerifyPhone(bundle: Bundle?) {
        bundle ?: return
        Logger.debug("Email SignUp " + bundle.getString("com_norlanor_norvovia_intent_phone_number"))
        postNavigation(LoginV2Activity.LoginScreenType.EMAIL_SIGNUP, bundle)

    }

    fun showEmailSignUp() {
        analyticsManager.trackEmailSignUp()
        postNavigation(LoginV2Activity.LoginScreenType.EMAIL_SIGNUP)
    }

    fun showEmailLogin() {
        postNavigation(LoginV2Activity.LoginScreenType.EMAIL)
    }

    /**
     * doOnStarted runs on subscription and doOnFinished runs in doFinally after either success or
     * error, so the two hooks always pair up.
     */
    fun reqAuthSocialLogin(body: SignInSocialBody) {
        postSignInUseCase.execute(body)
                .doOnSubscribe { doOnStarted() }
                .compose(SchedulerProvider.applySchedulers())
                .doOnSuccess { account ->
                    trackLogin(body.provider)
                    // Only Member accounts get the success message with their email. Other account
                    // types still update CRM push data and emit the signal.
                    if (account is AccountModel.Member) {
                        showMessage(String.format(resManager.getString(StringRes.login_success_message), account.email))
                    }
                    updateCrmPushDataUseCase.execute()
                    emitUnitSignal()
                }
                .doOnError { e -> handleSignInError(body, e) }
                .doFinally { doOnFinished() }
                .subscribe()
                .addTo(compositeDisposable)
    }
}
