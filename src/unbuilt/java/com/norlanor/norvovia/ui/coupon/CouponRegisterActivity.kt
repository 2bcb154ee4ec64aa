package com.norlanor.norvovia.ui.coupon

import android.os.Bundle
import androidx.activity.viewModels
import app.LayoutIds
import databinding.ActivityCouponRegisterBinding
import ext.onClick

class CouponRegisterActivity: CouponBaseActivity<ActivityCouponRegisterBinding, CouponRegisterViewModel>(LayoutIds.activity_coupon_register) {
    override val viewModel by viewModels<CouponRegisterViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back icon just closes the screen; nothing entered is kept.
        binding.toolbar.ivBack.onClick { finish() }
    }
}
