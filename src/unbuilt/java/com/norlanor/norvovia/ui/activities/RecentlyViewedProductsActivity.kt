package com.norlanor.norvovia.ui.activities

import android.os.Bundle

import androidx.activity.viewModels

import javax.inject.Inject

import repository.RemoteConfigRepository

import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.presentation.models.product_category_search.ProductCategoryIntentModel
import com.norlanor.norvovia.viewmodels.RecentlyViewedProductsViewModel

import extensions.onClick

import appresources.LayoutIds

import databinding.ActivityRecentlyViewedProductsBinding

import navigation.ProductNavigator

class RecentlyViewedProductsActivity : BaseRecentlyViewedProductsActivity(layoutId = LayoutIds.activity_recently_viewed_products) {

    @Inject
    lateinit var navigator: RemoteConfigRepository

    override val viewModel by viewModels<RecentlyViewedProductsViewModel>()

    override val firebaseScreen: FirebaseScreenEnum
        get() = FirebaseScreenEnum.RECENT_PRODUCT_MORE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This cast relies on the layoutId passed to the base class inflating this binding type,
        // and throws for any other layout.
        with(viewDataBinding as ActivityRecentlyViewedProductsBinding) {
            // This empty-state button is this screen's only way into category search.
            emptyView.tvEmptyRecentlyViewedButton.onClick { openProductCategorySearch() }
            toolbar.ivBack.onClick { finish() }
            toolbar.ivSearch.onClick {
                // Each tap starts navigation first and then notifies the view model. The cart
                // button keeps the same order.
                ProductNavigator.navigateToSearch(this@RecentlyViewedProductsActivity)
                viewModel.onSearchBarClick()
            }
            toolbar.ivBasket.onClick {
                ProductNavigator.navigateToCart(this@RecentlyViewedProductsActivity)
                viewModel.onCartClick()
            }
        }

    }

    private fun openProductCategorySearch() {
        ProductNavigator.navigateToProductCategorySearch(
                this,
                ProductCategoryIntentModel("")
        )
    }

}
