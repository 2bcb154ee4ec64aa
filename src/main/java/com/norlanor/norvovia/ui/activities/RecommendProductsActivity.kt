/*
 * Hosts the recommended products screen and wires its three toolbar icons. Back closes the
 * activity. The basket and search icons each open their screen through ProductNavigator and then
 * report the tap to the view model, so navigation starts before the view model is told.
 */
package com.norlanor.norvovia.ui.activities

import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.ActivityRecommendProductsBinding
import android.os.Bundle

import androidx.activity.viewModels

import com.norvovia.model.enums.FirebaseScreenEnum
import com.norlanor.norvovia.viewmodels.RecommendProductsViewModel

import com.norlanor.norvovia.onClick

import com.norlanor.norvovia.R


import navigation.ProductNavigator

class RecommendProductsActivity : ViewModelActivity<RecommendProductsViewModel, ActivityRecommendProductsBinding>(layoutId = R.layout.activity_recommend_products) {

    override val viewModel by viewModels<RecommendProductsViewModel>()

    override val firebaseScreen: FirebaseScreenEnum
        get() = FirebaseScreenEnum.PERSONAL_RECOMMEND_MORE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            toolbar.apply {
                // Unlike the basket and search icons, back does not notify the view model.
                ivBack.onClick {
                    finish()
                }
                ivBasket.onClick {
                    ProductNavigator.navigateToCart(this@RecommendProductsActivity)
                    viewModel.onCartClick()
                }
                ivSearch.onClick {
                    ProductNavigator.navigateToSearch(this@RecommendProductsActivity)
                    viewModel.onSearchClick()
                }
            }
        }
    }

}
