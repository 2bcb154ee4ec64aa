/*
 * Runs a screen driven by its view model: after the base setup in onCreate, it watches two streams
 * and leaves the screen either on any completion signal or once the user dismisses a message
 * dialog.
 */
package com.norlanor.norvovia.ui.activities

import android.os.Bundle
import androidx.activity.viewModels
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.R.string as StringIds
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norlanor.norvovia.viewmodels.CouponProductsViewModel
import com.norlanor.norvovia.R.string as StringRes
import helper.DialogHelper

class CouponProductsActivity : Hilt_CouponProductsActivity(LayoutIds.coupon_products) {
    override val firebaseScreen = FirebaseScreenEnum.POSSIBLE_COUPON_PRODUCTS
    /**
     * The view model is created lazily on first access and scoped to this activity, so it survives
     * configuration changes.
     */
    override val viewModel: CouponProductsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both observers follow this activity's lifecycle, so they get values only while it is
        // started.
        with(viewModel) {
            // Any emission, whatever its value, closes this screen.
            unitLiveData.observe(this@CouponProductsActivity) {
                finish()
            }

            messages.observe(this@CouponProductsActivity) {
                // The only button closes the screen, so acknowledging any message also leaves it.
                DialogHelper.createMessageDialog(
                    this@CouponProductsActivity,
                    getString(StringIds.app_name),
                    it,
                    false
                )
                    .setPositiveButton(StringRes.ok) { _, _ -> finish() }
                    .create()
                    .show()
            }
        }
    }
}
