/*
 * Hosts the product review screen by watching the view model's mode stream and, for each mode
 * emitted, swapping the matching review fragment into nav_fragment with the launch intent's
 * extras. Every swap goes onto the back stack, so back presses pop fragments until one is left and
 * then close the activity.
 */
package com.norlanor.norvovia.ui.product_review

import android.os.Bundle
import androidx.activity.viewModels
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.ActivityProductReviewV2Binding
import com.norlanor.norvovia.R

class ProductReviewV2Activity :
    ViewModelActivity<ProductReviewV2ActivityViewModel, ActivityProductReviewV2Binding>(R.layout.activity_product_review_v2) {

    override val viewModel: ProductReviewV2ActivityViewModel by viewModels()

    override val firebaseScreen = FirebaseScreenEnum.NORVOVIA_REVIEW_MORE

    /**
     * Picks which fragment showSection builds; any value other than ORDER takes the CREMA branch.
     */
    enum class ReviewMode {
        ORDER,
        CREMA
    }

    override fun onBackPressed() {
        // Even the first fragment is on the back stack, so a count of 1 means only the initial
        // screen is showing; popping it would leave an empty container.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    private fun showSection(mode: ReviewMode) {
        if (mode == ReviewMode.ORDER) {
            supportFragmentManager.beginTransaction().apply {
                replace(
                    R.id.nav_fragment, OrderReviewFragment.newInstance(
                        intent.extras
                    )
                )
                addToBackStack(null)
                commit()
            }
        } else {
            supportFragmentManager.beginTransaction().apply {
                replace(
                    R.id.nav_fragment, CremaReviewFragment.newInstance(
                        intent.extras
                    )
                )
                addToBackStack(null)
                commit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each emission adds a new back stack entry, so a second mode stacks on top of the first.
        viewModel.actionHolder.observe(this) { showSection(it) }
    }

    fun viewModel(): ProductReviewV2ActivityViewModel {
        return viewModel
    }
}
