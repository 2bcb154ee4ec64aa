/*
 * Shows a banner detail screen whose view model drives a trending sheet. onCreate hands Glide to
 * the layout, waits for layout to finish before aligning the title, and reopens the sheet each
 * time the sort selector emits. The sheet is built once and reused, and the view model's sort
 * cache is pushed into it before every show.
 */
package com.norlanor.norvovia.ui.activities

import com.norlanor.norvovia.BR
import android.os.Bundle
import androidx.activity.viewModels
import com.norlanor.norvovia.R
import com.bumptech.glide.Glide
import com.norvovia.model.ui.ScreenTrackModel
import com.norlanor.norvovia.viewmodels.CoordiBannerDetailViewModel
import com.norlanor.norvovia.databinding.CoordiBannerDetailBinding
import sheets.TrendingSheet
import types.SheetMode
import extensions.dpToPx
import kotlin.math.abs
import com.norlanor.norvovia.base.ViewModelActivity

class CoordiBannerDetailActivity : ViewModelActivity<CoordiBannerDetailViewModel, CoordiBannerDetailBinding>(layoutId = R.layout.coordi_banner_detail) {
    override val viewModel: CoordiBannerDetailViewModel by viewModels()
    /**
     * Built on the first reloadData call; every later call shows this same instance again.
     */
    private val sheet by lazy {
        TrendingSheet()
            .setViewModel(viewModel)
            .setMode(SheetMode.TRENDING_AND_NEW)
    }

    fun getScreenTrack(): ScreenTrackModel = viewModel.getScreenTrackModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.setVariable(BR.requestManager, Glide.with(this))

        // post runs after leftContainer has been measured; before that its width reads 0.
        binding.leftContainer.post { alignTitle(binding) }

        // If sortSelector already holds a value, LiveData delivers it on observe, so the sheet can
        // open straight away.
        viewModel.sortSelector.observe(this) { reloadData() }
    }

    fun reloadData() {
        val trendingSheet = sheet
        // Any exception from setSortCache is swallowed, and show is then skipped.
        runCatching {
            return@runCatching trendingSheet.also { it.setSortCache(viewModel.sortCacheEntity) }
        }.onSuccess { it.show(supportFragmentManager) }
    }

    // Indents the title by the width of the leading view, less 37dp.
    private fun alignTitle(binding: CoordiBannerDetailBinding) {
        // Example at density 2: container 100px minus 74px gives 26px; a 50px container gives
        // |50-74| = 24px rather than a negative padding.
        val widthDiff = abs((binding.leftContainer.width).minus(37.dpToPx()))
        binding.tvTitle.apply {
            setPadding(
                widthDiff,
                paddingTop,
                paddingRight,
                paddingBottom
            )
        }
    }
}
