/*
 * Hosts the login flow in one fragment container and sends back navigation through a single
 * callback. On first creation it pushes the login fragment onto the back stack. Any emission from
 * the view model's unitLiveData finishes the activity with RESULT_OK, and a login event runs the
 * same pop-or-finish logic as a back press.
 */
package com.norlanor.norvovia.ui.account

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.norlanor.norvovia.R
import bs.Logger
import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.ActivityLoginV2Binding
import login.LoginFragments
import tracking.Tracker

class LoginV2Activity : ViewModelActivity<LoginActivityViewModel, ActivityLoginV2Binding>(R.layout.activity_login_v2) {
    private val loginViewModel: LoginActivityViewModel by viewModels()
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Logger.instance.debug("onBackPressed FragmentCount " + supportFragmentManager.backStackEntryCount)
            // The login fragment is itself the first back-stack entry, so when one entry is left,
            // back closes the activity instead of leaving the container empty.
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStackImmediate()
            } else {
                finish()
            }
        }
    }

    enum class LoginScreenType {
        DEFAULT, EMAIL, EMAIL_SIGNUP
    }

    private fun showLoginFragment() {
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.fragment_container, LoginFragments.newInstance())
        ft.addToBackStack(null)
        ft.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tracker.track(this)
        setupView()
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            showLoginFragment()
        }
        loginViewModel.unitLiveData().observe(this) {
            setResult(RESULT_OK)
            finish()
        }
        loginViewModel.getLoginEvents().observe(this) {
            backPressedCallback.handleOnBackPressed()
        }
        // Registered with this activity as owner, so the dispatcher removes the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override val viewModel: LoginActivityViewModel get() = loginViewModel
}
