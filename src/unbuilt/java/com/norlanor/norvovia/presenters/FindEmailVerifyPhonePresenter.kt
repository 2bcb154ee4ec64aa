/*
 * Runs a find-email screen: it asks the server to send an SMS code, counts down three minutes,
 * then sends the phone number and the entered code to look up an email address.
 * onReceiveButtonClicked stores phoneNumber and posts the SMS request, and its success starts the
 * countdown. onVerifyButtonClicked reuses that stored phoneNumber with the code and caches the
 * result in findEmail, which onDoneButtonClicked passes to the view. timerDisposable holds the
 * current countdown so a new request or a successful lookup can stop it. Calls are meant to run
 * receive, then verify, then done.
 */
package com.norlanor.norvovia.presenters

import bs.Logger
import cd.FindEmailUseCase
import cd.PostSmsAuthUseCase
import com.norvovia.model.body.FindEmailBody
import com.norvovia.model.body.SmsAuthBody
import com.norvovia.model.entity.FindEmailEntity
import com.norlanor.norvovia.contracts.FindEmailVerifyPhoneContract
import com.norlanor.norvovia.libs.Environment
import cp.Schedulers
import ef.EmailPasswordValidator
import ef.SchedulerProvider
import ef.TimeFormatter
import go.AndroidSchedulers
import ho.Flowable
import io.Disposable
import ko.Consumer
import ko.Function
import ko.Predicate
import org.joda.time.Period
import org.joda.time.Seconds
import ur.PeriodFormatter
import ur.PeriodFormatterBuilder
import uf.ActivityLauncher
import ye.StringRes
import java.util.concurrent.TimeUnit

/**
 * The two use cases and the two formatters are created lazily on first use, so entryPoint is not
 * touched until a request is made.
 */
class FindEmailVerifyPhonePresenter(view: FindEmailVerifyPhoneContract.View, environment: Environment) :
        FindEmailVerifyPhoneContract.Presenter(view, environment) {
    private val postSmsAuthUseCase: PostSmsAuthUseCase by lazy { entryPoint.postSmsAuth() }
    private val findEmailUseCase: FindEmailUseCase by lazy { entryPoint.findEmail() }
    private val remainingMinutesFormatter: PeriodFormatter by lazy {
        PeriodFormatterBuilder()
                .appendMinutes()
                .toFormatter()
    }
    private val remainingSecondsFormatter: PeriodFormatter by lazy {
        PeriodFormatterBuilder()
                .appendSeconds()
                .toFormatter()
    }
    private var phoneNumber = ""
    private var code = ""

    private var timerDisposable: Disposable? = null

    private var findEmail: FindEmailEntity? = null

    /**
     * Builds text such as "2:" followed by TimeFormatter.twoDigit(5) for 2 minutes 5 seconds. Only
     * the final 0:00 tick goes to showPhoneError; every earlier tick goes to showPhoneNumberError.
     */
    private fun setRemainingTimeText(minutes: Int, seconds: Int) {
        val expiredTime = "${minutes}:${TimeFormatter.twoDigit(seconds)}"
        if (minutes == 0 && seconds == 0)
            view.showPhoneError(expiredTime)
        else view.showPhoneNumberError(expiredTime)
    }

    private fun startTimer() {
        val interval = timer()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
        // The subscription is kept so stopTimer can cancel it before a new countdown starts or
        // once an email has been found.
        timerDisposable = interval
                .subscribe({
                    val (minute, seconds) = it
                    setRemainingTimeText(minute, seconds)
                }, ErrorLogger(Logger.instance))
    }

    /**
     * The call is null-safe, and disposing an already disposed subscription does nothing in
     * RxJava, so it can be called repeatedly.
     */
    private fun stopTimer() = timerDisposable?.dispose()

    /**
     * takeUntil emits the tick that passes this test and then completes, so ticks 0 through 180
     * are emitted and the last display is 0:00.
     */
    private object ExpiredTimePredicate: Predicate<Long> {
        override fun test(t: Long) = t == VERIFICATION_CODE_EXPIRED
    }

    private object RemainingSecondsMapper: Function<Long, Long> {
        override fun apply(t: Long) = VERIFICATION_CODE_EXPIRED - t
    }

    private object LongToIntMapper : Function<Long, Int> {
        override fun apply(t: Long) = t.toInt()
    }

    private object IntToSecondsMapper : Function<Int, Seconds> {
        override fun apply(t: Int) = Seconds.seconds(t)
    }

    private object SecondsToPeriodMapper : Function<Seconds, Period> {
        override fun apply(t: Seconds) = Period(t).normalizedStandard()
    }

    // Counts down once per second until the code expires and emits the remaining (minutes, seconds).
    private fun timer() = Flowable.interval(0, 1, TimeUnit.SECONDS, Schedulers.computation())
            .takeUntil(ExpiredTimePredicate)
            .map(RemainingSecondsMapper)
            .map(LongToIntMapper)
            .map(IntToSecondsMapper)
            .map(SecondsToPeriodMapper)
            .map {
                // Worked example: tick 125 gives 180 - 125 = 55 seconds, which normalizes to a
                // Period of 0 minutes 55 seconds, so the result is (0, 55). Tick 0 gives 180
                // seconds, which becomes (3, 0). If the printed field is not a number, the value
                // falls back to 0.
                val minutes = try {
                    remainingMinutesFormatter.print(it).toInt()
                } catch (e: NumberFormatException) {
                    0
                }

                val seconds = try {
                    remainingSecondsFormatter.print(it).toInt()
                } catch (e: NumberFormatException) {
                    0
                }

                Pair(minutes, seconds)
            }

    override fun onDoneButtonClicked() {
        // This does nothing until a verify call has succeeded, because findEmail is cleared on
        // each new receive.
        val foundEmail = findEmail ?: return

        view.showFoundEmail(foundEmail)
        view.finish()
    }

    override fun onPhoneNumberTextChanged(phoneNumber: String) {
        val isInvalid = EmailPasswordValidator.isValidPhoneNumber(phoneNumber).not()
        view.setDoneEnabled(isInvalid)
    }

    override fun onReceiveButtonClicked() {
        findEmail = null
        // Any earlier result is cleared first. The value read here is the phoneNumber that
        // onVerifyButtonClicked later sends.
        phoneNumber = view.verificationCode

        if (!EmailPasswordValidator.isValidPhoneNumber(phoneNumber)) {
            view.showTimerText(StringRes.profile_error_verification_phone)
            return
        }
        view.showProgress()
        // The old countdown is stopped before the request, so two timers never write to the view
        // at once.
        stopTimer()
        postSmsAuthUseCase.execute(SmsAuthBody(phoneNumber, view.phoneNumber))
                .toFlowable()
                .doOnNext {
                    // The countdown starts on the success item, before the switch to the main
                    // thread. The timer switches to the main thread itself.
                    startTimer()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.setReceiveButtonEnabled(true) }
                .doFinally { view.setReceiveButtonEnabled(false) }
                .compose(bindToLifecycle())
                .subscribe({
                    view.showCodeInput()
                    view.showSmsCode("")
                    view.setTimerVisible(true)
                    view.showResendCount(0)
                    view.showTimerText(StringRes.profile_verification_message_sent)
                }, {
                    Logger.instance.error(it, "requestVerificationCode: ")
                    view.setTimerVisible(false)
                    view.showToast(ActivityLauncher.errorMessage(it))
                })
    }

    override fun onSmsReceived(message: String) {
        view.showSmsCode(EmailPasswordValidator.extractCode(message))
    }

    override fun onVerifyButtonClicked() {
        code = view.countryCode
        // Exactly four characters are required. For example, "123" shows the error text and sends
        // no request.
        if (code.length != 4) {
            view.showTimerText(StringRes.find_email_error_no_code)
            return
        }
        findEmailUseCase.execute(FindEmailBody(phoneNumber, code))
                .doOnSubscribe { view.setReceiveButtonEnabled(true) }
                .toFlowable()
                .compose(SchedulerProvider.transformer())
                .compose(bindToLifecycle())
                .doOnNext {
                    // The entity is cached for onDoneButtonClicked, and the countdown is stopped
                    // because the code is no longer needed.
                    findEmail = it
                    stopTimer()
                    view.setTimerVisible(false)
                    view.showResendCount(4)
                    view.setVerifyButtonEnabled(true)
                    view.showTimerText(StringRes.find_email_email_found)
                }
                .doOnError {
                    view.setTimerVisible(true)
                    view.setVerifyButtonEnabled(false)
                    view.showToast(ActivityLauncher.errorMessage(it))
                }
                .doFinally { view.setReceiveButtonEnabled(false) }
                .subscribe({}, ErrorLogger(Logger.instance))
    }

    /**
     * Forwards stream errors to the logger sink. It is shared by the countdown and the verify
     * request.
     */
    private class ErrorLogger(private val sink: Logger.Sink) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            sink.error(t)
        }
    }

    companion object {
        /**
         * The code lifetime in seconds: 180 seconds gives a first display of 3:00.
         */
        private const val VERIFICATION_CODE_EXPIRED = 180L
    }
}
