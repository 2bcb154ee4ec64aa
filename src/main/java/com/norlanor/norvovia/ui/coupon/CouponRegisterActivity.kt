/*
 * Shows the coupon registration screen backed by a CouponRegisterViewModel, and only wires the
 * toolbar back button to close the screen.
 */
package com.norlanor.norvovia.ui.coupon

import android.os.Bundle
import androidx.activity.viewModels
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.ActivityCouponRegisterBinding
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.base.ViewModelActivity

class CouponRegisterActivity: ViewModelActivity<CouponRegisterViewModel, ActivityCouponRegisterBinding>(R.layout.activity_coupon_register) {
    override val viewModel by viewModels<CouponRegisterViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back arrow finishes the activity and returns to the previous screen.
        binding.toolbar.ivBack.onClick { finish() }
    }
}
