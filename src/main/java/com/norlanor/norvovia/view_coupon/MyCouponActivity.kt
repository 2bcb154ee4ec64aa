/*
 * Hosts the coupon tabs in a view pager and puts a cart badge in the toolbar menu. onCreate wires
 * CouponPagerAdapter to the tabs and tells each fragment when its tab is selected.
 * onCreateOptionsMenu captures the badge view from the basket item and only then requests the
 * cart, so the presenter's later showCountText and setEmptyVisible calls have a view to update.
 * The presenter sets the titles of the first two tabs, which carry counts, and can switch the
 * visible page.
 */
package com.norlanor.norvovia.view_coupon

import androidx.core.view.isVisible
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.customview.deletable.TabSelectedAdapter
import com.norlanor.norvovia.databinding.TabPagerToolbarBinding
import com.norlanor.norvovia.setOnTabSelectedCallback
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_coupon.contract.MyCouponContract
import com.norlanor.norvovia.view_coupon.presenter.MyCouponPresenter
import com.norlanor.norvovia.view_coupon.section.CouponPagerAdapter
import com.norlanor.norvovia.view_login.LoginActivity
import com.norlanor.norvovia.view_pay.BasketActivity

@BindToBaseView(MyCouponPresenter::class)
class MyCouponActivity : ToolbarActivity<MyCouponContract.Presenter>(), MyCouponContract.View {

    private val binding by ActivityBindingDelegate<TabPagerToolbarBinding>(R.layout.activity_my_coupon)
    /**
     * This stays null until the menu is built, so badge updates that arrive earlier are silently
     * ignored.
     */
    private var badgeView: TextView? = null

    override fun getShowState(): ScreenName {
        return ScreenName.NOT_NOW
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar, R.string.title_my_coupon)
        val adapter = CouponPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.setOnTabSelectedCallback(object : TabSelectedAdapter() {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab or position does nothing; otherwise the fragment at that position is
                // told it is now visible.
                tab?.position?.let {
                    adapter.getItem(it).onTabShown()
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_my_coupon, menu)
        // A custom action view receives the clicks itself, so its click is sent back through
        // onOptionsItemSelected to behave like the menu item.
        menu?.findItem(R.id.basket)?.let { item ->
            item.actionView?.also { actionView ->
                badgeView = actionView.findViewById(R.id.badge)
                actionView.onClick {
                    onOptionsItemSelected(item)
                }
            }
        }
        // The cart request comes after badgeView is assigned so the response can update the badge.
        presenter.reqGetCart()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.basket -> {
                openBasket()
                true
            }
            R.id.register -> {
                openRegister()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showCouponBadge(resId: Int, count: Int) {
        // The first tab's title is formatted from resId with count, for example a pattern with one
        // number slot and count 3; a missing tab is skipped.
        binding.tabLayout.getTabAt(0)?.setText(getString(resId, count))
    }

    override fun showCouponCount(resId: Int, count: Int) {
        binding.tabLayout.getTabAt(1)?.setText(getString(resId, count))
    }

    override fun setEmptyVisible(isVisible: Boolean) {
        // The flag sets the badge's visibility directly: true shows it.
        badgeView?.isVisible = isVisible
    }

    override fun showCountText(count: String) {
        badgeView?.text = count
    }

    override fun notifyCouponChanged(position: Int) {
        // Switches the pager to the given page, and the tab layout follows it.
        binding.viewPager.currentItem = position
    }

    override fun hideLoading() {
        // Opens login for a result under this screen's own request code.
        @Suppress("DEPRECATION")
        startActivityForResult(Intent(this, LoginActivity::class.java), 12293)
    }

    private fun openBasket() {
        Intent(this, BasketActivity::class.java).apply {
            // If BasketActivity is already in the task it is brought to the front instead of a new
            // one being started.
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(this)
        }
    }

    private fun openRegister() {
        Intent(this, RegisterCouponActivity::class.java).apply {
            startActivity(this)
        }
    }
}
