/*
 * Hosts the store ranking detail screen, pairing a view model from viewModels() with a data-bound
 * layout. Two paths expand the app bar: the floating view's onTop callback, and the view model
 * reporting scroll position 0.
 */
package com.norlanor.norvovia.ui.store_rank

import com.norlanor.norvovia.base.ViewModelActivity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.view.FloatingView
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.ui.store_rank.StoreRankDetailActivityViewModel
import rf.CenterSmoothScroller
import rf.SnapPosition
import interpolator.SmoothScrollInterpolator
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.StoreRankDetailBinding

class StoreRankDetailActivity : ViewModelActivity<StoreRankDetailActivityViewModel, StoreRankDetailBinding>(R.layout.activity_store_rank_detail) {

    override val firebaseScreen: FirebaseScreenEnum
        get() = FirebaseScreenEnum.STORE_DETAIL_RANKING
    override val viewModel: StoreRankDetailActivityViewModel by viewModels()
    /**
     * Built lazily on first access in onCreate, so there is one scroller per activity and it is
     * reused. It snaps targets to the center, with a duration of 500 and the smooth interpolator.
     */
    private val popup by lazy {
        CenterSmoothScroller(this).apply {
            setSnapPosition(SnapPosition.CENTER)
            duration = 500
            setScrollInterpolator(SmoothScrollInterpolator())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.run {
            // The layout reads the scroller through the popupAdapter variable.
            setVariable(BR.popupAdapter, popup)
            floatingView.setEventListener(object : FloatingView.TopListener {
                override fun onTop() {
                    binding.apply {
                        appBarLayout.setExpanded(true)
                    }
                }
            })
        }

        // Only a value of exactly 0 has an effect. Other positions leave the app bar as it is, so
        // nothing here ever collapses it.
        viewModel.scrollPositionLiveData.observe(this, Observer {
            if(it == 0) {
                binding.apply {
                    appBarLayout.setExpanded(true)
                }
            }
        })
    }
}
