/*
 * Declares the checkout screen contract. The presenter takes coupon, purchase, settings, pay
 * method, address tag, typed address and point actions. The view answers with a price summary,
 * shipping and address data, coupon and point figures, pay methods and loading state. It can also
 * open the pay web page with a set of product ids.
 */
package com.norlanor.norvovia.view_pay.contract

import com.norlanor.norvovia.models.Address
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption
import com.norlanor.norvovia.models.ShippingInfos
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

open class PurchaseContract {
    interface View : ActivityView {
        fun showMessage(message: String)
        fun showPriceSummary(
            productTotalPrice: Int,
            discountedPrice: Int,
            usedCouponPrice: Int,
            usedPointPrice: Int,
            totalPrice: Int
        )

        fun showAddressList(shippingInfosData: List<ShippingInfos>)

        fun showShippingList(shippingInfosData: List<ShippingInfos>)

        fun showCouponCount(count: Int)
        fun showPoint(point: String)
        fun showPayMethods(methods: List<List<String>>)
        fun showLoading(isLoading: Boolean)
        fun clearCoupons()
        /**
         * The ids come in a HashSet, so each id appears at most once.
         */
        fun openPayWeb(
            url: String,
            productIdSet: HashSet<Long>
        )

        fun showCount(count: Int)
        /**
         * showMaxPoint and showUsablePoint take an Int, while showPoint takes a String.
         */
        fun showMaxPoint(point: Int)
        fun showShippingInfos(shippingInfos: ShippingInfos)
        fun showUsablePoint(point: Int)
        fun showAddress(address: Address)
        fun setShippingInfo(isAliases: Boolean, shippingInfo: ShippingInfos)
        fun showEmptyShipping()
        fun clearTypedAddress()
        fun showMessageRes(resId: Int)
        fun showProductsByPartner(productsMap: Map<String, List<PartnerProductWithSelectedOption>>)
    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun onSelectCouponButtonClicked()
        /**
         * The purchase, settings and purchase-confirm handlers each take the checked chip id from
         * the view.
         */
        abstract fun onPurchaseButtonClicked(checkedChipId: Int)
        abstract fun onSettingButtonClicked(checkedChipId: Int)
        abstract fun onPurchaseConfirmClicked(checkedChipId: Int)
        abstract fun onMethodClicked(method: String)
        abstract fun getPayMethod()
        /**
         * The point amount arrives as a String, not as a parsed number.
         */
        abstract fun reqIsOrderPointsValid(consumedPoint: String)
        /**
         * Takes seven address fields as they were typed, all plain Strings, including the nickname
         * and the shipping message.
         */
        abstract fun setTypedAddressInfo(
            name: String, phone: String, zipCode: String,
            addressMain: String, addressDetail: String,
            addressNickname: String, shippingMessage: String
        )

        abstract fun onAddressTagClicked(id: Int)
        abstract fun reqGetMyPoint()
        abstract fun onUseAllPointButtonClicked()
    }
}
