/*
 * Declares the contract for a social account linking screen. The presenter handles Naver and Kakao
 * taps, and linking or unlinking by provider name. It reports through loading state, per-provider
 * visibility, connected or disconnected messages, errors and account deletion.
 */
package com.norlanor.norvovia.view_setting.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

class SocialAccountSettingContract {
    interface View : ActivityView {
        fun setLoading(isLoading: Boolean)
        fun showErrorMessage(message: String)
        fun setKakaoVisibility(visibility: Int)
        fun setNaverVisibility(visibility: Int)
        fun showProviderConnected(provider: String)
        fun showProviderDisconnected(provider: String)
        fun onAccountDeleted()
        fun hideLoading()
    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun onNaverClicked()
        /**
         * Linking needs the provider's token as well as its name, while deleteAuthSocialAccount
         * takes only the name.
         */
        abstract fun reqAuthSocialAccount(provider: String, providerToken: String)
        abstract fun deleteAuthSocialAccount(provider: String)
        abstract fun onKakaoClicked()
    }
}
