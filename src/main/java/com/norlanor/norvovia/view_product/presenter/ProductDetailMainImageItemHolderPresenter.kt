/*
 * Adds no members of its own: the view and environment go straight to the contract's base
 * presenter, which supplies all behaviour.
 */
package com.norlanor.norvovia.view_product.presenter

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_product.contract.ProductDetailMainImageItemHolderContract

class ProductDetailMainImageItemHolderPresenter(
        view: ProductDetailMainImageItemHolderContract.View,
        environment: Environment
): ProductDetailMainImageItemHolderContract.Presenter(view, environment) {

}
