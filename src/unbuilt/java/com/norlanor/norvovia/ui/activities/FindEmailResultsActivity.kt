package com.norlanor.norvovia.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import annotations.WithPresenter
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norlanor.norvovia.R
import com.norlanor.norvovia.contracts.FindEmailResultsContract
import com.norlanor.norvovia.databinding.ActivityFindEmailResultsBinding
import com.norlanor.norvovia.presenters.FindEmailResultsPresenter
import com.norlanor.norvovia.ui.account.LoginV2Activity
import extensions.onClick
import extensions.toast
import utils.viewBinding

@WithPresenter(FindEmailResultsPresenter::class)
class FindEmailResultsActivity : Hilt_FindEmailResultsActivity<FindEmailResultsContract.Presenter>(),
    FindEmailResultsContract.View {
    override val binding: ActivityFindEmailResultsBinding by viewBinding(ActivityFindEmailResultsBinding::inflate)

    override fun showResultCount(@StringRes message: Int) {
        toast(message)
    }

    override fun showErrorMessage(email: String) {
        binding.email.text = email
    }

    override fun showFoundEmail(date: String) {
        binding.date.text = date
    }

    /**
     * The range string is wrapped into the sign-up method label, and the drawable goes at the end
     * of the text at its intrinsic size; 0 leaves the other sides empty.
     */
    override fun showItemRange(@StringRes range: Int, @DrawableRes drawable: Int) {
        binding.signUpMethod.apply {
            text = getString(R.string.find_email_sign_up_method, getString(range))
            setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
        }
    }

    override fun getFirebaseScreen(): FirebaseScreenEnum = FirebaseScreenEnum.FORGOT_EMAIL_RESULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar, R.string.find_email_result)

        binding.findPassword.onClick { navigateToResetPassword() }
        binding.login.onClick { navigateToLogin() }
    }

    private fun navigateToResetPassword() {
        startActivity(Intent(this, ResetPasswordActivity::class.java))
        // Finishing here means Back from the reset screen skips these results.
        finish()
    }

    private fun navigateToLogin() {
        Intent(this, LoginV2Activity::class.java).apply {
            // If a login screen already sits in this task, the screens above it are cleared
            // instead of stacking a second login.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(this)
        }
        finish()
    }
}
