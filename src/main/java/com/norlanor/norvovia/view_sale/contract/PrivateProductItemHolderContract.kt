/*
 * MVP contract for a product list item: the view hands clicks to the presenter, which can ask the
 * view to open a product's detail by id.
 */
package com.norlanor.norvovia.view_sale.contract

import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface PrivateProductItemHolderContract {
    interface View : ActivityView {
        fun openProductDetail(productId: Long)
    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun onProductItemClicked(product: Product)
    }
}
