/*
 * Shows a level-system image in a scrollable tab. The presenter is given a key from a string
 * resource, both when the view is created and on each pull-to-refresh. It answers through openUrl,
 * which loads the image into the icon. The scroll position sets the tab's visible flag, which
 * onTabShown reads to refresh at the top or scroll back up otherwise.
 */
package com.norlanor.norvovia.view_order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.databinding.PointLevelBinding
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.view.base.TabFragment
import com.norlanor.norvovia.view_order.contract.PointLevelSystemContract
import com.norlanor.norvovia.view_order.presenter.PointLevelSystemPresenter

@BindToView(PointLevelSystemPresenter::class)
class PointLevelSystemFragment : TabFragment<PointLevelSystemContract.Presenter>(),
    PointLevelSystemContract.View {
    /**
     * Set in onCreateView and read by every later callback.
     */
    private lateinit var binding: PointLevelBinding
    override val screenName: ScreenName
        get() = ScreenName.LEVEL_SYSTEM

    override fun onTabShown() {
        // Only a tab already at its top refreshes. Otherwise it scrolls to the top without
        // refreshing.
        when (isTabVisible()) {
            true -> binding.refreshLayout.autoRefresh()
            false -> binding.scrollView.smoothScrollTo(0, 0)
        }
    }

    override fun openUrl(url: String) {
        // Uses the icon's own context, so the load is tied to that view. The image fades in and
        // takes its options from visibleItemCountOptions with a count of 1.
        Glide.with(binding.icon.context)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(GlideOptions.instance.visibleItemCountOptions(requireContext(), 1))
            .into(binding.icon)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = PointLevelBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.setOnRefreshListener {
            presenter.requestUrl(getString(R.string.key_level_info_image))
            // The indicator closes right after the request is made, not when the image arrives.
            it.finishRefresh()
        }
        binding.scrollView.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            setTabVisible(scrollY <= 0)
        }
        // Requests the image once on creation, so it shows without a pull.
        presenter.requestUrl(getString(R.string.key_level_info_image))
    }

    companion object Factory {
        fun createInstance() = PointLevelSystemFragment()
    }
}
