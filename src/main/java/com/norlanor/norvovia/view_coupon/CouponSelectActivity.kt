/*
 * Shows the products being bought, grouped by store, so the user can pick coupons, with the
 * running discount total on the submit button. onCreate sets the total to 0 and builds one
 * PossibleCouponsView per cached store. It then asks the presenter for the current discount and
 * only afterwards backs up the coupon cache. Leaving by back or by the toolbar restores that
 * backup, while submit keeps the changes and publishes a reset event.
 */
package com.norlanor.norvovia.view_coupon

import android.os.Bundle
import android.view.View
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.SubmitBinding
import com.norlanor.norvovia.events.ResetBus
import com.norlanor.norvovia.manager.CouponCacheManager
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_coupon.contract.CouponSelectContract
import com.norlanor.norvovia.view_coupon.presenter.CouponSelectPresenter

@BindToBaseView(CouponSelectPresenter::class)
class CouponSelectActivity : ToolbarActivity<CouponSelectContract.Presenter>(), CouponSelectContract.View {
    private val binding: SubmitBinding by ActivityBindingDelegate(R.layout.activity_coupon_select)

    private fun setupViews() {
        // A missing buy_products entry leaves the container empty. The cast checks only the map
        // type; element types go unchecked, so a wrong value fails later, where it is used.
        val couponCacheRaw = MemoryCache.get("buy_products")
        couponCacheRaw?.let {
            val couponCache =
                it as LinkedHashMap<String, ArrayList<PartnerProductWithSelectedOption>>
            couponCache.asSequence()
                .map { entry -> PossibleCouponsView(this, storeName = entry.key, partnerProductWithSelectedOptionList = entry.value) }
                .forEach {view-> binding.container.addView(view) }
        }
        binding.submitButton.onClick {
            // Submit publishes ResetBus before finishing and skips restoreProducts, so the changes
            // made on this screen stay.
            ResetBus.publish()
            finish()
        }
        binding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Takes the same discard path as onBackPressed: the backup is restored before the
                // screen closes.
                CouponCacheManager.restoreProducts()
                finish()
            }
        })
    }

    override fun getShowState() = ScreenName.COUPON_SELECT

    override fun onBackPressed() {
        CouponCacheManager.restoreProducts()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar, getString(R.string.title_coupon_select))
        showDiscountPrice(0.toString())
        setupViews()
        presenter.reqCurrentDiscountPrice()
        // Runs last, after the views are built and the discount request has been sent.
        CouponCacheManager.backupProducts()
    }

    override fun showDiscountPrice(price: String) {
        binding.submitButton.text =
            getString(R.string.total_discounted_price_format, price)
    }
}
