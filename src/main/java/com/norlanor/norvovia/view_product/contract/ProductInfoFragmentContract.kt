/*
 * Contract for the product information fragment. It builds on the view-package BasePresenter and
 * FragmentLifecycleProvider rather than the view.base classes. The presenter handles section taps
 * and product-id requests, and the view renders the HTML description, info table, store sections
 * and product lists it is given. The company, refund and delivery sections each have a clickable
 * setter and a visibility setter, while the notice section has only a clickable setter.
 */
package com.norlanor.norvovia.view_product.contract

import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

interface ProductInfoFragmentContract {
    interface View : FragmentLifecycleProvider {
        fun showProductHtml(html: String)
        fun showRecommendProducts(products: ArrayList<Product>)
        fun showMatchingProducts(products: ArrayList<Product>)
        fun setNoticeInfoClickable(isVisible: Boolean)
        fun showClickTogetherProducts(products: List<Product>)
        fun setCompanyInfoClickable(isVisible: Boolean)
        fun setRefundInfoClickable(isVisible: Boolean)
        fun setCompanyInfoVisibility(visibility: Int)
        fun setRefundInfoVisibility(visibility: Int)
        /**
         * Each inner list holds the strings for one row of the table.
         */
        fun showProductInfoTable(info: List<List<String>>)
        fun setDeliveryInfoClickable(isVisible: Boolean)
        fun setDeliveryInfoVisibility(visibility: Int)
        fun hideMatchingProducts()
        /**
         * Either store info part may be null, and the string list names the detail texts to show
         * in bold.
         */
        fun showStoreInfo(extraInfo: Store.ExtraInfo?, refundInfo: Store.RefundInfo?, productDetailsTextStyleBold: List<String>)
    }
    abstract class Presenter(view: View, environment: Environment)
        : BasePresenter<View>(view, environment) {
        abstract fun getMatchingProducts(productId: Long)
        abstract fun onCompanyInfoContainerClicked()
        abstract fun onDeliveryInfoContainerClicked()
        abstract fun onProductNoticeInfoContainerClicked()
        abstract fun onRefundAndChangeInfoContainerClicked()
        /**
         * Takes the gender id as a String next to the numeric product id.
         */
        abstract fun getRecommendClickTogetherView(productId: Long, genderId: String)
    }
}
