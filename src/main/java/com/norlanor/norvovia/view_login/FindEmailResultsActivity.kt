/*
 * Shows a found account's email, a date and the sign-up method in a view-binding layout. The
 * presenter is attached through the class annotation and pushes data in through the contract's
 * View methods. The user then goes either to password reset or back to login, and both paths
 * finish this screen.
 */
package com.norlanor.norvovia.view_login

import android.content.Intent
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.RefundDialogBinding
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_login.contract.FindEmailResultsContract
import com.norlanor.norvovia.view_login.presenter.FindEmailResultsPresenter

@BindToBaseView(FindEmailResultsPresenter::class)
class FindEmailResultsActivity : ToolbarActivity<FindEmailResultsContract.Presenter>(),
    FindEmailResultsContract.View {
    private val binding by ActivityBindingDelegate<RefundDialogBinding>(R.layout.activity_find_email_results)

    override fun showMessageRes(@StringRes resId: Int) {
        showToast(resId)
    }

    override fun showEmail(email: String?) {
        binding.secondText.text = email
    }

    override fun showDate(date: String?) {
        binding.firstText.text = date
    }

    /**
     * The range string is inserted into the sign-up method template, and the drawable is placed at
     * the end of the text; the other three sides are cleared by passing 0.
     */
    override fun setStatusIcon(@StringRes range: Int, @DrawableRes drawable: Int) {
        binding.guideText.apply {
            text = getString(R.string.find_email_sign_up_method, getString(range))
            setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
        }
    }

    override fun getShowState(): ScreenName = ScreenName.FIND_EMAIL_RESULTS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar, R.string.find_email_result)

        binding.confirmButton.onClick { navigateToResetPassword() }
        binding.cancelButton.onClick { navigateToLogin() }
    }

    private fun navigateToResetPassword() {
        startActivity(Intent(this, PasswordResetActivity::class.java))
        finish()
    }

    private fun navigateToLogin() {
        Intent(this, LoginActivity::class.java).apply {
            // CLEAR_TOP brings an existing login activity in the task to the front and removes the
            // activities above it, instead of stacking a second login screen.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(this)
        }
        finish()
    }
}
