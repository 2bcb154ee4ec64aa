/*
 * A dialog fragment pages through event banners in a looping ViewPager that scrolls itself, with a
 * page indicator. create puts the banners into a field, and onViewCreated hands them to the pager.
 * The presenter can call showEventBanners later to replace them. Auto-scroll runs only between
 * onResume and onPause. The dialog can't be cancelled: tapping the counter text marks the weekly
 * popup as shown and closes it, and tapping the title text just closes it.
 */
package com.norlanor.norvovia.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kenilt.loopingviewpager.scroller.AutoScroller
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.databinding.PopupSliderDialogBinding
import com.norlanor.norvovia.dialog.contract.PopupSliderDialogContract
import com.norlanor.norvovia.dialog.presenter.PopupSliderDialogPresenter
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.models.EventBanner
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.view.base.BaseDialogFragment
import com.norlanor.norvovia.view_search.adapter.EventBannerPagerAdapter

@BindToView(PopupSliderDialogPresenter::class)
class PopupSliderDialogFragment: BaseDialogFragment<PopupSliderDialogContract.Presenter>(), PopupSliderDialogContract.View {
    private lateinit var binding: PopupSliderDialogBinding
    /**
     * The adapter is tagged with the launch-popup analytics point value.
     */
    private val bannerAdapter = EventBannerPagerAdapter(AnalyticsEvent.POINT_VALUE_LAUNCH_POPUP)
    /**
     * The banners are not saved into arguments, so this list holds only what create added to this
     * instance.
     */
    private var banners = ArrayList<EventBanner>()
    /**
     * The auto-scroller is lazy because binding is set only in onCreateView. The first access is
     * in onResume, which comes after onCreateView. The interval comes from the banner_interval
     * integer resource.
     */
    private val autoScroller by lazy {
        AutoScroller(binding.viewPager, null,
            resources.getInteger(R.integer.banner_interval).toLong())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        this.isCancelable = false
        binding = PopupSliderDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        autoScroller.setAutoScroll(false)
    }
    override fun onResume() {
        super.onResume()
        // The view event is sent on every resume, so coming back to the dialog counts as another
        // view.
        appComponent.environment.analyticsManager.sendViewEventPopup()
        autoScroller.setAutoScroll(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // As wide as the screen allows (less the dialog background's insets), so the rows fit on any screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        showEventBanners(banners)
        binding.counterText.onClick {
            appComponent.environment.analyticsManager.sendNotShowEventPopupClick()
            // The weekly-shown mark is set only on this path. The title-text path closes the
            // dialog without setting it.
            appComponent.environment.preferencesManager.markWeeklyPopupShown()
            this.dismiss()
        }
        binding.titleText.onClick { this.dismiss() }
    }

    /**
     * The adapter is attached before the indicator is bound, so the indicator reads a pager that
     * already has its adapter. Clearing before adding replaces the whole list instead of appending
     * to it.
     */
    override fun showEventBanners(eventBanners: List<EventBanner>) {
        binding.viewPager.adapter = bannerAdapter
        binding.pageIndicator.setViewPager(binding.viewPager)
        bannerAdapter.clearBanners()
        bannerAdapter.addBanners(eventBanners)
        bannerAdapter.registerDataSetObserver(binding.pageIndicator.dataSetObserver)
        bannerAdapter.notifyDataSetChanged()
        // The pager goes back to the first banner each time the list is replaced.
        binding.viewPager.currentItem = 0
    }

    companion object {
        fun create(banners: List<EventBanner>): PopupSliderDialogFragment {
            return PopupSliderDialogFragment().apply {
                // With this@apply, the name points to the new fragment's banners field and not to
                // the create parameter of the same name.
                this@apply.banners.addAll(banners)
            }
        }
    }
}
