package com.norlanor.norvovia.viewmodels

import com.norlanor.norvovia.base.ActivityViewModel

/** Stand-in: RecommendProductsActivity's view model is not in the first commit; only the clicks the screen reports. */
class RecommendProductsViewModel : ActivityViewModel() {
    fun onCartClick() = Unit
    fun onSearchClick() = Unit
}
