/*
 * Lets the member either set a first password or change an existing one on the same screen.
 * onCreate masks the three inputs, wires the submit button and then asks the presenter for member
 * info. The presenter replies through showPasswordState, which picks the mode by showing or hiding
 * the name field and setting the toolbar title and button label. Submitting passes the raw texts
 * of the email, password and name inputs, in that order, to reqPasswordChange, with the
 * presenter's replies coming back as toasts or the loading dialog.
 */
package com.norlanor.norvovia.view_login

import com.norlanor.norvovia.onClick
import android.os.Bundle
import android.view.View
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ActivityPasswordChangeBinding
import com.norlanor.norvovia.setPasswordTypeEditText
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_login.contract.PasswordChangeContract
import com.norlanor.norvovia.view_login.presenter.PasswordChangePresenter

@BindToBaseView(PasswordChangePresenter::class)
class PasswordChangeActivity: ToolbarActivity<PasswordChangeContract.Presenter>(), PasswordChangeContract.View {

    private val binding by ActivityBindingDelegate<ActivityPasswordChangeBinding>(R.layout.activity_password_change)

    private fun setupRequestButton() {
        binding.submitButton.onClick {
            // Arguments are untrimmed and positional: emailInput, passwordInput, then nameInput.
            // nameInput's text is read even while its layout is GONE.
            presenter
                    .reqPasswordChange(
                            binding.emailInput.text.toString(),
                            binding.passwordInput.text.toString(),
                            binding.nameInput.text.toString()
                    )
        }
    }

    private fun setupPasswordFields() {
        // All three inputs get password masking, whatever their names suggest.
        binding.nameInput.setPasswordTypeEditText()
        binding.emailInput.setPasswordTypeEditText()
        binding.passwordInput.setPasswordTypeEditText()
    }

    override fun showLoading(isLoading: Boolean) {
        loadingDialog.setLoading(isLoading)
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun showErrorRes(resId: Int) {
        showToast(resId)
    }

    /**
     * The toolbar is only set here, so this class gives the screen no title until the presenter
     * reports the password state.
     */
    override fun showPasswordState(hasPassword: Boolean) {
        if (hasPassword) {
            binding.nameLayout.visibility = View.VISIBLE
            setToolbar(binding.toolbar, getString(R.string.setting_password_change))
            binding.submitButton.text = getString(R.string.message_change)
        } else {
            // GONE also removes the field's space from the layout, unlike INVISIBLE.
            binding.nameLayout.visibility = View.GONE
            setToolbar(binding.toolbar, getString(R.string.setting_password))
            binding.submitButton.text = getString(R.string.message_setting_ok)
        }
    }


    override fun getShowState(): ScreenName = ScreenName.PASSWORD_CHANGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupPasswordFields()
        setupRequestButton()
        // This is called after the listeners are wired, so a tap can't arrive before the submit
        // handler exists. The member info it loads drives showPasswordState.
        presenter.loadMemberInfo()
    }
}
