/*
 * Drives the phone verification screen, where the user enters a number, requests an SMS code,
 * submits a 4-digit code and accepts terms before finishing. The verify intent read in onIntent
 * decides how the screen finishes in startVerification: social sign-up through the server, email
 * sign-up by handing the phone number and consent back through saved state, or a number change for
 * a logged-in member. termsAgreed is set only by the result of code verification, and together
 * with four required consents it decides submitEnabledLive. A successful code request starts a
 * 180-second countdown, which is stopped by a new request or by a successful verification.
 */
package com.norlanor.norvovia.ui.account

import android.app.Activity
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import oe.OnViewCreated as IntentHandler

import crm.UpdateCrmPushDataUseCase

import signup.PostSignUpUseCase
import signup.PostSmsAuthUseCase

import com.norvovia.model.body.MemberBody
import com.norvovia.model.body.SignUpSocialBody
import com.norvovia.model.body.SmsAuthBody
import com.norvovia.model.body.SmsAuthVerify
import com.norvovia.model.enums.AirBridgeEnums
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.LoginType
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.models.account.PhoneNumberVerifyIntentModel
import com.norlanor.norvovia.view.DefaultWebActivity
import com.norlanor.norvovia.view_mylookpin.ServiceCenterActivity

import com.norlanor.norvovia.utils.InputValidator as EmailPasswordValidator
import ef.SchedulerProvider
import common.TimeFormatter

import uf.errorMessage

import io.reactivex.Observable

import io.reactivex.disposables.Disposable

import java.text.ParseException
import java.util.concurrent.TimeUnit

import pe.ActionEvent
import pe.ObservableValue

import member.UpdateMemberPhoneNumberUseCase

import org.joda.time.Period
import org.joda.time.Seconds
import org.joda.time.format.PeriodFormatterBuilder

import tracking.AirBridgeManager

import core.AccountManager
import com.norlanor.norvovia.R
import ye.ResourceManager

class VerifyPhoneViewModel(
    private val accountManager: AccountManager,
    private val resManager: ResourceManager,
    private val airBridgeManager: AirBridgeManager,
    private val updateMemberPhoneNumberUseCase: UpdateMemberPhoneNumberUseCase,
    private val postSmsAuthUseCase: PostSmsAuthUseCase,
    private val postSignUpUseCase: PostSignUpUseCase,
    private val updateCrmPushDataUseCase: UpdateCrmPushDataUseCase
) : ActivityViewModel() {

    /**
     * Length of the countdown in seconds; the first tick shows 3:00 and createTimer stops once its
     * tick count reaches this value.
     */
    private val timerDuration = 180L
    /**
     * Prints only the minutes field of a normalized period, for example "2" for 150 seconds;
     * createTimer parses the result as an Int.
     */
    private val minuteFormatter by lazy {
        PeriodFormatterBuilder()
            .appendMinutes()
            .toFormatter()
    }
    /**
     * Prints only the seconds field, for example "30" for 150 seconds.
     */
    private val secondFormatter by lazy {
        PeriodFormatterBuilder()
            .appendSeconds()
            .toFormatter()
    }
    /**
     * Latest text from onPhoneNumberChanged; read by the SMS request, the code check and each
     * completion path.
     */
    private var phoneNumber = ""
    /**
     * Filled in onIntent, or an empty string when the extra is absent.
     */
    private var email = ""
    /**
     * Holds the running countdown so that disposeTimer can stop it before a new one starts.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Chooses the completion path in startVerification; when it is null the phone update path is
     * taken.
     */
    private var verifyIntent: PhoneNumberVerifyIntentModel? = null

    private val memberStatusLive by lazy { MutableLiveData<String>() }
    private val loadingLive by lazy { MutableLiveData<Boolean>() }
    /**
     * True after a code is sent and false again after a successful verification.
     */
    private val smsSentLive by lazy { MutableLiveData(false) }
    private val phoneErrorLive by lazy { MutableLiveData(false) }
    private val timerText by lazy { MutableLiveData<String>() }

    /**
     * Recomputed by refreshSubmitState after every consent toggle and after each verification
     * result.
     */
    private val submitEnabledLive by lazy { ObservableValue(false) }

    val verificationCode by lazy { ObservableValue("") }
    /**
     * The user cannot toggle this; verifySmsCode sets it true on success and false on failure, so
     * submit stays disabled until a code is verified.
     */
    private val termsAgreed by lazy { ObservableValue(false) }
    /**
     * Changes only through toggleAllAgreed; the single toggles do not update it.
     */
    val allAgreed by lazy { ObservableValue(false) }
    val serviceAgreed by lazy { ObservableValue(false) }
    val privacyAgreed by lazy { ObservableValue(false) }
    val thirdPartyAgreed by lazy { ObservableValue(false) }
    val adultAgreed by lazy { ObservableValue(false) }
    /**
     * Optional consent that does not affect submitEnabledLive, but it is sent with the phone
     * update and social sign-up and saved for email sign-up.
     */
    val marketingSmsAgreed by lazy { ObservableValue(false) }

    /**
     * Each terms text is the message followed by its highlighted suffix; adultText uses a
     * different suffix resource.
     */
    val serviceTermsText by lazy { ObservableValue(buildSpannedMessage(R.string.serviceTerms, R.string.termsSuffix)) }
    val privacyTermsText by lazy { ObservableValue(buildSpannedMessage(R.string.privacyTerms, R.string.termsSuffix)) }
    val thirdPartyTermsText by lazy { ObservableValue(buildSpannedMessage(R.string.thirdPartyTerms, R.string.termsSuffix)) }
    val marketingText by lazy { ObservableValue(buildSpannedMessage(R.string.marketingTerms, R.string.termsSuffix)) }
    val adultText by lazy { ObservableValue(buildSpannedMessage(R.string.adultTerms, R.string.adultTermsSuffix)) }

    /**
     * codeSentEvent fires after a successful code request, while requestCodeEvent fires before the
     * request is made.
     */
    val codeSentEvent by lazy { ActionEvent<Unit>() }
    val requestCodeEvent by lazy { ActionEvent<Unit>() }
    /**
     * Only a failed social sign-up reports through this event; other failures go through
     * postMessage.
     */
    private val errorEvent by lazy { ActionEvent<String>() }

    @Throws(ParseException::class)
    override fun onFragmentCreated() {
        super.onFragmentCreated()

        analyticsManager.trackScreenView()

        // Logged-in members are changing their number, so they get a different title from users
        // who are verifying for the first time.
        if (accountManager.isLoggedIn()) {
            memberStatusLive.setValue(resManager.getString(R.string.changePhoneNumberTitle))
        } else {
            memberStatusLive.setValue(resManager.getString(R.string.verifyPhoneNumberTitle))
        }
        val member = accountManager.getMember()
        // The user starts with marketing SMS consent pre-filled from the stored
        // member. A null member or no confirmation time gives false.
        marketingSmsAgreed.setValue(member?.confirmMarketingSmsAt != null)
    }

    @IntentHandler
    fun onIntent() {
        // Missing extras become an empty email and a null intent, which sends startVerification to
        // the phone update branch.
        email = savedStateHandle.get<String>("com_norlanor_norvovia_intent_email") ?: ""
        verifyIntent = savedStateHandle.get("com_norlanor_norvovia_phone_number_verify")
    }

    /**
     * Sets all five consents and allAgreed to the opposite of allAgreed's current value; if only
     * some boxes are checked while allAgreed is false, every box is turned on.
     */
    fun toggleAllAgreed() {
        if (!allAgreed.get()) {
            serviceAgreed.setValue(true)
            privacyAgreed.setValue(true)
            thirdPartyAgreed.setValue(true)
            adultAgreed.setValue(true)
            marketingSmsAgreed.setValue(true)
            allAgreed.setValue(true)
        } else {
            serviceAgreed.setValue(false)
            privacyAgreed.setValue(false)
            thirdPartyAgreed.setValue(false)
            adultAgreed.setValue(false)
            marketingSmsAgreed.setValue(false)
            allAgreed.setValue(false)
        }
        refreshSubmitState()
    }

    fun toggleServiceAgreed() {
        serviceAgreed.setValue(!serviceAgreed.get())
        refreshSubmitState()
    }

    fun togglePrivacyAgreed() {
        privacyAgreed.setValue(!privacyAgreed.get())
        refreshSubmitState()
    }

    fun toggleThirdPartyAgreed() {
        thirdPartyAgreed.setValue(!thirdPartyAgreed.get())
        refreshSubmitState()
    }

    fun toggleAdultAgreed() {
        adultAgreed.setValue(!adultAgreed.get())
        refreshSubmitState()
    }

    fun toggleMarketingSmsAgreed() {
        marketingSmsAgreed.setValue(!marketingSmsAgreed.get())
        refreshSubmitState()
    }

    /**
     * Marketing consent is left out. For example, with all four required boxes checked but no
     * verified code, termsAgreed is false, so the result is false.
     */
    private fun refreshSubmitState() {
        submitEnabledLive.setValue(
            termsAgreed.get() &&
                    serviceAgreed.get() &&
                    privacyAgreed.get() &&
                    thirdPartyAgreed.get() &&
                    adultAgreed.get()
        )
    }

    fun openServiceCenter() {
        postResult(ActivityIntents.ActivityIntentBuilder(ServiceCenterActivity::class))
    }

    fun openWebPage(title: String, url: String) {
        val builder = ActivityIntents.ActivityIntentBuilder(
            DefaultWebActivity::class
        )

        // A failure to put either extra is ignored, so the intent is still posted.
        try {
            builder.bundle.putString("com_norlanor_norvovia_intent_title", title)
        } catch (e: Exception) {
        }
        try {
            builder.bundle.putString("com_norlanor_norvovia_intent_url", url)
        } catch (e: Exception) {
        }
        postResult(builder)
    }

    fun startVerification() {
        analyticsManager.trackCompleteClick()
        // Each branch uses the phoneNumber field as it is at the moment of the click, not a copy
        // taken when the code was verified.
        when (verifyIntent) {
            is PhoneNumberVerifyIntentModel.SocialSignUp -> {
                // The is-check above already guarantees this cast, so let always runs.
                val body = verifyIntent as? PhoneNumberVerifyIntentModel.SocialSignUp
                body?.let {
                    signUpSocial(it)
                }
            }
            is PhoneNumberVerifyIntentModel.EmailSignUp -> signUpWithEmail()
            else -> {
                // A user who is not logged in and has no intent gets only the click tracking and
                // nothing else.
                if (accountManager.isLoggedIn()) {
                    updatePhoneNumber(phoneNumber)
                }
            }
        }
    }

    fun requestSmsCode() {
        // An invalid number stops here, so no event fires and any running timer keeps going.
        if (!EmailPasswordValidator.isPhoneValid(phoneNumber)) {
            postMessage(resManager.getString(R.string.invalidPhoneNumber))
            return
        }

        requestCodeEvent.setValue(Unit)
        // Stops the old countdown first, so a resend success starts a fresh 3:00 and two timers
        // never overlap.
        disposeTimer()
        requestSmsAuth(phoneNumber)
    }

    fun onPhoneNumberChanged(phoneNumber: String) {
        this.phoneNumber = phoneNumber
        val isValidPhone = EmailPasswordValidator.isPhoneValid(phoneNumber)
        // The error flag is the inverse of validity and is updated on every keystroke.
        phoneErrorLive.setValue(!isValidPhone)
    }

    fun submitSmsCode() {
        val code = verificationCode.get()
        // Only the length is checked, so "123" is rejected here while any 4 characters are sent to
        // the server.
        if (code.length != 4) {
            postMessage(resManager.getString(R.string.invalidVerificationCode))
            return
        }

        verifySmsCode(code)
    }

//PRIVATES
    private fun updatePhoneNumber(phoneNumber: String) {
        // Sends the number with the marketing consent. On success the returned member is saved and
        // both values are written to saved state before emitUnit is called.
        val disposable = updateMemberPhoneNumberUseCase.execute(MemberBody.PhoneNumberBody(phoneNumber, marketingSmsAgreed.get()))
            .compose(SchedulerProvider.applySchedulers())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribe({
                accountManager.saveMember(it)
                putSavedState("com_norlanor_norvovia_intent_phone_number", phoneNumber)
                putSavedState("com_norlanor_norvovia_intent_confirm_marketing_sms", marketingSmsAgreed.get())
                emitUnit()
            }, {
                postMessage(it.errorMessage())
            })
        compositeDisposable.add(disposable)
    }

    private fun requestSmsAuth(phoneNumber: String) {
        // loadingLive is separate from showLoading and hideLoading. On success it is set true, the
        // old code input is cleared and the countdown starts.
        val disposable = postSmsAuthUseCase.requestCode(SmsAuthBody(phoneNumber))
            .doOnSubscribe { showLoading() }
            .compose(SchedulerProvider.applySchedulers())
            .doOnSuccess {
                subscribeTimer()
                analyticsManager.trackSmsCodeSent()
                codeSentEvent.setValue(Unit)
                verificationCode.setValue("")
                loadingLive.setValue(true)
                smsSentLive.setValue(true)
                postMessage(resManager.getString(R.string.smsCodeSent))
            }
            .doOnError {
                loadingLive.setValue(false)
                postMessage(it.errorMessage())
            }
            .doFinally { hideLoading() }
            .subscribe({}, {})
        compositeDisposable.add(disposable)

    }

    /**
     * Verifies the current phoneNumber together with the code. Success stops the timer and unlocks
     * submit, while failure clears any earlier verified state by setting termsAgreed false.
     */
    private fun verifySmsCode(code: String) {
        val disposable = postSmsAuthUseCase.verifyCode(SmsAuthVerify(phoneNumber, code))
            .doOnSubscribe {
                analyticsManager.trackSmsCodeVerify()
                showLoading()
            }
            .compose(SchedulerProvider.applySchedulers())
            .doOnSuccess {
                disposeTimer()
                loadingLive.setValue(false)
                smsSentLive.setValue(false)
                termsAgreed.setValue(true)
                refreshSubmitState()
                postMessage(resManager.getString(R.string.phoneVerified))
            }
            .doOnError {
                loadingLive.setValue(true)
                termsAgreed.setValue(false)
                refreshSubmitState()
                postMessage(it.errorMessage())
            }
            .doFinally {
                hideLoading()
            }
            .subscribe({}, {})

        compositeDisposable.add(disposable)
    }

    /**
     * Makes no network call; it passes the number, the consent and RESULT_OK back through saved
     * state and then emits.
     */
    private fun signUpWithEmail() {
        bs.Logger.d("Email SignUp")
        putSavedState("com_norlanor_norvovia_intent_phone_number", phoneNumber)
        putSavedState("com_norlanor_norvovia_intent_confirm_marketing_sms", marketingSmsAgreed.get())
        putSavedState("res_code", Activity.RESULT_OK)
        emitUnit()
    }

    /**
     * The login event is always sent. Sign-up-done events go to both eventTracker and
     * analyticsManager only for NAVER and KAKAO, so other login types get none.
     */
    private fun trackSocialSignUp(intentModel: PhoneNumberVerifyIntentModel.SocialSignUp) {
        analyticsManager.setSignUpMethod("social")
        analyticsManager.send(FAenums.LOGIN) {
            putString(FAenums.PARAM_TYPE, "social")
            putString(FAenums.PARAM_SOCIAL_TYPE, intentModel.type.legacy)
        }

        if (intentModel.type == LoginType.NAVER) {
            airBridgeManager.trackEvent(
                AirBridgeEnums.CATEGORY_SIGNUP,
                AirBridgeEnums.ACTION_NAVER,
                null
            )

            eventTracker.send(FAenums.SIGN_UP_DONE) {
                putEnum(FAenums.PARAM_POINT, FAenums.POINT_VALUE_NAVER)
            }
            analyticsManager.send(FAenums.SIGN_UP_DONE) {
                putEnum(FAenums.PARAM_POINT, FAenums.POINT_VALUE_NAVER)
            }
        } else if (intentModel.type == LoginType.KAKAO) {
            airBridgeManager.trackEvent(
                AirBridgeEnums.CATEGORY_SIGNUP,
                AirBridgeEnums.ACTION_KAKAO,
                null
            )

            eventTracker.send(FAenums.SIGN_UP_DONE) {
                putEnum(FAenums.PARAM_POINT, FAenums.POINT_VALUE_KAKAO)
            }
            analyticsManager.send(FAenums.SIGN_UP_DONE) {
                putEnum(FAenums.PARAM_POINT, FAenums.POINT_VALUE_KAKAO)
            }
        }

    }

    private fun signUpSocial(signUpSocialModel: PhoneNumberVerifyIntentModel.SocialSignUp) {
        // Built from the intent's login type and token plus the number and consent as they stand
        // at submit time.
        val signUpSocialBody =
            SignUpSocialBody(signUpSocialModel.type, signUpSocialModel.socialToken, phoneNumber, marketingSmsAgreed.get())
        val disposable = postSignUpUseCase.signUpSocial(signUpSocialBody)
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .compose(SchedulerProvider.applySchedulers())
            .doOnSuccess {
                trackSocialSignUp(signUpSocialModel)

                // Falls back to an empty string when the response has no email, so the welcome
                // text still formats.
                postMessage(String.format(resManager.getString(R.string.signUpWelcomeFormat), it.email ?: ""))
                putSavedState("res_code", Activity.RESULT_OK)
                // Runs only after a successful sign-up, before emitUnit.
                updateCrmPushDataUseCase.execute()
                emitUnit()
            }
            .doOnError {
                errorEvent.setValue(it.errorMessage())
            }
            .subscribe({}, {})
        compositeDisposable.add(disposable)
    }

    /**
     * The message stays plain and the suffix is colored with R.color.highlight across its whole
     * length. SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at the
     * edges.
     */
    private fun buildSpannedMessage(msgId: Int, suffixId: Int): CharSequence {
        val defaultText = resManager.getString(msgId)

        val primaryText = resManager.getString(suffixId)
        val spannableText = SpannableStringBuilder(primaryText)

        spannableText.setSpan(
            ForegroundColorSpan(resManager.getColor(R.color.highlight)),
            0,
            spannableText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return TextUtils.concat(defaultText, spannableText)
    }

    /**
     * Produces minute:seconds with the seconds passed through TimeFormatter.twoDigits. Only 0:00
     * is wrapped in the expired format string.
     */
    private fun showTimerText(minute: Int, second: Int) {
        val text = "$minute:${TimeFormatter.twoDigits(second)}"
        if (minute == 0 && second == 0) {
            timerText.setValue(resManager.context().getString(R.string.timerExpiredFormat, text))
        } else {
            timerText.setValue(text)
        }
    }

    private fun subscribeTimer() {
        // Ticks arrive on the computation scheduler and are moved to the main thread because
        // showTimerText uses LiveData.setValue, which must run on the main thread.
        timerDisposable = createTimer()
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({
                showTimerText(it.first, it.second)
            }, {
                bs.Logger.e(it)
            })
        timerDisposable?.let { compositeDisposable.add(it) }
    }

    /**
     * Does nothing when no timer has started yet.
     */
    private fun disposeTimer() = timerDisposable?.dispose()

    // Counts down from timerDuration once per second and emits the remaining minutes and seconds
    private fun createTimer(): Observable<Pair<Int, Int>> {
        // interval emits 0, 1, 2 and so on starting immediately, and takeUntil also passes the
        // item that matches. That gives 181 items, with 180 to 0 seconds remaining. Tick 45 gives
        // 135 s, which normalizes to 2 min 15 s and yields (2, 15).
        return Observable.interval(0L, 1L, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.computation())
            .takeUntil { it == timerDuration }
            .map { (timerDuration - it) }
            .map { it.toInt() }
            .map { Seconds.seconds(it) }
            .map { Period(it).normalizedStandard() }
            .map {
                // If a formatter prints text that does not parse as an Int, the value falls back
                // to 0 instead of failing the stream.
                val minute = try {
                    minuteFormatter.print(it).toInt()
                } catch (e: NumberFormatException) {
                    0
                }
                val second = try {
                    secondFormatter.print(it).toInt()
                } catch (e: NumberFormatException) {
                    0
                }

                minute to second
            }
    }

    /**
     * Read-only views of the private mutable holders, kept for observers outside the view model.
     */
    val submitEnabledLiveData: LiveData<Boolean>
        get() = submitEnabledLive

    val memberStatusLiveData: LiveData<String>
        get() = memberStatusLive

    val loadingLiveData: LiveData<Boolean>
        get() = loadingLive

    val phoneErrorLiveData: LiveData<Boolean>
        get() = phoneErrorLive

    val smsSentLiveData: LiveData<Boolean>
        get() = smsSentLive

    val timerTextLiveData: LiveData<String>
        get() = timerText

    val errorEventLiveData: LiveData<String>
        get() = errorEvent
}
