/*
 * Lets the user link or unlink Kakao and Naver social accounts and reach phone verification and
 * password change, as the view half of a presenter contract. A Kakao login finishes through a
 * session callback that is registered in onCreate and removed in onDestroy. A Naver login finishes
 * through a handler attached to the Naver button. On success, either path reads an access token
 * and passes it with a provider key to presenter.reqAuthSocialAccount. The presenter answers
 * through the override methods, which set selection state and visibility or open dialogs. Both
 * callbacks hold the activity through a WeakReference and do nothing once it is gone.
 */
package com.norlanor.norvovia.view_setting

import com.norlanor.norvovia.onClick
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.kakao.auth.ISessionCallback
import com.kakao.auth.Session
import com.kakao.usermgmt.UserManagement
import com.kakao.usermgmt.callback.LogoutResponseCallback
import com.kakao.util.exception.KakaoException
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.LoginBinding
import com.norlanor.norvovia.manager.DialogManager
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_login.LoginActivity
import com.norlanor.norvovia.view_login.PasswordChangeActivity
import com.norlanor.norvovia.view_login.VerifyPhoneActivity
import com.norlanor.norvovia.view_setting.contract.EditProfileContract
import com.norlanor.norvovia.view_setting.presenter.EditProfilePresenter
import com.nhn.android.naverlogin.OAuthLogin
import com.nhn.android.naverlogin.OAuthLoginHandler
import java.lang.ref.WeakReference

@BindToBaseView(EditProfilePresenter::class)
class EditProfileActivity : ToolbarActivity<EditProfileContract.Presenter>(), EditProfileContract.View {

    /**
     * Inflated from activity_edit_profile as a LoginBinding; in this screen emailLayout drives the
     * Kakao action and passwordLayout the Naver action, whatever their names say.
     */
    private val binding by ActivityBindingDelegate<LoginBinding>(R.layout.activity_edit_profile)

    /**
     * Lazy, so one instance is created on first use in onCreate, and that same instance is later
     * passed to removeCallback in onDestroy.
     */
    private val sessionCallback by lazy { KakaoSessionCallback(WeakReference(this)) }

    private val naverLoginHandler by lazy { NaverLoginHandler(WeakReference(this)) }

    private val naverLogin by lazy { OAuthLogin.getInstance() }

    override fun getShowState(): ScreenName = ScreenName.EDIT_PROFILE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar, R.string.setting_third_sub_title_my_info_setting)

        // Must run before the handler is attached and before any getAccessToken or logout call on
        // naverLogin.
        naverLogin.init(
            this,
            getString(R.string.id_naver_client),
            getString(R.string.s_id_naver_client),
            getString(R.string.name_client_naver)
        )
        binding.naverLoginButton.setOAuthLoginHandler(naverLoginHandler)
        naverLogin.setMarketLinkWorking(false)

        // The Kakao session is shared by the whole app, so this registration is undone in
        // onDestroy to stop it calling into a destroyed screen.
        Session.getCurrentSession().addCallback(sessionCallback)
        // The phone number is display-only; it is filled by showPhoneNumber and changed only
        // through the verification flow.
        binding.phoneNumberInput.isEnabled = false
        binding.emailLayout.onClick { presenter.onKakaoClicked() }
        binding.passwordLayout.onClick { presenter.onNaverClicked() }
        binding.passwordText.onClick {
            startPasswordChange()
        }
        binding.loginButton.onClick { presenter.onVerifyPhoneClicked() }
        binding.signUpButton.onClick { presenter.onVerifyPhoneClicked() }
    }

    override fun onDestroy() {
        Session.getCurrentSession().removeCallback(sessionCallback)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Kakao SDK gets the first look at each result; when it reports the result as handled,
        // super is skipped.
        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun requestKakaoAuth() {
        // Called only from onSessionOpened, so the current session has token info when this runs.
        presenter.reqAuthSocialAccount("kakao", Session.getCurrentSession().tokenInfo.accessToken)
    }

    private fun requestNaverAuth() {
        // Depends on the init call in onCreate having run first.
        presenter.reqAuthSocialAccount("naver", naverLogin.getAccessToken(this))
    }

    fun startPasswordChange() {
        startActivity(Intent(this, PasswordChangeActivity::class.java))
    }

    /**
     * The provider argument is not used; confirming opens the password change screen.
     */
    override fun showProviderConnected(provider: String) {
        DialogManager.createDisconnectDialog(
            this,
            R.string.title_disconnect_with_social_accounts,
            R.string.message_disconnect_with_social_accounts_without_password
        )
            .setPositiveButton(R.string.common_dialog_ok) { _, _ ->
                startActivity(Intent(this, PasswordChangeActivity::class.java))
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Any provider other than "kakao" takes the Naver logout branch. The delete request is sent
     * right after the logout starts and does not wait for it to finish.
     */
    override fun showProviderDisconnected(provider: String) {
        DialogManager.createDisconnectDialog(
            this,
            R.string.title_disconnect_with_social_accounts,
            R.string.message_disconnect_with_social_accounts_with_password
        )
            .setPositiveButton(R.string.common_dialog_ok) { _, _ ->
                if (provider == "kakao") {
                    setLoading(true)
                    // The callback does nothing on completion, so the delete request below does
                    // not depend on it.
                    UserManagement.getInstance().requestLogout(KakaoDisconnectLogoutCallback())
                } else {
                    naverLogin.logout(this@EditProfileActivity)
                }
                presenter.deleteAuthSocialAccount(provider)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Despite its name, this override opens the Kakao connect dialog; the format string receives
     * kakao_talk for both of its arguments.
     */
    override fun hideLoading() {
        val title = getString(R.string.title_connect_with_social_accounts)
        val message = getString(R.string.message_connect_with_social_accounts_format, getString(R.string.kakao_talk), getString(R.string.kakao_talk))
        DialogManager.createConnectDialog(
            this,
            title,
            message
        ).setPositiveButton(R.string.common_dialog_ok) { _, _ ->
            // Drop the current Kakao session, then start a fresh Kakao login.
            UserManagement.getInstance().requestLogout(object : LogoutResponseCallback() {
                override fun onCompleteLogout() {
                    // Posting queues the click on the view's UI thread instead of running it
                    // inside the logout callback, so the new Kakao login starts only after the old
                    // session is dropped.
                    binding.kakaoLoginButton.post {
                        binding.kakaoLoginButton.performClick()
                    }
                }
            })
        }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Connected state selects emailLayout and shows the subtitle; disconnected state clears the
     * selection, hides the subtitle and swaps the title to a connect prompt.
     */
    override fun setKakaoConnected(isConnected: Boolean) {
        if (isConnected) {
            binding.titleText.setText(R.string.kakao_accounts)
            binding.emailLayout.isSelected = true
            binding.subtitleText.visibility = View.VISIBLE
        } else {
            binding.titleText.setText(R.string.connect_accounts_with_kakao)
            binding.emailLayout.isSelected = false
            binding.subtitleText.visibility = View.GONE
        }
    }

    /**
     * Mirrors setKakaoConnected for Naver, using helpText, passwordLayout and termsText.
     */
    override fun setNaverConnected(isConnected: Boolean) {
        if (isConnected) {
            binding.helpText.setText(R.string.naver_accounts)
            binding.passwordLayout.isSelected = true
            binding.termsText.visibility = View.VISIBLE
        } else {
            binding.helpText.setText(R.string.connect_accounts_with_naver)
            binding.passwordLayout.isSelected = false
            binding.termsText.visibility = View.GONE
        }
    }

    /**
     * visibility is a View constant such as View.VISIBLE or View.GONE, applied as given.
     */
    override fun setPhoneVerifyVisibility(visibility: Int) {
        binding.loginButton.visibility = visibility
    }

    /**
     * Applied to phoneLayout as given.
     */
    override fun setNaverVisibility(visibility: Int) {
        binding.phoneLayout.visibility = visibility
    }

    /**
     * Confirming first logs out of Naver and then clicks the Naver button, so the user logs in
     * again with a fresh Naver session.
     */
    override fun onAccountDeleted() {
        val title = getString(R.string.title_connect_with_social_accounts)
        val message = getString(R.string.message_connect_with_social_accounts_format, getString(R.string.naver), getString(R.string.naver))
        DialogManager.createDialog(this, title, message)
            .setPositiveButton(R.string.common_dialog_ok) { _, _ ->
                naverLogin.logout(this@EditProfileActivity)
                binding.naverLoginButton.performClick()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun finishView() {
        // The result comes back through onActivityResult, which passes anything the Kakao session
        // does not claim on to super.
        startActivityForResult(Intent(this, LoginActivity::class.java), 12304)
    }

    override fun showPhoneNumber(phone: String) {
        binding.phoneNumberInput.setText(phone)
    }

    override fun showEmail(email: String?) {
        binding.emailText.text = email
    }

    override fun showWithdrawConfirm() {
        startActivity(Intent(this, VerifyPhoneActivity::class.java))
    }

    override fun showErrorMessage(message: String) {
        showToast(message)
    }

    override fun setLoading(isLoading: Boolean) {
        loadingDialog.setLoading(isLoading)
    }

    /**
     * The Naver SDK calls run once a login attempt finishes. On success it requests server auth
     * with the new token; on failure it shows the SDK's last error description.
     */
    private class NaverLoginHandler(private val activityWeak: WeakReference<EditProfileActivity>) : OAuthLoginHandler() {
        override fun run(success: Boolean) {
            activityWeak.get()?.let {
                if (success) {
                    it.requestNaverAuth()
                } else {
                    val errorDesc = it.naverLogin.getLastErrorDesc(it)
                    it.showErrorMessage(errorDesc)
                }
            }
        }
    }

    private class KakaoSessionCallback(private val activityWeak: WeakReference<EditProfileActivity>) : ISessionCallback {
        /**
         * This fires when the shared Kakao session opens after login, and it then sends the Kakao
         * token to the presenter.
         */
        override fun onSessionOpened() {
            activityWeak.get()?.requestKakaoAuth()
        }

        /**
         * Logs out of Kakao and shows the exception message, or an empty string when the exception
         * or its message is null.
         */
        override fun onSessionOpenFailed(exception: KakaoException?) {
            UserManagement.getInstance().requestLogout(KakaoSessionFailLogoutCallback())
            activityWeak.get()?.showErrorMessage(exception?.message ?: "")
        }

        private class KakaoSessionFailLogoutCallback : LogoutResponseCallback() {
            override fun onCompleteLogout() {}
        }
    }

    /**
     * Completion is ignored; showProviderDisconnected carries on without waiting for it.
     */
    private class KakaoDisconnectLogoutCallback : LogoutResponseCallback() {
        override fun onCompleteLogout() {}
    }
}
