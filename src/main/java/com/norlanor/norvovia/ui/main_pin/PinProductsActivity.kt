/*
 * Hosts the pin products list screen. It closes when the view model emits its unit event and
 * smooth-scrolls the list to the selected category index. Each toolbar button first navigates
 * through ProductNavigator and then notifies the view model.
 */
package com.norlanor.norvovia.ui.main_pin

import com.norlanor.norvovia.base.ViewModelActivity
import android.os.Bundle
import androidx.activity.viewModels
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norlanor.norvovia.databinding.PinProductsBinding
import mf.setOnClick
import navigation.ProductNavigator
import com.norlanor.norvovia.R

class PinProductsActivity : ViewModelActivity<PinProductsViewModel, PinProductsBinding>(R.layout.activity_pin_products) {

    override val viewModel: PinProductsViewModel by viewModels()

    override val firebaseScreen: FirebaseScreenEnum
        get() = FirebaseScreenEnum.PIN_PRODUCT_MORE

    /**
     * Built once on first use; it snaps the target item to the center over 500 with a custom
     * interpolator.
     */
    private val popup by lazy {
        rf.CenterSmoothScroller(this).apply {
            setSnapPosition(rf.SnapPosition.CENTER)
            duration = 500
            setScrollInterpolator(interpolator.SmoothScrollInterpolator())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(viewModel) {
            // Any emission closes the screen; the emitted value is ignored.
            unitLiveData().observe(this@PinProductsActivity, { finish() })

            selectedCategoryIndexLiveData.observe(
                this@PinProductsActivity,
                {
                    // The category index is used directly as the list's adapter position.
                    binding.recyclerView.smoothScrollToPosition(it)
                }
            )
        }

        with(binding) {
            toolbar.ivBack.setOnClick { finish() }
            toolbar.ivSearch.setOnClick {
                // Navigation runs before the view model is notified of the click.
                ProductNavigator.onSearchClicked(this@PinProductsActivity)
                this@PinProductsActivity.viewModel.onSearchBarClick()
            }
            toolbar.ivBasket.setOnClick {
                ProductNavigator.onBasketClicked(this@PinProductsActivity)
                this@PinProductsActivity.viewModel.onCartClick()
            }
            // Passes the scroller to the layout binding as a data-binding variable.
            setVariable(52, popup)
        }
    }

}
