package com.norlanor.norvovia.ui.product_condition_more

import androidx.activity.viewModels
import uf.LayoutIds

class ProductConditionMoreActivity :
        BaseProductConditionActivity(
                layoutId = LayoutIds.activityProductConditionMore
        ) {
    /**
     * Lazily created by viewModels(), so the same instance survives configuration changes.
     */
    override val viewModel: ProductConditionMoreActivityViewModel by viewModels()
}
