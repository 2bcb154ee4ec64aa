/*
 * Runs the password change screen: the toolbar back arrow closes the activity, and each of the
 * three password fields gets setupEditText. The view model comes from viewModels() and the binding
 * from the base class, built from the layout passed to its constructor.
 */
package com.norlanor.norvovia.ui.member

import com.norlanor.norvovia.base.ViewModelActivity
import android.os.Bundle
import androidx.activity.viewModels
import com.norlanor.norvovia.R
import common.setupEditText
import com.norlanor.norvovia.databinding.ActivityPasswordChangeV2Binding
import com.norlanor.norvovia.onClick as setClickListener

class PasswordChangeV2Activity : ViewModelActivity<PasswordChangeViewModel, ActivityPasswordChangeV2Binding>(R.layout.activity_password_change_v2) {

    override val viewModel: PasswordChangeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This assumes the layout passed to BaseActivity inflates
        // ActivityPasswordChangeV2Binding; another layout id makes it throw.
        with(binding) {
            toolbar.ivBack.setClickListener {
                finish()
            }
            tietPasswordNow.setupEditText()
            tietPasswordNew.setupEditText()
            tietPasswordNewConfirm.setupEditText()
        }
    }
}
