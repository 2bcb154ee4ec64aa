/*
 * Lists coupons the user can be issued, each paired with its issue status. The presenter delivers
 * coupons through showIssuableCoupons, which stores them and sends their ids back through
 * reqCheckIssuableCoupon. The presenter then answers with either showCouponStatuses or
 * showEmptyView, and both rebuild the adapter's single section from the stored coupons.
 */
package com.norlanor.norvovia.view_coupon

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ActivityIssuableCouponBinding
import com.norlanor.norvovia.models.Coupon
import com.norlanor.norvovia.models.CouponStatus
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_coupon.contract.IssuableCouponContract
import com.norlanor.norvovia.view_coupon.presenter.IssuableCouponPresenter
import com.norlanor.norvovia.view_coupon.section.IssuableCouponAdapter
import com.norlanor.norvovia.view_login.LoginActivity

@BindToBaseView(IssuableCouponPresenter::class)
class IssuableCouponActivity : ToolbarActivity<IssuableCouponContract.Presenter>(), IssuableCouponContract.View {

    private val binding by ActivityBindingDelegate<ActivityIssuableCouponBinding>(R.layout.activity_issuable_coupon)

    private val adapter by lazy { IssuableCouponAdapter() }
    /**
     * Only this class touches the list, and it only grows, because each showIssuableCoupons call
     * adds to it.
     */
    private val coupons = ArrayList<Coupon>()

    private fun setupRecyclerView() {
        // With no item animator, rebuilding the sections redraws rows without change animations.
        binding.fixedRecyclerView.itemAnimator = null
        binding.fixedRecyclerView.adapter = adapter
    }

    override fun getShowState(): ScreenName {
        return ScreenName.COUPON_ISSUABLE
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.fixedRecyclerView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.centeredToolbar, getString(R.string.issue_product_coupon))
        setupRecyclerView()
    }

    override fun showCouponStatuses(couponMap: Map<String, CouponStatus>) {
        adapter.clearSections()
        // Rows follow the map's entry order. Keys are matched to coupon ids as strings, so a key
        // with no stored coupon becomes a row with a null coupon.
        adapter.appendSection(couponMap.entries
            .map { entry ->
                coupons.firstOrNull { it.id.toString() == entry.key }
                    .to(entry.value.status)
            })
    }

    override fun showEmptyView() {
        adapter.clearSections()
        // Every stored coupon gets a null status.
        adapter.appendSection(coupons.map { it to null })
    }

    override fun showIssuableCoupons(coupons: List<Coupon>) {
        // Coupons are stored before the status request so the reply can find them. An empty list
        // sends no request and leaves the adapter unchanged.
        this.coupons.addAll(coupons)
        val openCouponList = coupons.map { it.id }
        if (openCouponList.isNotEmpty()) {
            presenter.reqCheckIssuableCoupon(openCouponList)
        }
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun hideLoading() {
        // Opens login for a result under this screen's own request code.
        @Suppress("DEPRECATION")
        startActivityForResult(Intent(this, LoginActivity::class.java), 12305)
    }

    override fun onDestroy() {
        // Detaching the adapter before destruction drops the view's reference to it.
        binding.fixedRecyclerView.adapter = null
        super.onDestroy()
    }
}
