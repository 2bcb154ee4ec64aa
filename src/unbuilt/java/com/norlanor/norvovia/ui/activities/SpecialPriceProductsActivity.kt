/*
 * Shows the special-price product list on top of BaseSpecialPriceActivity, supplying its layout,
 * its view model and FirebaseScreenEnum.SALE_TODAY_MORE as the screen value, and finishing the
 * activity when the back icon is tapped.
 */
package com.norlanor.norvovia.ui.activities

import android.os.Bundle
import androidx.activity.viewModels
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norlanor.norvovia.viewmodels.SpecialPriceProductsViewModel
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.utils.ViewUtils

class SpecialPriceProductsActivity : BaseSpecialPriceActivity(LayoutIds.activity_special_price_products) {

    override val viewModel: SpecialPriceProductsViewModel by viewModels()
    override val firebaseScreen: FirebaseScreenEnum
        get() = FirebaseScreenEnum.SALE_TODAY_MORE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ViewUtils.setOnClick(binding.ivBack) { finish() }
    }
}
