/*
 * Backs an email sign-up screen. It holds the email, password and confirmation fields with their
 * error texts, and recomputes whether sign-up is enabled on every edit. When the screen is created
 * without a phone number, it starts phone verification with request code 4101. The two result
 * handlers either store the verified number and marketing-SMS choice or raise a failure event. A
 * successful post of the sign-up body sends tracking events, updates CRM push data, posts a
 * completion message and fires the navigate event.
 */
package com.norlanor.norvovia.ui.account.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import androidx.core.util.PatternsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import oe.ActivityResultHandler as OnActivityResult
import com.norvovia.model.body.SignUpEmailBody
import com.norvovia.model.enums.AirBridgeEnums
import com.norvovia.model.enums.ChannelTalkEnums
import com.norvovia.model.enums.FAenums
import com.norvovia.model.ui.AccountModel
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.models.account.PhoneNumberVerifyIntentModel
import com.norlanor.norvovia.ui.account.VerifyPhoneV2Activity
import core.AccountManager
import com.norlanor.norvovia.R
import ye.ResourceManager
import crm.UpdateCrmPushDataUseCase
import io.reactivex.rxkotlin.addTo
import pe.ActionEvent
import pe.ObservableValue
import bs.Logger
import popup.errorPopup
import signup.PostSignUpUseCase
import tracking.AirBridgeManager
import tracking.ChannelTalkManager
import util.EmailPasswordValidator
import ef.SchedulerProvider
import java.io.Serializable

class EmailSignUpViewModel(
    private val accountManager: AccountManager,
    private val airBridgeManager: AirBridgeManager,
    private val channelTalkManager: ChannelTalkManager,
    private val resManager: ResourceManager,
    private val postSignUpUseCase: PostSignUpUseCase,
    private val updateCrmPushDataUseCase: UpdateCrmPushDataUseCase
) : FragmentViewModel() {

    private val signUpDone by lazy { ObservableValue(false) }
    val isSignUpDone: LiveData<Boolean>
        get() = signUpDone

    /**
     * Maps the sign-up-done flag to one of two labels, so the text switches to the verified label
     * once onVerifyPhoneSuccess sets the flag.
     */
    val buttonText: LiveData<String> = isSignUpDone.map {
        if(it) resManager.getString(R.string.sign_up_button_verified)
        else resManager.getString(R.string.sign_up_button_unverified)
    }

    val email by lazy { ObservableValue("") }
    val password by lazy { ObservableValue("") }
    val passwordConfirm by lazy { ObservableValue("") }

    val emailError by lazy { ObservableValue("") }
    val passwordError by lazy { ObservableValue("") }
    val passwordConfirmError by lazy { ObservableValue("") }

    private val signUpEnabledData by lazy {
        MutableLiveData(false)
    }
    val signUpEnabled: LiveData<Boolean>
        get() = signUpEnabledData


    val navigateEvent by lazy { ActionEvent() }
    val verifyFailEvent by lazy { ActionEvent() }
    private val errorEvent by lazy { ActionEvent() }
    val errorPopupEvent: LiveData<*>
        get() = errorEvent

    /**
     * The value is stored before the enabled state is recomputed, so isSignUpValid reads the new
     * text. The email error is cleared only when the text matches the platform email pattern, so a
     * still-invalid address keeps any error already shown.
     */
    fun onEmailChanged(email: String) {
        this.email.value = email
        signUpEnabledData.value = isSignUpValid()
        if (PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            emailError.value = ""
        }
    }

    /**
     * Unlike the email error, the confirmation error is cleared on every edit, whatever the new
     * text is.
     */
    fun onPasswordConfirmChanged(passwordConfirmation: String) {
        this.passwordConfirm.value = passwordConfirmation
        signUpEnabledData.value = isSignUpValid()
        this.passwordConfirmError.value = ""
    }

    fun onPasswordChanged(password: String) {
        this.password.value = password
        signUpEnabledData.value = isSignUpValid()
        this.passwordError.value = ""
    }

    /**
     * Both fields are written only by onVerifyPhoneSuccess and read when clickSignUp builds the
     * body; with no verification result the body carries an empty phone number and false.
     */
    private var phoneNumber: String? = null
    private var confirmMarketingSms = false
    private fun showSignUpComplete() {
        amplitudeManager.setLoginMethod("email")
        val loginId: String = accountManager.getLoginId()
        // The completion message embeds the account manager's login id; the navigate event fires
        // only after the message is posted.
        val message: String = resManager.getRes().getString(R.string.sign_up_complete_message, loginId)
        postMessage(message)

        navigateEvent.value = Unit
    }

    private fun showError(throwable: Throwable) {
        // The popup built from the throwable goes out through errorEvent, which is exposed
        // read-only as errorPopupEvent.
        errorEvent.value = errorPopup(throwable)
    }

    private fun trackSignUpDone(member: AccountModel.Member) {
        amplitudeManager.send(FAenums.LOGIN, {
            put(FAenums.PARAM_TYPE, "email")
        })
        airBridgeManager.trackEvent(
            AirBridgeEnums.CATEGORY_SIGNUP,
            AirBridgeEnums.ACTION_EMAIL,
            null
        )
        analyticsManager.send(FAenums.SIGN_UP_DONE, {
            set(FAenums.PARAM_POINT, FAenums.POINT_VALUE_EMAIL)
        })

        amplitudeManager.send(FAenums.SIGN_UP_DONE, {
            put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_EMAIL)
        })

        // The method is the first connected social account when it exists and is non-empty,
        // otherwise "email"; an empty list and a list of [""] both give "email". createdAt is the
        // device clock at tracking time.
        val channelTalkProfile = HashMap<String, Any>().apply {
            put("id", member.id)
            put("method",
                member.connectedSocialAccounts.getOrNull(0)
                    ?.takeUnless(String::isEmpty)
                    ?: "email"
            )
            put("createdAt", System.currentTimeMillis())
        }
        channelTalkManager.track(ChannelTalkEnums.SIGN_UP.value, channelTalkProfile)
    }


    fun isSignUpValid(): Boolean {
        // Needs an email of at most 60 characters and the validator accepting the password and
        // confirmation pair. For example, a 61-character email gives false whatever the passwords
        // are.
        return this.email.value.length <= 60 && EmailPasswordValidator.isValid(password.value, passwordConfirm.value)
    }

    fun clickSignUp() {
        // Checks validity again at click time, so nothing is posted when the inputs fail even if
        // the button was clickable.
        if(!isSignUpValid()) return
        SignUpEmailBody(
            email.value,
            password.value,
            passwordConfirm.value,
            phoneNumber ?: "",
            confirmMarketingSms
        )
            .let(postSignUpUseCase::execute)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .doOnSuccess {
                // Runs on the main thread. Loading is shown on subscribe and hidden in doFinally
                // after either outcome. Errors reach showError through doOnError, and the empty
                // error handler in subscribe keeps them from being unhandled.
                trackSignUpDone(it)
                updateCrmPushDataUseCase.update()

                showSignUpComplete()
            }
            .doOnError(::showError)
            .subscribe({ }, { })
            .addTo(compositeDisposable)
    }

    override fun onScreenCreated() {
        super.onScreenCreated()
        // Verification is launched only while no phone number is stored, so after a successful
        // result it is not launched again.
        if (phoneNumber.isNullOrEmpty()) {
            val builder = ActivityIntents.Builder(VerifyPhoneV2Activity::class).requestCode(4101)
            val key = "com_norlanor_norvovia_phone_number_verify"
            val extra: Any = PhoneNumberVerifyIntentModel.EmailSignUp
            // Put the extra into the bundle according to its runtime type
            try {
                // Only the branch matching the extra's runtime type runs. Any exception from the
                // put is swallowed, and the intent is still posted, without the extra.
                when (extra) {
                    is String -> builder.extras.putString(key, extra)
                    is Int -> builder.extras.putInt(key, extra)
                    is Long -> builder.extras.putLong(key, extra)
                    is Double -> builder.extras.putDouble(key, extra)
                    is Boolean -> builder.extras.putBoolean(key, extra)
                    is Float -> builder.extras.putFloat(key, extra)
                    is Parcelable -> builder.extras.putParcelable(key, extra)
                    is Array<*> -> builder.extras.putStringArray(key, extra as? Array<String>)
                    is Serializable -> builder.extras.putSerializable(key, extra)
                }
            } catch (e: Exception) {
            }
            postEvent(builder.build(0, 0))
        }
    }

    /**
     * Uses the same request code as the launch in onScreenCreated but names no result code, unlike
     * the success handler below; it only fires verifyFailEvent.
     */
    @OnActivityResult(requestCode = 4101)
    fun onVerifyPhoneFail(resultExtra: Bundle?) {
        verifyFailEvent.value = Unit
    }

    @OnActivityResult(requestCode = 4101, resCode = Activity.RESULT_OK)
    fun onVerifyPhoneSuccess(resultExtra: Bundle?) {
        // A null bundle returns early, leaving phoneNumber unset and the done flag false.
        resultExtra ?: return
        Logger.log("PhoneNumber " + resultExtra.getString("com_norlanor_norvovia_intent_phone_number"))
        // Missing keys fall back to an empty string and false. Setting signUpDone afterwards
        // switches buttonText to the verified label.
        phoneNumber = resultExtra.getString("com_norlanor_norvovia_intent_phone_number","")
        confirmMarketingSms = resultExtra.getBoolean("com_norlanor_norvovia_intent_confirm_marketing_sms",false)
        signUpDone.value = true
    }

}
