/*
 * Lets the user link or unlink Naver and Kakao accounts with the server through a presenter.
 * onCreate sets the toolbar, sets up Naver OAuth, registers a Kakao session callback and sends
 * layout clicks to the presenter. When a provider login succeeds, the SDK callback calls
 * requestNaverAuth or requestKakaoAuth, which pass the provider name and access token to
 * presenter.reqAuthSocialAccount. The presenter answers through the View methods, which show
 * toasts or confirmation dialogs. The Kakao callback added in onCreate is removed in onDestroy,
 * and onActivityResult hands results to the Kakao session first.
 */
package com.norlanor.norvovia.view_setting

import com.norlanor.norvovia.onClick
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.kakao.auth.ISessionCallback
import com.kakao.auth.Session
import com.kakao.usermgmt.UserManagement
import com.kakao.usermgmt.callback.LogoutResponseCallback
import com.kakao.util.exception.KakaoException
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.LoginOptionsBinding
import com.norlanor.norvovia.manager.DialogManager
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_login.PasswordChangeActivity
import com.norlanor.norvovia.view_setting.contract.SocialAccountSettingContract
import com.norlanor.norvovia.view_setting.presenter.SocialAccountSettingPresenter
import com.nhn.android.naverlogin.OAuthLogin
import com.nhn.android.naverlogin.OAuthLoginHandler
import java.lang.ref.WeakReference

@BindToBaseView(SocialAccountSettingPresenter::class)
class SocialAccountSettingActivity
    : ToolbarActivity<SocialAccountSettingContract.Presenter>(), SocialAccountSettingContract.View {
    
    private val binding by ActivityBindingDelegate<LoginOptionsBinding>(R.layout.activity_social_account_setting)
    
    // Holds the activity only through a WeakReference, so a handler kept by the Naver button does
    // not keep a finished activity alive. It quietly does nothing once the activity has been
    // collected.
    private class NaverLoginCallback(private val mActivity: WeakReference<SocialAccountSettingActivity>) : OAuthLoginHandler() {
        override fun run(success: Boolean) {
            val activity = mActivity.get() ?: return
            if (success) {
                activity.requestNaverAuth()
            } else {
                activity.showNaverError()
            }
        }
    }

    // Kakao's Session is reached through getCurrentSession and outlives this activity, so this
    // holder also keeps only a weak reference. An open session starts server linking, and a
    // failure shows the SDK's message.
    private class KakaoSessionCallback(private val mActivity: WeakReference<SocialAccountSettingActivity>) : ISessionCallback {
        override fun onSessionOpenFailed(e: KakaoException?) {
            val activity = mActivity.get() ?: return
            activity.showKakaoError(e)
        }

        override fun onSessionOpened() {
            val activity = mActivity.get() ?: return
            activity.requestKakaoAuth()
        }
    }

    // Lazy, so each activity instance builds one handler around itself, and the same object is
    // registered and later removed.
    private val naverLoginHandler by lazy { NaverLoginCallback(WeakReference(this)) }
    private val naverAuth: OAuthLogin by lazy { OAuthLogin.getInstance() }

    private val kakaoSessionCallback by lazy { KakaoSessionCallback(WeakReference(this)) }

    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbar(binding.toolbar, R.string.connect_with_social_accounts)

        initNaverLogin()
        bindSignInButtons()
    }

    //endregion

    //region Functions: SNS

    private fun initNaverLogin() {
        // Must run before the login button's handler fires and before getAccessToken,
        // getLastErrorDesc or logout are called on naverAuth.
        naverAuth.init(
                this,
                getString(R.string.id_naver_client),
                getString(R.string.s_id_naver_client),
                getString(R.string.name_client_naver)
        )
        binding.naverLoginButton.setOAuthLoginHandler(naverLoginHandler)
        naverAuth.setMarketLinkWorking(false)

        // Paired with removeCallback in onDestroy; without that, each recreated activity would
        // leave another callback on the shared session.
        Session.getCurrentSession().addCallback(kakaoSessionCallback)
    }

    private fun bindSignInButtons() {
        // The second layout starts the Naver flow and the first starts Kakao; the presenter
        // decides what happens next.
        binding.secondLayout.onClick { presenter.onNaverClicked() }
        binding.firstLayout.onClick { presenter.onKakaoClicked() }
    }

    override fun onDestroy() {
        Session.getCurrentSession().removeCallback(kakaoSessionCallback)
        super.onDestroy()
    }

    override fun onAccountDeleted() {
        // On confirm, it logs out of Naver and then clicks the Naver button in code, which starts
        // a new Naver login that ends in naverLoginHandler.
        DialogManager
                .createDialog(this, getString(R.string.title_connect_with_social_accounts),
                        getString(R.string.message_connect_with_social_accounts_format,
                                getString(R.string.naver), getString(R.string.naver)))
                .setPositiveButton(R.string.common_dialog_ok, DialogInterface.OnClickListener { _, _ ->
                    naverAuth.logout(this)
                    binding.naverLoginButton.callOnClick()
                })
                .setNegativeButton(R.string.button_cancel, null)
                .show()
    }

    override fun showProviderDisconnected(provider: String) {
        DialogManager
                .createDisconnectDialog(this, R.string.title_disconnect_with_social_accounts, R.string.message_disconnect_with_social_accounts_with_password)
                .setPositiveButton(R.string.common_dialog_ok, DialogInterface.OnClickListener { _, _ ->
                    if (provider == "kakao") {
                        // Only the exact string "kakao" takes the Kakao logout path; any other
                        // provider value logs out of Naver.
                        loadingDialog.show()
                        UserManagement.getInstance().requestLogout(object : LogoutResponseCallback() {
                            override fun onCompleteLogout() {
                            }
                        })
                    } else {
                        naverAuth.logout(this)
                    }
                    // Runs right after logout is requested, without waiting for the logout
                    // callback.
                    presenter.deleteAuthSocialAccount(provider)
                })
                .setNegativeButton(R.string.button_cancel, null)
                .show()
    }

    fun requestKakaoAuth() {
        // Reached from onSessionOpened, so the current session holds token info to send.
        presenter.reqAuthSocialAccount("kakao", Session.getCurrentSession().tokenInfo.accessToken)
    }

    fun requestNaverAuth() {
        // Reached only when the Naver handler reports success, so the SDK has an access token to
        // read.
        presenter.reqAuthSocialAccount("naver", naverAuth.getAccessToken(this))
    }

    override fun hideLoading() {
        // Asks the user to reconnect Kakao. On confirm, it requests a Kakao logout and then clicks
        // the Kakao button in code, which starts a new Kakao login.
        DialogManager
                .createConnectDialog(this, getString(R.string.title_connect_with_social_accounts),
                        getString(R.string.message_connect_with_social_accounts_format,
                                getString(R.string.kakao_talk), getString(R.string.kakao_talk)))
                .setPositiveButton(R.string.common_dialog_ok, DialogInterface.OnClickListener { _, _ ->
                    UserManagement.getInstance().requestLogout(object : LogoutResponseCallback() {
                        override fun onCompleteLogout() {

                        }
                    })
                    binding.kakaoLoginButton.callOnClick()
                })
                .setNegativeButton(R.string.button_cancel, null)
                .show()
    }

    override fun setKakaoVisibility(visibility: Int) {
        // Takes an Android View visibility constant and applies it to loginText.
        binding.loginText.visibility = visibility
    }

    override fun setLoading(isLoading: Boolean) {
        loadingDialog.setLoading(isLoading)
    }

    override fun showErrorMessage(message: String) {
        showToast(message)
    }

    override fun showProviderConnected(provider: String) {
        // On confirm, it opens PasswordChangeActivity. Cancel closes the dialog and does nothing
        // else.
        DialogManager
                .createDisconnectDialog(this, R.string.title_disconnect_with_social_accounts, R.string.message_disconnect_with_social_accounts_without_password)
                .setPositiveButton(R.string.common_dialog_ok, DialogInterface.OnClickListener { _, _ ->
                    startActivity(Intent(this, PasswordChangeActivity::class.java))
                })
                .setNegativeButton(R.string.button_cancel, null)
                .show()
    }

    // Screen name reported for analytics.
    override fun getShowState(): ScreenName = ScreenName.SOCIAL_ACCOUNT_SETTING

    fun showKakaoError(exception: KakaoException?) {
        // Shows nothing when the exception or its message is null.
        exception?.message?.let { showToast(it) }
    }

    fun showNaverError() {
        // Shows the description the Naver SDK stored for its last error.
        showToast(naverAuth.getLastErrorDesc(this))
    }

    override fun setNaverVisibility(visibility: Int) {
        binding.messageText.visibility = visibility
    }

    //endregion

    //region Functions: ActivityResult

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Gives the Kakao session first chance at the result. If the session handles it, the base
        // class never sees it.
        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    //endregion
}
