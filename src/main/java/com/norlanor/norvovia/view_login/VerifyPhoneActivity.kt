/*
 * Lets the user verify a phone number, agree to terms and finish sign-up, with a presenter driving
 * the steps. Input edits, taps on the labels and buttons, and SMS text caught by the retriever are
 * all passed to the presenter. The presenter answers through the contract methods below, which
 * toggle controls, update the timer label, fill or clear the code field, or end the screen. An SMS
 * broadcast receiver is registered in onCreate and must be unregistered in onDestroy. The flow
 * ends by returning RESULT_OK to the caller, or by launching a social sign-up screen for a result.
 */
package com.norlanor.norvovia.view_login

import timber.log.Timber
import com.norlanor.norvovia.onClick
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.norlanor.norvovia.R
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.databinding.PhoneFormBinding
import com.norlanor.norvovia.receiver.SmsReceiver
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.showSoftKeyboard
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.utils.AppSignatureHelper
import com.norlanor.norvovia.view.DefaultWebActivity
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_login.contract.VerifyPhoneContract
import com.norlanor.norvovia.view_login.presenter.VerifyPhonePresenter
import com.norlanor.norvovia.view_mylookpin.ServiceCenterActivity

@BindToBaseView(VerifyPhonePresenter::class)
class VerifyPhoneActivity :
    ToolbarActivity<VerifyPhoneContract.Presenter>(),
    VerifyPhoneContract.View
{
    private val binding by ActivityBindingDelegate<PhoneFormBinding>(R.layout.activity_verify_phone)
    private val smsReceiver = SmsReceiver()
    // Built only on first use, which is the first getCountryCode call.
    private val smsHelper: AppSignatureHelper by lazy { AppSignatureHelper(this) }

    // Forwards the social provider, its token, the phone number and the marketing choice to
    // NoEmailLoginActivity under request code 4096. This screen stays open underneath.
    override fun requestSocialSignUp(provider: String, providerToken: String, phoneNumber: String, confirmMarketingSms: Boolean) {
        startActivityForResult(
            Intent(this, NoEmailLoginActivity::class.java)
                .apply {
                    putExtra("provider", provider)
                    putExtra("provider_token", providerToken)
                    putExtra("phone_number", phoneNumber)
                    putExtra("confirm_marketing_sms", confirmMarketingSms)
                },
            4096
        )
    }

    override fun getPhoneNumber(): String = binding.phoneInput.phoneNumber

    // Hands the verified phone number and marketing consent back to the caller under the same
    // extra keys used for social sign-up, then closes the screen.
    override fun setPhoneWithMarketing(phoneNumber: String, confirmMarketingSms: Boolean) {
        setResult(
            RESULT_OK,
            Intent()
                .apply {
                    putExtra("phone_number", phoneNumber)
                    putExtra("confirm_marketing_sms", confirmMarketingSms)
                }
        )
        finish()
    }

    // The email is formatted into the success toast. A null email is passed to getString as it is,
    // and the screen then returns RESULT_OK with no data.
    override fun setEmail(email: String?) {
        showToast( getString( R.string.login_success, email ) )
        setResult( RESULT_OK )
        finish()
    }

    // Terms consent is read from optInCheckBox, and marketing consent from agreeCheckBox below.
    override fun isTermsAgreed(): Boolean = binding.optInCheckBox.isChecked

    override fun isMarketingConfirmed(): Boolean = binding.agreeCheckBox.isChecked

    override fun showLoading(isLoading: Boolean) {
        loadingDialog.setLoading( isLoading )
    }

    override fun showHintRes( @StringRes hintRes: Int ) {
        setToolbar( binding.titleToolbar, hintRes )
    }

    override fun setVerifyEnabled(isEnabled: Boolean) {
        binding.footerText.isEnabled = isEnabled
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        binding.submitButton.isEnabled = isEnabled
    }

    // The timer label shows the presenter's text as it is. showRemainingTime wraps the same text
    // in a format string instead.
    override fun showTimer( time: String? ) {
        binding.labelText.text = time
    }

    override fun showRemainingTime(time: String?) {
        binding.labelText.text = getString( R.string.exceeded_time_format, time )
    }

    override fun setTimerVisibility(visibility: Int) {
        binding.labelText.visibility = visibility
    }

    fun openServiceCenter() {
        startActivity( Intent(this, ServiceCenterActivity::class.java) )
    }

    override fun openWebPage(title: String, url: String) {
        startActivity(
            Intent(this, DefaultWebActivity::class.java)
                .apply {
                    putExtra("title", title)
                    putExtra("url", url)
                }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTermsLinks()

        // Every edit sends the current full number to the presenter, so it can re-check validity
        // and enable or disable the buttons.
        binding.phoneInput.setOnTextChangedListener {
            presenter.onPhoneNumberTextChanged( getPhoneNumber() )
        }
        binding.subText.onClick {
            presenter.onReceiveButtonClicked()
        }
        binding.footerText.onClick {
            presenter.onVerifyButtonClicked()
        }
        // A tap anywhere on the root layout flips the marketing checkbox.
        binding.rootLayout.onClick {
            binding.agreeCheckBox.isChecked = !binding.agreeCheckBox.isChecked
        }
        binding.submitButton.onClick {
            presenter.onDoneButtonClicked()
        }
        binding.titleText.onClick {
            openServiceCenter()
        }

        // Registered before the retriever starts, so a matching SMS broadcast can reach
        // smsReceiver.
        registerReceiver(
            smsReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        )

        // The Play Services SMS Retriever waits for one message carrying this app's hash. The
        // listener is attached only once the start succeeds. On failure the exception is only
        // logged and no listener is attached.
        SmsRetriever.getClient(this)
            .startSmsRetriever()
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    smsReceiver.setListener( object : SmsReceiver.SmsListener {
                        override fun onSmsRetrieved(message: String) {
                            // The raw message text goes to the presenter, which may pull out the
                            // code and pass it back through fillCode.
                            presenter.onSmsReceived( message )
                        }

                        override fun onTimeout() {
                            Timber.d("onTimeOut: ")
                        }
                    })
                } else {
                    Timber.e(it.exception, "onComplete: ")
                }
            }
    }

    override fun setCodeVisible( isVisible: Boolean ) {
        binding.phoneInput.error = if (isVisible) getString( R.string.hint_phone_without_hyphen ) else null
    }

    override fun getVerificationCode(): String = binding.inputEdit.text.toString()

    override fun fillCode(code: String) {
        binding.inputEdit.setText( code )
    }

    override fun clearCode() {
        // Clears the field and gives it focus before the delayed keyboard call below.
        binding.inputEdit.setText( "" )
        binding.inputEdit.requestFocus()
        // Show the keyboard after a short delay so the focused field is ready for input
        binding.inputEdit.postDelayed( { showSoftKeyboard(binding.inputEdit) }, 200 )
    }

    override fun setMarketingChecked(isChecked: Boolean) {
        binding.agreeCheckBox.isChecked = isChecked
    }

    override fun getShowState(): ScreenName = ScreenName.VERIFY_PHONE

    // Returns the first signature reported by the helper, or an empty string when the list is
    // empty.
    override fun getCountryCode(): String = getSmsCodeHelper().getAppSignatures().firstOrNull() ?: ""

    override fun onDestroy() {
        // Paired with the registerReceiver call in onCreate. It runs before super.onDestroy so the
        // receiver is released while the activity is still valid.
        unregisterReceiver( smsReceiver )
        super.onDestroy()
    }

    override fun showMessage(message: String) {
        showToast( message )
    }

    override fun showErrorRes(errorRes: Int) {
        showToast( errorRes )
    }

    // Turns matching phrases inside nameText and statusText into blue, underlined links. Each
    // link's click listener passes the clicked text to a different presenter handler.
    private fun setupTermsLinks() {
        val highlightColor = ContextCompat.getColor( this, R.color.blue )

        val marketingLink = Link( getString( R.string.marketing_terms ) )
            .setTextColor( highlightColor )
            .setUnderlined(true)
            .setOnClickListener { presenter.onMarketingTermsClicked( it ) }
        LinkBuilder.on( binding.nameText ).addLink( marketingLink ).build()

        // The three links share one TextView. They are told apart only by their string resources,
        // so each phrase must appear in statusText to be linked.
        val policyLinks = arrayListOf(
            Link( getString( R.string.setting_second_sub_title_first_item) )
                .setTextColor( highlightColor )
                .setUnderlined(true)
                .setOnClickListener { presenter.onServiceTermsClicked( it ) },
            Link( getString( R.string.setting_second_sub_title_second_item) )
                .setTextColor( highlightColor )
                .setUnderlined(true)
                .setOnClickListener { presenter.onPrivacyTermsClicked( it ) },
            Link( getString( R.string.setting_second_sub_title_third_item) )
                .setTextColor( highlightColor )
                .setUnderlined(true)
                .setOnClickListener { presenter.onUserOfPrivacyClicked( it ) }
        )
        LinkBuilder.on( binding.statusText ).addLinks( policyLinks ).build()
    }

    private fun getSmsCodeHelper(): AppSignatureHelper = smsHelper
}
