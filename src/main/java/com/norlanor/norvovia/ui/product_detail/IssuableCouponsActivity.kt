/*
 * Screen that lists issuable coupons for a product. It obtains IssuableCouponsViewModel through
 * viewModels() and reports itself as PRD_DETAIL_COUPON_GET for screen tracking. On creation it
 * sets up the toolbar with the cartCouponList title.
 */
package com.norlanor.norvovia.ui.product_detail

import com.norlanor.norvovia.base.ViewModelActivity
import android.os.Bundle
import androidx.activity.viewModels
import com.norlanor.norvovia.R
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norlanor.norvovia.databinding.ActivityIssuableCouponsBinding

class IssuableCouponsActivity :
    ViewModelActivity<IssuableCouponsViewModel, ActivityIssuableCouponsBinding>(R.layout.activity_issuable_coupons) {
    override val viewModel: IssuableCouponsViewModel by viewModels()
    override val firebaseScreen: FirebaseScreenEnum
        get() = FirebaseScreenEnum.PRD_DETAIL_COUPON_GET

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(binding.toolbar, R.string.cartCouponList)
    }
}
