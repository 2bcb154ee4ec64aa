/*
 * Shows one coupon's details and lets the user pick which products it applies to, with the bound
 * presenter driving each step. The presenter calls showCouponDetail, which fills the header and
 * then asks for product info. The presenter answers with showProductList, which adds one row view
 * per product and hands the same list back through setCouponToProducts. Price and error text all
 * share detailText. Leaving through the toolbar arrow or the back key publishes
 * CouponCacheManager's product list on ProductCouponListBus before closing.
 */
package com.norlanor.norvovia.view_coupon

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.customview.coupon.CouponProductItemView
import com.norlanor.norvovia.databinding.BasePageBinding
import com.norlanor.norvovia.events.ProductCouponListBus
import com.norlanor.norvovia.manager.CouponCacheManager
import com.norlanor.norvovia.manager.DialogManager
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.MyCoupon
import com.norlanor.norvovia.models.ProductWithCoupons
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.utils.DateFormatter
import com.norlanor.norvovia.toDateTime
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_coupon.contract.CouponSelectProductContract
import com.norlanor.norvovia.view_coupon.presenter.CouponSelectProductPresenter

@BindToBaseView(CouponSelectProductPresenter::class)
class CouponSelectProductActivity : ToolbarActivity<CouponSelectProductContract.Presenter>(),
    CouponSelectProductContract.View {

    private val binding by ActivityBindingDelegate<BasePageBinding>(R.layout.activity_coupon_select_product)

    private fun setupListeners() {
        // The toolbar arrow does the same as onBackPressed, so listeners on the bus get the cached
        // list whichever way the user leaves.
        binding.toolbar.setNavigationOnClickListener {
            ProductCouponListBus.publish(CouponCacheManager.getProductList())
            finish()
        }
        binding.button.onClick {
            // The presenter decides whether the chosen products meet the coupon's conditions; only
            // then is the apply request sent, otherwise a toast explains the failure.
            if (presenter.isValid()) {
                presenter.reqCouponApply()
            } else {
                showToast(R.string.message_fail_coupon_condition)
            }
        }
    }

    override fun getShowState(): ScreenName {
        return ScreenName.COUPON_SELECT_PRODUCT_ACTIVITY
    }

    override fun onBackPressed() {
        ProductCouponListBus.publish(CouponCacheManager.getProductList())
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar, getString(R.string.title_product_select_for_coupon))
        setupListeners()
    }

    /**
     * Products are requested only after the header is filled, so showProductList always follows a
     * detail call.
     */
    override fun showCouponDetail(coupon: MyCoupon) {
        Glide.with(binding.imageView.context)
                .load(coupon.oldDiscountCoupon.imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(GlideOptions.getCenterCropOptions())
                .into(binding.imageView)
        binding.priceText.text = coupon.oldDiscountCoupon.name
        binding.titleText.text = getString(R.string.date_format_limit,
                DateFormatter.formatDate(coupon.usableAtLimitLte.toDateTime()))

        // The header has up to two parts: the minimum usable price, then the discount cap on a new
        // line. If only the cap is set, for example 5000, the text is a newline followed by the
        // cap message with 5000 formatted.
        val text = StringBuilder()
        // A null, zero or negative limit adds nothing.
        if (coupon.oldDiscountCoupon.usablePriceLimitGte != null && coupon.oldDiscountCoupon.usablePriceLimitGte!! > 0) {
            text.append(NumberFormatter.getUsablePriceLimitText(this, coupon.oldDiscountCoupon))
        }
        if (coupon.oldDiscountCoupon.discountPriceLimitLte != null && coupon.oldDiscountCoupon.discountPriceLimitLte!! > 0) {
            text.append("\n")
            text.append(getString(
                    R.string.message_coupon_discount_price_limit_lte,
                    NumberFormatter.formatNumber(coupon.oldDiscountCoupon.discountPriceLimitLte!!)
            ))
        }
        binding.headerText.text = text.toString()
        presenter.reqProductInfo()
    }

    override fun showDescription(desc: String) {
        // The last two characters of desc are dropped before it goes into the message. Apply
        // completes the coupon through the presenter; Cancel has no listener and only closes the
        // dialog.
        DialogManager.showDialog(
                this,
                getString(R.string.message_previous_coupon_mismatch),
                getString(R.string.message_previous_coupon_mismatch_info, desc.dropLast(2))
        ).setPositiveButton(getString(R.string.button_apply)) { _, _ ->
            presenter.completeAppliedCoupon()
        }.setNegativeButton(getString(R.string.button_cancel), null)
            .show()
    }

    override fun showNoProducts() {
        binding.detailText.setTextColor(ContextCompat.getColor(this, R.color.red))
        binding.detailText.text = getString(R.string.message_please_select_product_for_coupon)
    }

    /**
     * The text colour is not set here, so the total keeps whatever colour the last red or blue
     * call left.
     */
    override fun showTotalPrice(price: Int) {
        binding.detailText.text = NumberFormatter.formatWithPattern(price, getString(R.string.price_format))
    }

    override fun showDiscountPrice(price: Int) {
        binding.detailText.setTextColor(ContextCompat.getColor(this, R.color.blue))
        binding.detailText.text = NumberFormatter.formatWithPattern(price, getString(R.string.price_format))
    }

    override fun clearSelection() {
        // Unlike the back paths, this closes the screen without publishing the product list.
        finish()
    }

    override fun showMessage(msg: String) {
        binding.detailText.setTextColor(ContextCompat.getColor(this, R.color.red))
        binding.detailText.text = msg
    }

    override fun showProductList(
            couponId: Int,
            productWithCoupons: List<ProductWithCoupons>,
            startingOptionId: Int
    ) {
        // Rows are appended and never cleared here, so a second call adds a second set. Every row
        // gets the same couponId and startingOptionId.
        productWithCoupons.forEach {
            binding.linearLayout.addView(
                    CouponProductItemView(this, coupons = it, couponPosition = couponId,
                            productPosition = startingOptionId)
            )
        }
        presenter.setCouponToProducts(productWithCoupons)
    }
}
