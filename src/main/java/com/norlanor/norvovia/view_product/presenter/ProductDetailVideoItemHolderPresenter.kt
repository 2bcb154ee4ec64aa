/*
 * Adds nothing to the contract's base presenter; the view and environment are only passed through
 * to its constructor.
 */
package com.norlanor.norvovia.view_product.presenter

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_product.contract.ProductDetailVideoItemHolderContract

class ProductDetailVideoItemHolderPresenter(
        view: ProductDetailVideoItemHolderContract.View,
        environment: Environment
) : ProductDetailVideoItemHolderContract.Presenter(view, environment) {

}
