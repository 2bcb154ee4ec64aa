/*
 * Runs a phone verification screen: the user requests an SMS code, a three-minute countdown runs,
 * a four-digit code is checked, and the done button then routes the number to the right follow-up.
 * onReceiveButtonClicked stores phoneNumber, and the verify and done handlers later reuse that
 * stored value rather than rereading the input field. intent() must run before the done button is
 * pressed, because the provider, token and email extras choose its branch. Every request runs on
 * the io scheduler, updates the view on the main thread, shows loading while it runs, and is bound
 * to the lifecycle.
 */
package com.norlanor.norvovia.view_login.presenter

import android.app.Activity
import android.content.Intent
import android.view.View
import com.norlanor.norvovia.R
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.api.SmsAuthApi
import com.norlanor.norvovia.api.SocialAccountsApi
import com.norlanor.norvovia.events.ActivityResult
import com.norlanor.norvovia.models.requests.RequestVerificationCodeBody
import com.norlanor.norvovia.models.requests.SocialAccountsBody
import com.norlanor.norvovia.models.requests.UpdateMemberBody
import com.norlanor.norvovia.models.requests.VerifyCodeBody
import com.norlanor.norvovia.models.responses.UpdateMemberResponse
import com.norlanor.norvovia.utils.DateFormatter
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.utils.InputValidator
import com.norlanor.norvovia.view_login.contract.VerifyPhoneContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.joda.time.Period
import org.joda.time.Seconds
import org.joda.time.format.PeriodFormatter
import org.joda.time.format.PeriodFormatterBuilder
import timber.log.Timber

class VerifyPhonePresenter(view: VerifyPhoneContract.View,
                           environment: Environment)
    : VerifyPhoneContract.Presenter(view, environment) {

    companion object {
        /**
         * Countdown length in seconds, 180, which is three minutes; timer() counts from this value
         * down to zero.
         */
        private const val VERIFICATION_CODE_EXPIRED: Long = 60 * 3
    }

    /**
     * Assigned from the view on each receive click, even when the number then fails validation; it
     * stays empty until the first click.
     */
    private var phoneNumber: String = ""
    private var code = ""
    /**
     * provider, providerToken and email come only from intent extras and are null when an extra is
     * absent; onDoneButtonClicked branches on them.
     */
    private var provider: String? = null
    private var providerToken: String? = null
    private var email: String? = null


    /**
     * Each formatter prints a single field of a normalized period, and timer() parses that text
     * back to an Int.
     */
    private val remainingMinutesFormatter: PeriodFormatter by lazy { PeriodFormatterBuilder().appendMinutes().toFormatter() }
    private val remainingSecondsFormatter: PeriodFormatter by lazy { PeriodFormatterBuilder().appendSeconds().toFormatter() }

    /**
     * Kept so a new code request can dispose of the running countdown before a new one starts.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Links the social provider token to the stored phone number and the marketing choice, then
     * passes the returned email, or an empty string, to the view.
     */
    private fun reqAuthSocialAccounts() {
        environment
                .apiManager
                .getService(SocialAccountsApi::class.java)
                .linkSocialAccounts(SocialAccountsBody(provider, providerToken
                        , phoneNumber = phoneNumber, confirmMarketingSms = view.isMarketingConfirmed()))
                .lift(environment.apiManager.createResponseTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    // Runs on the io thread before the switch to main; the registration event is
                    // sent only when isAlreadyRegistered is exactly false, not when it is null.
                    it.data?.let { response ->
                        if (response?.meta?.isAlreadyRegistered == false) {
                            environment.analyticsManager.sendRegEvent("social")
                        }
                        response?.payload?.let { environment.currentMember.login(it) }
                        environment.analyticsManager.sendLoginEvent(true, provider)
                    }
                }
                .map { it.data?.payload?.email ?: "" }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showLoading(true) }
                .doFinally { view.showLoading(false) }
                .compose(bindToLifecycle())
                .subscribe({
                    view.setEmail(it)
                }, {
                    Timber.e(it, "reqAuthSocialAccounts: ")
                    view.showMessage(environment.apiManager.getErrorMessage(it))
                    // Any failure, including one after login ran in doOnNext, leaves no member
                    // stored.
                    environment.currentMember.logout()
                })
    }

    /**
     * Builds text such as "2:05" for minutes 2 and seconds 5; only the final 0:00 tick goes to
     * showRemainingTime, and every other tick goes to showTimer.
     */
    private fun setRemainingTimeText(minutes: Int, seconds: Int) {
        "$minutes:${DateFormatter.twoDigits(seconds)}".let {
            if (minutes == 0 && seconds == 0) view.showRemainingTime(it) else view.showTimer(it)
        }
    }

    private fun startTimer() {
        // Called from doOnNext on the io thread, while ticks are delivered on the main thread; the
        // previous disposable is overwritten, so stopTimer has to run first to end an older
        // countdown.
        timerDisposable = this
                .timer()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ setRemainingTimeText(it.first, it.second) }, { Timber.d(it) })
    }

    private fun stopTimer() {
        timerDisposable?.dispose()
    }

    private fun timer(): Flowable<Pair<Int, Int>> {
        // Emits tick 0 at once and then one tick per second; takeUntil lets tick 180 through and
        // then completes, giving 181 emissions. For example, tick 55 leaves 125 seconds, which
        // normalizes to 2 minutes 5 seconds, giving Pair(2, 5); tick 180 gives Pair(0, 0).
        return Flowable.interval(0, 1, TimeUnit.SECONDS, Schedulers.computation())
                .takeUntil { it == VERIFICATION_CODE_EXPIRED }
                .map { VERIFICATION_CODE_EXPIRED - it }
                .map { it.toInt() }
                .map { Seconds.seconds(it) }
                .map { Period(it).normalizedStandard() }
                .map {
                    // A value that cannot be parsed counts as 0
                    Pair(
                            try { remainingMinutesFormatter.print(it).toInt() } catch (e: NumberFormatException) { 0 },
                            try { remainingSecondsFormatter.print(it).toInt() } catch (e: NumberFormatException) { 0 })
                }
    }

    /**
     * Sends the new number and the marketing flag for a member who is already logged in, then
     * reports both to the view on success.
     */
    private fun updatePhoneNumber(b: String): Disposable {
        return environment.apiManager
                .getService(MemberApi::class.java)
                .updateMember(UpdateMemberBody(phoneNumber = b, confirmMarketingSms = view.isMarketingConfirmed()))
                .lift(environment.apiManager.createResponseTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    // When the response has no payload, the stored member is left as it was, but
                    // the success callback still runs.
                    if (it.data?.payload != null) environment.currentMember.refreshMember(it.data!!.payload!!)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showLoading(true) }
                .doFinally { view.showLoading(false) }
                .compose(bindToLifecycle())
                .subscribe({
                    view.setPhoneWithMarketing(b, view.isMarketingConfirmed())
                }, {
                    Timber.e(it, "updatePhoneNumber: ")
                    view.showMessage(environment.apiManager.getErrorMessage(it))
                })
    }

    /**
     * RESULT_OK hands the stored number back through the view; any other result code, including a
     * cancel, closes the screen.
     */
    override fun activityResult(activityResultEvent: ActivityResult) {
        super.activityResult(activityResultEvent)
        if (activityResultEvent.resultCode == Activity.RESULT_OK) {
            view.setPhoneWithMarketing(phoneNumber, view.isMarketingConfirmed())
        } else {
            view.finish()
        }
    }

    override fun intent(intent: Intent) {
        super.intent(intent)
        provider = intent.getStringExtra("provider")
        providerToken = intent.getStringExtra("provider_token")
        email = intent.getStringExtra("email")
    }

    /**
     * Verification is not rechecked here; this relies on the submit button being enabled only
     * after a successful verify. Branch order matters: a logged-in member always gets a phone
     * update; without a provider and token the number goes straight to the view; with both but no
     * email, social sign-up starts; otherwise the accounts are linked.
     */
    override fun onDoneButtonClicked() {
        if (!view.isTermsAgreed()) {
            view.showErrorRes(R.string.message_need_to_agree_policy)
            return
        }
        environment.analyticsManager.sendPhoneAuthStartEvent()
        when {
            environment.currentMember.hasMember() -> updatePhoneNumber(phoneNumber)
            provider.isNullOrEmpty() || providerToken.isNullOrEmpty() -> view.setPhoneWithMarketing(phoneNumber, view.isMarketingConfirmed())
            // Both values were checked as non-empty in the previous branch, so the empty-string
            // fallbacks only satisfy the nullable types.
            email.isNullOrEmpty() -> view.requestSocialSignUp(provider
                    ?: "", providerToken ?: "", phoneNumber, view.isMarketingConfirmed())
            else -> reqAuthSocialAccounts()
        }
    }

    override fun onMarketingTermsClicked(title: String) {
        view.openWebPage(title, "https://web.store.example/terms/marketing")
    }

    /**
     * Code-section visibility is recomputed on every text change from the negated validator
     * result.
     */
    override fun onPhoneNumberTextChanged(phoneNumber: String) {
        view.setCodeVisible(!InputValidator.isPhoneValid(phoneNumber))
    }

    /**
     * Two lifecycle-bound subscriptions drive the hint text: the empty-member state shows the
     * step-by-step hint, and each member emission shows the plain hint and ticks marketing when
     * confirmMarketingSmsAt is set.
     */
    override fun onPostCreate() {
        super.onPostCreate()
        environment.analyticsManager.sendPhoneAuthStartEvent()
        environment
                .currentMember
                .emptyMemberStateFlowable
                .map { R.string.verify_phone_with_steps }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ view.showHintRes(it) }, { Timber.d(it) })

        environment
                .currentMember
                .memberFlowable
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    view.showHintRes(R.string.verify_phone)
                    view.setMarketingChecked(it.confirmMarketingSmsAt != null)
                }, { Timber.d(it) })
    }

    override fun onPrivacyTermsClicked(title: String) {
        view.openWebPage(title, "https://web.store.example/terms/privacy")
    }

    override fun onReceiveButtonClicked() {
        phoneNumber = view.getPhoneNumber()
        if (!InputValidator.isPhoneValid(phoneNumber)) {
            view.showErrorRes(R.string.buy_product_insert_phonenumber_please_message)
            return
        }

        // Stopped before the request so an old countdown does not run on; the new one starts only
        // once the server responds.
        stopTimer()
        environment
                .apiManager
                .getService(SmsAuthApi::class.java)
                .requestVerificationCode(RequestVerificationCodeBody(phoneNumber
                        , appHash = view.getCountryCode()))
                .subscribeOn(Schedulers.io())
                .lift(environment.apiManager.createResponseTransformer())
                .doOnNext {
                    startTimer()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showLoading(true) }
                .doFinally { view.showLoading(false) }
                .compose(bindToLifecycle())
                .subscribe({
                    environment.analyticsManager.sendPhoneAuthRequestCodeEvent()
                    // Clears the input and fills an empty code so the field is reset before the
                    // new SMS arrives.
                    view.clearCode()
                    view.fillCode("")
                    view.setVerifyEnabled(true)
                    view.setTimerVisibility(View.VISIBLE)
                    view.showErrorRes(R.string.verification_code_is_sent)
                }, {
                    Timber.e(it, "requestVerificationCode: ")
                    view.setVerifyEnabled(false)
                    view.showMessage(environment.apiManager.getErrorMessage(it))
                })

    }

    override fun onServiceTermsClicked(title: String) {
        view.openWebPage(title, "https://web.store.example/terms/service")
    }

    /**
     * The parsed code is only filled in; the user still has to press verify.
     */
    override fun onSmsReceived(message: String) {
        view.fillCode(InputValidator.extractBracketCode(message))
    }

    override fun onUserOfPrivacyClicked(title: String) {
        view.openWebPage(title, "https://web.store.example/terms/use_of_privacy")
    }

    /**
     * Only the length is checked locally, exactly four characters; the request pairs the code with
     * the number saved at the last receive click, not with the current field text.
     */
    override fun onVerifyButtonClicked() {
        code = view.getVerificationCode()
        Timber.d("onVerifyButtonClicked")
        if (code.length != 4) {
            view.showErrorRes(R.string.message_verification_code_is_invalid)
            return
        }

        environment
                .apiManager
                .getService(SmsAuthApi::class.java)
                .verifySmsCode(VerifyCodeBody(phoneNumber, code))
                .subscribeOn(Schedulers.io())
                .lift(environment.apiManager.createResponseTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // This analytics event fires when the request is subscribed, before any result
                    // is known.
                    environment.analyticsManager.sendPhoneAuthCheckValidEvent()
                    view.showLoading(true)
                }
                .doFinally { view.showLoading(false) }
                .compose(bindToLifecycle())
                .subscribe({
                    // A verified code ends the countdown and enables the done button.
                    stopTimer()
                    view.setVerifyEnabled(false)
                    view.setTimerVisibility(View.INVISIBLE)
                    view.setSubmitEnabled(true)
                    view.showErrorRes(R.string.message_code_verified)
                }, {
                    Timber.e(it, "verifyCode: ")
                    // After a failed check, verify stays enabled for another try and done stays
                    // disabled.
                    view.setVerifyEnabled(true)
                    view.setSubmitEnabled(false)
                    view.showMessage(environment.apiManager.getErrorMessage(it))
                })
    }
}
