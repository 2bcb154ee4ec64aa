/*
 * Receives the similar-products result and chooses the UI: SimilarProductsBottomSheet, or else the
 * holder's snackbar for the same tab.
 */
package com.norlanor.norvovia.base

import androidx.fragment.app.FragmentActivity
import com.norvovia.model.entity.ProductV3Entity
import io.reactivex.functions.Consumer as e_2
import re.CategoryTabType
import wi.SimilarProductsBottomSheet

internal class SimilarProductsResultListener(
    private val activity: FragmentActivity?,
    private val holder: BasePinViewHolder<*>,
    private val uiTag: CategoryTabType
) : e_2<List<ProductV3Entity>> {
    override fun accept(similarProducts: List<ProductV3Entity>) {
        // At least three products, an activity, and isEnabled() returning false are all needed for
        // the sheet. For example, a list of two products always falls through to the snackbar.
        val canShowRelevantProductSheet =
            similarProducts.size > 2 && !SimilarProductsBottomSheet.isEnabled()
        if (canShowRelevantProductSheet && activity != null) {
            val model = SimilarProductsBottomSheet()
                .withUiTag(uiTag)
                .withProducts(similarProducts)
            model.show(activity.supportFragmentManager)
        } else {
            holder.showSnackBar(uiTag)
        }
    }
}
