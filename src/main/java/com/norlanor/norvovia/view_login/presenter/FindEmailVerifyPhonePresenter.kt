/*
 * Drives the screen that finds a member's email by phone. A receive click checks the number, asks
 * SmsAuthApi to send a code and starts a countdown. A verify click sends the stored number with
 * the entered 4-character code and keeps the returned FindEmail. The countdown is a Flowable on
 * the computation scheduler, and its Disposable is kept so a new request or a successful
 * verification can cancel it. The done click hands the kept result to the view and closes it.
 */
package com.norlanor.norvovia.view_login.presenter

import android.view.View
import com.norlanor.norvovia.R
import com.norlanor.norvovia.api.SmsAuthApi
import com.norlanor.norvovia.models.FindEmail
import com.norlanor.norvovia.models.requests.RequestVerificationCodeBody
import com.norlanor.norvovia.utils.DateFormatter
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.utils.InputValidator
import com.norlanor.norvovia.view_login.contract.FindEmailVerifyPhoneContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import org.joda.time.Period
import org.joda.time.Seconds
import org.joda.time.format.PeriodFormatterBuilder
import timber.log.Timber
import java.util.concurrent.TimeUnit

class FindEmailVerifyPhonePresenter(view: FindEmailVerifyPhoneContract.View, environment: Environment): FindEmailVerifyPhoneContract.Presenter(view, environment) {

    private val remainingMinutesFormatter by lazy { PeriodFormatterBuilder().appendMinutes().toFormatter() }
    private val remainingSecondsFormatter by lazy { PeriodFormatterBuilder().appendSeconds().toFormatter() }

    /**
     * Set only by a successful verification and cleared on every receive click, so the done click
     * works only after the latest code was verified.
     */
    private var findEmail: FindEmail? = null
    private var timerDisposable: Disposable? = null
    /**
     * Captured on the receive click, and the verify click sends this stored value rather than the
     * field's current text.
     */
    private var phoneNumber = ""
    private var code = ""

    /**
     * For example, (2, 15) becomes "2:" followed by twoDigits(15). Only the final (0, 0) tick goes
     * to showRemainingTime, and every other tick goes to showTimer.
     */
    private fun setRemainingTimeText(m: Int, s: Int) {
        val remainingMsg = "$m:${DateFormatter.twoDigits(s)}"
        if (m == 0 && s == 0) {
            view.showRemainingTime(remainingMsg)
        } else {
            view.showTimer(remainingMsg)
        }
    }

    private fun startTimer() {
        // Ticks are moved to the main thread before they touch the view, and bindToLifecycle ends
        // the stream with the screen.
        timerDisposable = timer()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                setRemainingTimeText(it.first, it.second)
            }, {
                Timber.d(it)
            } )
    }

    private fun stopTimer() {
        timerDisposable?.dispose()
    }

    // Counts down from VERIFICATION_CODE_EXPIRED to zero, emitting (minutes, seconds) once per second
    private fun timer(): Flowable<Pair<Int, Int>> = Flowable.interval(0, 1, TimeUnit.SECONDS, Schedulers.computation())
        .takeUntil(Predicate<Long> { elapsedSeconds -> elapsedSeconds == VERIFICATION_CODE_EXPIRED })
        .map { elapsedSeconds -> VERIFICATION_CODE_EXPIRED - elapsedSeconds }
        .map { remainingSeconds -> remainingSeconds.toInt() }
        .map { remainingSeconds -> Seconds.seconds(remainingSeconds) }
        .map { remainingSeconds -> Period(remainingSeconds).normalizedStandard() }
        .map { remainingPeriod ->
            var m = 0
            // takeUntil still passes the element where elapsed equals 180, so 181 values are
            // emitted, with remaining time running from 180 down to 0. For example, elapsed 45
            // leaves 135 seconds, which normalizes to 2 minutes 15 seconds and yields Pair(2, 15).
            var s = 0

            // If a formatter prints nothing parseable for a field, parseInt throws and that part
            // keeps its default of 0.
            try {
                val ms = remainingMinutesFormatter.print(remainingPeriod)
                m = Integer.parseInt(ms)
            } catch (e: NumberFormatException) {
                // ignored
            }

            try {
                val ss = remainingSecondsFormatter.print(remainingPeriod)
                s = Integer.parseInt(ss)
            } catch (e: NumberFormatException) {
                // ignored
            }

            return@map Pair(m, s)
        }

    override fun onDoneButtonClicked() {
        findEmail?.let {
            view.showFoundEmail(it)
            view.finish()
        }
    }

    override fun onPhoneNumberTextChanged(phoneNumber: String) {
        view.setCodeVisible(!InputValidator.isPhoneValid(phoneNumber))
    }

    override fun onReceiveButtonClicked() {
        // Cleared first so that a done click can't show an email tied to an older code.
        findEmail = null

        phoneNumber = view.getPhoneNumber()
        if (InputValidator.isPhoneValid(phoneNumber)) {
            // Cancels any running countdown, and doOnNext restarts it only when a response passes
            // the response transformer.
            stopTimer()

            environment.apiManager.getService(SmsAuthApi::class.java)
                .requestVerificationCode(RequestVerificationCodeBody(phoneNumber, view.getVerificationCode()))
                .subscribeOn(Schedulers.io())
                .lift(environment.apiManager.createResponseTransformer())
                .doOnNext { startTimer() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showLoading(true) }
                .doFinally { view.showLoading(false) }
                .compose(bindToLifecycle())
                .subscribe({
                    view.onFindEmailDone()
                    view.fillCode("")
                    view.setVerifyEnabled(true)
                    view.setTimerVisibility(View.VISIBLE)
                    view.showErrorRes(R.string.verification_code_is_sent)
                }) {
                    Timber.e(it, "requestVerificationCode: ")
                    view.setVerifyEnabled(false)
                    view.showMessage(environment.apiManager.getErrorMessage(it))
                }
        } else {
            view.showErrorRes(R.string.buy_product_insert_phonenumber_please_message)
        }
    }

    override fun onSmsReceived(message: String) {
        view.fillCode(InputValidator.extractBracketCode(message))
    }

    override fun onVerifyButtonClicked() {
        // The entered code is read through getCountryCode and must be exactly 4 characters, and
        // anything else stops before any request.
        code = view.getCountryCode()
        if (code.length != 4) {
            view.showErrorRes(R.string.message_verification_code_is_invalid)
            return
        }

        environment.apiManager.getService(SmsAuthApi::class.java)
            .findEmailByPhone(phoneNumber, code)
            .subscribeOn(Schedulers.io())
            .lift(environment.apiManager.createResponseTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showLoading(true) }
            .doFinally { view.showLoading(false) }
            .compose(bindToLifecycle())
            .subscribe({
                // A response without a payload leaves findEmail unchanged and shows a generic
                // error.
                it.data?.payload?.run {
                    findEmail = this

                    stopTimer()
                    view.setVerifyEnabled(false)
                    view.setTimerVisibility(View.INVISIBLE)
                    view.setReceiveEnabled(true)
                    view.showErrorRes(R.string.message_code_verified)
                } ?: run {
                    view.showErrorRes(R.string.error_msg)
                }
            }) {
                Timber.e(it, "verifyCode: ")
                view.setVerifyEnabled(true)
                view.setReceiveEnabled(false)
                view.showMessage(environment.apiManager.getErrorMessage(it))
            }
    }

    companion object {
        /**
         * Code lifetime in seconds (180): the countdown starts here and ends when this many
         * seconds have elapsed.
         */
        private const val VERIFICATION_CODE_EXPIRED = 3 * 60L
    }
}
