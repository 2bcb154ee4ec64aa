/*
 * Shows one coordi's details (title, description, photo, tag chips, store, totals, like state and
 * a product grid), with every value pushed in by the presenter through the contract's view
 * methods. User actions (pull-to-refresh, like taps on the thumbnail or title, and the share menu
 * item) go back to the presenter. The product adapter is created only in showPoint, so
 * showProducts, openProduct and shareCoordi depend on showPoint having run first. A like tap
 * disables both like views until updateLikeState turns them back on.
 */
package com.norlanor.norvovia.view_coordi

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.customview.ShareBottomSheetDialogFragment
import com.norlanor.norvovia.databinding.ActivityCoordiDetailBinding
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.vibrate
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view.section.ProductGridAdapter
import com.norlanor.norvovia.view_coordi.contract.CoordiDetailContract
import com.norlanor.norvovia.view_coordi.presenter.CoordiDetailPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

@BindToBaseView(CoordiDetailPresenter::class)
class CoordiDetailActivity : ToolbarActivity<CoordiDetailContract.Presenter>(),
        CoordiDetailContract.View {

    private val binding by ActivityBindingDelegate<ActivityCoordiDetailBinding>(R.layout.activity_coordi_detail)
    /**
     * Assigned only in showPoint; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ProductGridAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbar(binding.toolbar, getString(R.string.coordi_item_detail_title))
        setupRecyclerView()
        bindListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_share, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The share item is consumed here by returning true; any other item falls through to the
        // base activity's handling.
        return when (item.itemId) {
            R.id.share -> {
                presenter.onShareButtonClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun bindListeners() {
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.reqGetCoordiDetails()
                // The refresh indicator is closed right after the request is issued, so it does
                // not wait for the presenter's results.
                refreshLayout.finishRefresh()
            }
        })
        binding.thumbnail.onClick {
            // Both like views are disabled so that repeated taps cannot send overlapping requests;
            // the current selected state of titleText is passed so the presenter knows what is
            // shown now.
            binding.thumbnail.isClickable = false
            binding.titleText.isClickable = false
            presenter.onLikeClicked(binding.titleText.isSelected)

        }
        binding.titleText.onClick {
            binding.thumbnail.isClickable = false
            binding.titleText.isClickable = false
            presenter.onLikeClicked(binding.titleText.isSelected)
        }
        binding.loadingView.addAnimatorListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // The loading view hides itself once its animation ends; showProgress makes it
                // visible again and replays it.
                binding.loadingView.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                // The device vibrates each time the loading animation starts.
                this@CoordiDetailActivity.vibrate()
            }
        })
    }

    private fun setupRecyclerView() = with(binding.productList) {
        // Item animations are turned off for the product grid.
        itemAnimator = null
        // Nested scrolling is turned off for the product list.
        isNestedScrollingEnabled = false
    }

    override fun showPoint(pointValue: AnalyticsEvent) {
        // The same event is used for all four adapter points. Calling this again replaces both the
        // adapter on the list and the stored field.
        val adapter = ProductGridAdapter(
                this,
                itemClickPoint = pointValue,
                cartPoint = pointValue,
                purchasePoint = pointValue,
                extraPoint = pointValue
        )
        binding.productList.adapter = adapter
        this.adapter = adapter
    }

    override fun showProgress() {
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.playAnimation()
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun updateTotal(totalCount: Int, totalPrice: Int) {
        binding.infoBinding.titleText.text = getString(R.string.coordi_item)
        // For example, totalCount 3 and totalPrice 45000 fill the format string with 3 and
        // whatever NumberFormatter.formatNumber returns for 45000.
        binding.infoBinding.subText.text = getString(R.string.my_products_count, totalCount, NumberFormatter.formatNumber(totalPrice))
    }

    override fun updateLikeState(isLiked: Boolean, likeCounts: Int) {
        binding.thumbnail.isSelected = isLiked
        binding.titleText.isSelected = isLiked
        binding.titleText.text = getString(
                R.string.coordi_item_like_format_str,
                NumberFormatter.formatCompact(likeCounts)
        )
        // Turning both views clickable again ends the cycle that the like click handlers began.
        binding.titleText.isClickable = true
        binding.thumbnail.isClickable = true
    }

    override fun showToast(resId: Int) {
        (this as Context).showToast(resId)
    }

    override fun openProduct(productId: Long) {
        // This refreshes the product's entry in the adapter and does not navigate anywhere.
        adapter.updateProductById(productId)
    }

    override fun openUrl(type: String, content: String) {
        // Opens a plain-text ACTION_SEND share sheet, tagged with the fragment's class name in the
        // fragment manager.
        ShareBottomSheetDialogFragment.newInstance(Intent.ACTION_SEND, "text/plain", type, content)
                .show(supportFragmentManager, ShareBottomSheetDialogFragment::class.java.simpleName)
    }

    override fun getShowState(): ScreenName {
        return ScreenName.COORDI_DETAIL
    }

    override fun shareCoordi() {
        // This only redraws the whole product grid.
        adapter.notifyDataSetChanged()
    }

    override fun showProducts(products: List<Product>) {
        // The adapter is cleared before appending, so each call replaces the grid and does not add
        // to it.
        adapter.clearSections()
        adapter.appendSection(products)
    }

    override fun showCoordi(coordi: Coordi) {
        binding.countText.text = coordi.title

        // If desc is null, the name view is hidden; otherwise it is shown with the description.
        coordi.desc?.let {
            binding.nameText.visibility = View.VISIBLE
            binding.nameText.text = it
        } ?: run {
            binding.nameText.visibility = View.GONE
        }

        Glide.with(this)
                .load(coordi.getResizedPhotoUrl(this))
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(GlideOptions.getAutomaticCacheOptions())
                .into(binding.badgeImage)
        // Drop previously added tag views, walking indices from the end so removals don't shift them
        (binding.contentLayout.children.count() downTo 0).filter {
            // Indices run from the child count down to 0; the first index is one past the end,
            // where getChildAt returns null, so it is never removed. Only the tag chips (each a
            // ConstraintLayout holding its label) go, so the Flow stays. All indices are collected
            // before any removal.
            binding.contentLayout.getChildAt(it) is ConstraintLayout
        }.forEach {
            binding.contentLayout.removeViewAt(it)
        }

        // The Flow is given the IDs of the newly inflated chips so that it lays them out. It has
        // to run after the old chips are removed above, or repeated showCoordi calls would pile up
        // chips. A null genderId is passed as an empty string.
        binding.flow.referencedIds = appComponent
                .environment
                .tagManager
                .inflateTagChips(
                        this@CoordiDetailActivity,
                        binding.contentLayout,
                        coordi.tags,
                        coordi.genderId ?: ""
                )

        // The store data is handed to the store thumbnail view.
        binding.storeThumbnail.setData(coordi.store)
    }
}
