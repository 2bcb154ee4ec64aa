/*
 * Hosts the product-condition list screen by inflating its layout and getting its view model
 * through the viewModels delegate; all loading is left to that view model.
 */
package com.norlanor.norvovia.ui.product_condition_more

import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.ActivityProductConditionMoreBinding
import androidx.activity.viewModels
import com.norlanor.norvovia.R

class ProductConditionMoreActivity :
        ViewModelActivity<ProductConditionMoreActivityViewModel, ActivityProductConditionMoreBinding>(
                layoutId = R.layout.activity_product_condition_more
        ) {
    override val viewModel: ProductConditionMoreActivityViewModel by viewModels()
}
